/*
 * Date helpers built on SimpleDateFormat: counting calendar days between two dates, formatting
 * epoch millis, and parsing, reformatting and comparing "yyyy-MM-dd" text. A ParseException is
 * printed rather than thrown, leaving null or "" to the caller.
 */
package com.beltarix.android.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtil {

    public static int daysBetween(Date startDate, Date endDate) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            // Round-tripping each date through the day-only pattern drops the time of day, so both
            // become local midnight and the result counts calendar days, not 24-hour spans.
            startDate = sdf.parse(sdf.format(startDate));
            endDate = sdf.parse(sdf.format(endDate));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar cal = Calendar.getInstance();
        cal.setTime(startDate);
        long timeStart = cal.getTimeInMillis();
        cal.setTime(endDate);
        long timeEnd = cal.getTimeInMillis();
        // Example: two midnights 3 days apart give 259,200,000 / 86,400,000 = 3. Rounded, so a
        // 23- or 25-hour day across a daylight saving change still counts as one.
        long betweenDays = Math.round((timeEnd - timeStart) / (1000d * 3600 * 24));
        return Integer.parseInt(String.valueOf(betweenDays));
    }

    /**
     * The pattern is applied in the device's default time zone and locale.
     */
    public static String formatMillis(long millis, String format) {
        String formatString = "";
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
            Date date = new Date(millis);
            formatString = simpleDateFormat.format(date);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return formatString;
    }

    public static Date parseDate(String date, String formatString) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        try {
            return simpleDateFormat.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns "" when the text does not parse.
     */
    public static String formatDate(String date, String format) {
        Date parsed = parseDate(date, format);
        return parsed == null ? "" : new SimpleDateFormat(format).format(parsed);
    }

    public static boolean isBefore(String date1, String date2) {
        Date parsedDate1 = parseDate(date1, "yyyy-MM-dd");
        Date parsedDate2 = parseDate(date2, "yyyy-MM-dd");
        // Compares the parsed instants, so two equal dates give false.
        return parsedDate1.before(parsedDate2);
    }
}
