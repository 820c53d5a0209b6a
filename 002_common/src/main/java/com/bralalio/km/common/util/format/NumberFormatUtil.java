package com.bralalio.km.common.util.format;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

public class NumberFormatUtil {
    /**
     * "#0.00" keeps at least one integer digit, so 0.5 prints as "0.50" where "##.00" prints
     * ".50".
     */
    private static final String defaultPattern = "#0.00";

    /**
     * 在指定的Locale取值下，将传入的d格式化为pattern格式的字符串表述
     * @param d ，传入格式化的数
     * @param pattern ，例如：#0.00
     * @param l，本地化信息(例子：Locale.US)
     * @return String 格式化后的结果
     */
    public static String formatNumber(double d, String pattern, Locale l) {
        // The cast assumes the locale's NumberFormat is a DecimalFormat. A new instance is made on
        // each call, so no format object is shared.
        DecimalFormat nf = (DecimalFormat) NumberFormat.getInstance(l);
        // The pattern replaces the locale's pattern but keeps its symbols, so separators follow l.
        // With Locale.US, 1234.5 and "#0.00" give "1234.50".
        nf.applyPattern(pattern);

        return nf.format(d);
    }

    /**
     * 在缺省的Locale取值下，将传入的d格式化为pattern格式的字符串表述
     * @param d ，传入格式化的数
     * @param pattern ，例如：#0.00
     * @return String 格式化后的结果
     */
    public static String formatNumber(double d, String pattern) {
        return formatNumber(d, pattern, Locale.getDefault());
    }

    /**
     * 在指定的Locale取值下，将传入的d格式化为pattern的币种格式的字符串表述
     * @param d ，传入格式化的数
     * @param pattern ，例如：#0.00
     * @param l，本地化信息(例子：Locale.US)
     * @return String 格式化后的结果
     */
    public static String formatCurrency(double d, String pattern, Locale l) {
        DecimalFormat nf = (DecimalFormat) NumberFormat.getCurrencyInstance(l);
        nf.applyPattern(pattern);

        return nf.format(d);
    }

    /**
     * 在缺省的Locale取值下，将传入的d格式化为pattern的币种格式的字符串表述
     * @param d ，传入格式化的数
     * @param pattern ，例如：#0.00
     * @return String 格式化后的结果
     */
    public static String formatCurrency(double d, String pattern) {
        return formatCurrency(d, pattern, Locale.getDefault());
    }

    /**
     * 在缺省的Locale取值下，将传入的d格式化为默认的币种格式的字符串表述
     * @param d ，传入格式化的数
     * @return String 格式化后的结果
     */
    public static String formatCurrency(double d) {
        // This uses the default locale's own currency pattern and symbol.
        DecimalFormat nf = (DecimalFormat) NumberFormat.getCurrencyInstance();
        return nf.format(d);
    }

    /**
     * 在指定的Locale取值下，将传入的d格式化为pattern的百分比格式的字符串表述
     * @param d ，传入格式化的数
     * @param pattern ，例如：#0.00
     * @param l，本地化信息(例子：Locale.US)
     * @return String 格式化后的结果
     */
    public static String formatPercent(double d, String pattern, Locale l) {
        // A '%' in the pattern makes the format multiply by 100: 0.1234 with "##.00%" gives
        // "12.34%". Without '%' the value is not scaled.
        DecimalFormat df = (DecimalFormat) NumberFormat.getPercentInstance(l);
        df.applyPattern(pattern);

        return df.format(d);
    }

    /**
     * 在缺省的Locale取值下，将传入的d格式化为pattern的百分比格式的字符串表述
     * @param d ，传入格式化的数
     * @param pattern ，例如：#0.00
     * @return String 格式化后的结果
     */
    public static String formatPercent(double d, String pattern) {
        return formatPercent(d, pattern, Locale.getDefault());
    }

