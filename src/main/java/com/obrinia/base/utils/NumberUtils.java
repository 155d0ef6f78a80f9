/*
 * Rounding and fixed-decimal string formatting for numbers. The DecimalFormat patterns use the
 * default locale's separator and HALF_EVEN rounding, and values are passed in as BigDecimal.
 */
package com.obrinia.base.utils;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class NumberUtils {

    public static int formatInteger(double num) {
        // Math.round rounds halves upward: 2.5 becomes 3 and -2.5 becomes -2. The long result is
        // then cast to int.
        return (int)Math.round(num);
    }

    /**
     * 保留两位小数
     * 字符串数字
     */
    public static String formatTwoDecimals(String noFormatNum) {
        if(TextUtils.isEmpty(noFormatNum)){
            return "";
        }

        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        // A non-numeric string makes the BigDecimal constructor throw NumberFormatException.
        return decimalFormat.format(new BigDecimal(noFormatNum));
    }

    /**
     * 保留两位小数
     * 小数数字
     */
    public static String formatTwoDecimals(double noFormatNum) {
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        // new BigDecimal(double) keeps the exact binary value, so 0.125 formats as "0.12" under
        // HALF_EVEN.
        return decimalFormat.format(new BigDecimal(noFormatNum));
    }

    public static String formatOneDecimals(double num) {
        DecimalFormat decimalFormat = new DecimalFormat("0.0");
        return decimalFormat.format(new BigDecimal(num));
    }

    /**
     * 最多保留两位小数点
     */
    public static String formatTwoDecimalsAtMost(float noFormatNum) {
        // String.valueOf(1.5f) is "1.5", which has one decimal and is returned as is. "1.234" has
        // three, so it is formatted to "1.23".
        String num = String.valueOf(noFormatNum);
        int decimalNumber = decimalNumber(num);
        if (decimalNumber <= 2) {
            return num;
        } else {
            return formatTwoDecimals(noFormatNum);
        }
    }

    public static int decimalNumber(String num){
        // Counts the characters after the first dot; with no dot, indexOf gives -1 and the whole
        // length is returned, e.g. "12" gives 2.
        return num.length()-1-num.indexOf(".");
    }
}
