package com.bralalio.km.common.util.calculate;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

/**
 * <p>Description:
 *            封装BigDecimal的计算，包括对null值进行处理
 * </p>
 */
public class BigDecimalUtil {
    /**
     * 对传入的两个BigDecimal做加法运算并以默认的匹配格式("##.00")进行转换
     * 运算传入参数不允许为空
     * @param first BigDecimal参数1
     * @param last BigDecimal参数2
     * @return 返回运算结果
     */
    public static BigDecimal add(BigDecimal first, BigDecimal last) {
        // "##.00" prints zero as ".00", which still parses back to 0.00.
        return add(first , last , "##.00");
    }

    /**
     * 对传入的两个BigDecimal做加法运算并以指定的匹配格式pattern进行转换
     * 运算传入参数不允许为空
     * @param first BigDecimal参数1
     * @param last BigDecimal参数2
     * @param pattern 传入指定的匹配格式
     * @return 返回运算结果
     */
    public static BigDecimal add(BigDecimal first, BigDecimal last,
                                 String pattern) {
        // Null checks run before any arithmetic, so a null gives IllegalArgumentException instead
        // of NullPointerException.
        judgeArgs(first , last , pattern);

        // The exact sum is rounded half-up by the pattern string, then read back as BigDecimal.
        // The scale follows the pattern: 1.2 + 3.456 with "##.00" gives "4.66", then 4.66. The
        // default locale must print '.' with no grouping, or the parse back fails.
        return format(first.add(last), pattern);
    }

    /**
     * 对传入的两个BigDecimal做减法运算并以默认的匹配格式("##.00")进行转换
     * 运算传入参数不允许为空
     * @param first BigDecimal参数1
     * @param last BigDecimal参数2
     * @return 返回运算结果
     */
    public static BigDecimal subtract(BigDecimal first, BigDecimal last) {
        return subtract(first , last , "##.00");
    }

    /**
     * 对传入的两个BigDecimal做减法运算并以指定的匹配格式pattern进行转换
     * 运算传入参数不允许为空
     * @param first BigDecimal参数1
     * @param last BigDecimal参数2
     * @param pattern 传入指定的匹配格式
     * @return 返回运算结果
     */
    public static BigDecimal subtract(BigDecimal first, BigDecimal last,
                                      String pattern) {
        judgeArgs(first , last , pattern);

        return format(first.subtract(last), pattern);
    }

    /**
     * 对传入的两个BigDecimal做乘法运算并以默认的匹配格式("##.00")进行转换
     * 运算传入参数不允许为空
     * @param first BigDecimal参数1
     * @param last BigDecimal参数2
     * @return 返回运算结果
     */
    public static BigDecimal multiply(BigDecimal first, BigDecimal last) {
        return multiply(first , last , "##.00");
    }

    /**
     * 对传入的两个BigDecimal做乘法运算并以指定的匹配格式pattern进行转换
     * 运算传入参数不允许为NULL
     * @param first BigDecimal参数1
     * @param last BigDecimal参数2
     * @param pattern 传入指定的匹配格式
     * @return 返回运算结果
     */
    public static BigDecimal multiply(BigDecimal first, BigDecimal last,
                                      String pattern) {
        judgeArgs(first , last , pattern);

        return format(first.multiply(last), pattern);
    }

    /**
     * 对传入的两个BigDecimal进行除法运算，默认保留小数点后两位，且四舍五入
     * 运算传入参数不允许为NULL
     * @param first BigDecimal参数1
     * @param last BigDecimal参数2
     * 要注意非法运算错度:IllegalArgumentException
     * 要注意运算异常:ArithmeticException
     * @return BigDecimal除法运算结果
     */
    public static BigDecimal divide(BigDecimal first, BigDecimal last) {
        // Two decimals, half-up: 1 / 3 gives 0.33 and 2 / 3 gives 0.67.
        return divide(first , last , 2 , BigDecimal.ROUND_HALF_UP);
    }

    /**
     * 对传入的两个BigDecimal进行除法运算
     * 运算传入参数不允许为NULL
     * @param first BigDecimal参数1
     * @param last BigDecimal参数2
     * @param scale 依赖的小数点位数
     * @param roundingMode 依赖的取舍运算
     * 要注意非法运算错度:IllegalArgumentException
     * 要注意运算异常:ArithmeticException
     * @return BigDecimal除法运算结果
     */
    public static BigDecimal divide(BigDecimal first, BigDecimal last,
                                    int scale, int roundingMode) {
        judgeDivideArgs(first , last);

        // scale and roundingMode go straight to BigDecimal.divide. An unknown roundingMode throws
        // IllegalArgumentException there.
        return first.divide(last , scale , roundingMode);
    }

    /**
     * 将null的BigDecimal值转换为0
     * @param b BigDecimal参数
     * @return BigDecimal 返回运算结果
     */
    public static BigDecimal getBigDecimal(BigDecimal b) {
        // A null becomes zero. A non-null value is returned as the same instance.
        return (b == null) ? (new BigDecimal(0)) : b;
    }

    /**
     * 按pattern格式化精确值（四舍五入，不经double）后转回BigDecimal
     */
    private static BigDecimal format(BigDecimal dec, String pattern) {
        DecimalFormat df = new DecimalFormat(pattern);
        df.setRoundingMode(RoundingMode.HALF_UP);
        return new BigDecimal(df.format(dec));
    }

    private static void judgeArgs(BigDecimal first, BigDecimal last,
                                  String pattern) {
        if ((first == null) || (last == null) || (pattern == null)) {
            throw new IllegalArgumentException(
                    "参数传递错误，参数不允许为null！");
        }
    }

    private static void judgeDivideArgs(BigDecimal first, BigDecimal last) {
        if ((first == null) || (last == null)) {
            throw new IllegalArgumentException(
                    "参数传递错误，参数不允许为null！");
        }

        // The zero test goes through doubleValue, so 0.00 and 0E-5 count as zero. So does a value
        // too small for a double, such as 1E-400.
        if (last.doubleValue() == 0) {
            throw new ArithmeticException("参数传递错误，divide by zero！");
        }
    }
}
