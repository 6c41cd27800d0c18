package com.beltarix.android.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Checks a mainland resident ID number: 18 characters (17 digits and a check character computed
 * by ISO 7064 MOD 11-2) or the old 15-digit form, each holding a real birth date.
 */
public class IdCardValidator {

    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String CHECK_CODES = "10X98765432";

    /**
     * @return the literal "" when the number is valid, otherwise what is wrong with it
     */
    public static String validate(String idCard) {
        String id = idCard.trim().toUpperCase();
        String birthDate;
        if (id.matches("\\d{15}")) {
            birthDate = "19" + id.substring(6, 12);
        } else if (id.matches("\\d{17}[0-9X]")) {
            birthDate = id.substring(6, 14);
        } else {
            return "身份证号应为15位或18位";
        }

        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        format.setLenient(false);
        Date birth;
        try {
            birth = format.parse(birthDate);
        } catch (ParseException e) {
            return "身份证号中的出生日期无效";
        }
        if (birth.after(new Date()) || birthDate.compareTo("18000101") < 0) {
            return "身份证号中的出生日期无效";
        }

        if (id.length() == 18) {
            int sum = 0;
            for (int i = 0; i < 17; i++) {
                sum += (id.charAt(i) - '0') * WEIGHTS[i];
            }
            if (CHECK_CODES.charAt(sum % 11) != id.charAt(17)) {
                return "身份证号校验码不正确";
            }
        }
        return "";
    }
}
