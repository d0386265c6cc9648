/*
 * Formats a numeric string as a price with two decimals; values from 0 to below 1 get the leading
 * zero the pattern drops, so "0.5" becomes "0.50".
 */
package com.zalralix.buy.util;

import java.text.DecimalFormat;

/**
 * 价格格式化，保留两位小数
 */
public class MoneyFormatUtils {
    private static DecimalFormat format = new DecimalFormat("#.00");
    public static String formatPrice(String s){


        if (Double.parseDouble(s) >= 0 && Double.parseDouble(s) < 1.00) {
            return "0"+format.format(Double.parseDouble(s));
        } else {
            return format.format(Double.parseDouble(s));
        }

    }
}
