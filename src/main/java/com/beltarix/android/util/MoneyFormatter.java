package com.beltarix.android.util;

import java.text.DecimalFormat;

public class MoneyFormatter {

    public static String formatMoney(Double money) {
        DecimalFormat decimalFormat = new DecimalFormat("#.00\u5143");
        // The #.00 pattern drops the leading zero, so 0.5 formats as ".50" plus the suffix, and
        // the prefix restores "0.50" (and "-0.50" for -0.5).
        if (money < 1 && money > -1) {
            return (money < 0 ? "-0" : "0") + decimalFormat.format(Math.abs(money));
        }
        return decimalFormat.format(money);
    }
}