    /**
     * 在缺省的Locale取值下，将传入的d格式化为默认的百分比格式的字符串表述
     * @param d ，传入格式化的数
     * @return String 格式化后的结果
     */
    public static String formatPercent(double d) {
        DecimalFormat df = (DecimalFormat) NumberFormat.getPercentInstance();
        return df.format(d);
    }

    /**
     * 将传入的dec(BigDecimal)变量中的数，
     * 格式化为pattern格式化的字符串表述，
     * 使用默认的Locale.
     * 条件：当dec为空或者值为0时，直接返回字符串""
     * @param dec BigDecimal参数
     * @param pattern ，例如：#0.00
     * @return String 例如:格式化后的结果
     */
    public static String formatBigDecimalToString(BigDecimal dec, String pattern) {
        return formatBigDecimalToString(dec, pattern, "");
    }

    /**
     * 将传入的dec(BigDecimal)变量中的数，
     * 格式化为pattern格式化的字符串表述，
     * 使用默认的Locale.
     * 条件：当dec为空或者值为0时，直接返回字符串defaultValue
     * @param dec BigDecimal参数
     * @param pattern ，例如：#0.00
     * @param defaultValue ，传入默认返回的值
     * @return String 例如:格式化后的结果
     */
    public static String formatBigDecimalToString(BigDecimal dec, String pattern, String defaultValue) {
        // Zero is tested through doubleValue, so null, 0 and 0.00 all return defaultValue.
        return ((dec == null) || (dec.doubleValue() == 0)) ? defaultValue
                                                           : formatBigDecimal(dec, pattern);
    }

    /**
     * 将传入的dec(BigDecimal)变量中的数，
     * 格式化为pattern格式化的字符串表述，
     * 使用默认的Locale.
     * @param dec BigDecimal参数
     * @param pattern ，例如：#0.00
     * @return String 例如:格式化后的结果
     */
    public static String formatBigDecimal(BigDecimal dec, String pattern) {
        // The value passes through double, so digits beyond double precision are lost. A null dec
        // throws NullPointerException.
        return formatNumber(dec.doubleValue(), pattern);
    }

    /**
     * 将传入的dec(BigDecimal)变量中的数，
     * 格式化缺省的格式:#0.00，
     * 使用默认的Locale.
     * @param dec BigDecimal参数
     * @return String 例如:格式化后的结果
     */
    public static String formatBigDecimalToString(BigDecimal dec) {
        return formatBigDecimal(dec, defaultPattern);
    }

    /**
     * 将传入的str字符串格式为pattern格式化的表述，
     * 当str为NULL或者空时，默认返回defaultValue
     * @param str
     * @param pattern
     * @param defaultValue
     * @return BigDecimal 返回格式化后的结果
     */
    public static BigDecimal formatString2BigDecimal(String str,
                                                     String pattern, String defaultValue) {
        // Null or "" returns defaultValue parsed as a number, so defaultValue must be numeric
        // text. A zero str also ends as defaultValue. Otherwise "3.456" with "#0.00" gives 3.46.
        // Non-numeric str throws NumberFormatException.
        return ((str == null) || "".equals(str)) ? new BigDecimal(defaultValue)
                                                 : new BigDecimal(formatBigDecimalToString(new BigDecimal(
                        str), pattern, defaultValue));
    }

    /**
     * 将传入的String str格式化为pattern格式的BigDecimal表述
     * 默认返回"0.00"
     * @param str ，传入格式化的数
     * @param pattern ，例如：#0.00
     * @return BigDecimal 返回格式化后的结果
     */
    public static BigDecimal formatString2BigDecimal(String str,
                                                     String pattern) {
        // The fallback is "0.00", so empty input gives 0.00.
        return formatString2BigDecimal(str, pattern, "0.00");
    }

    /**
     * 将传入的String str格式化为缺省格式"#0.00"的BigDecimal表述
     * 默认返回"0.00"
     * @param str ，传入格式化的数
     * @return BigDecimal 返回格式化后的结果
     */
    public static BigDecimal formatString2BigDecimal(String str) {
        return formatString2BigDecimal(str, defaultPattern);
    }
}
