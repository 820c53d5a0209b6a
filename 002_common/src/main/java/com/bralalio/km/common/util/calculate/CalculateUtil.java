package com.bralalio.km.common.util.calculate;

import com.bralalio.km.common.util.format.NumberFormatUtil;

import java.math.BigDecimal;

/**
 * Percentage helpers: the division is done by BigDecimalUtil.divide and the text by
 * NumberFormatUtil.formatPercent.
 */
public class CalculateUtil {
    /**
     * 进行百分比的运算：first除以last，保留小数点后4位并按ROUND_HALF_UP取舍，
     * 再以"##.00%"格式化为百分比样式
     * @param first BigDecimal参数1
     * @param last BigDecimal参数2
     * 要注意非法运算错度:IllegalArgumentException
     * 要注意运算异常:ArithmeticException
     * @return 经BigDecimalUtil的除法运算并将结果格式化为百分比样式
     */
    public static String calPercent(BigDecimal first, BigDecimal last) {
        // Scale 4 keeps the two decimals that remain after the pattern's '%' multiplies by 100: 1
        // / 3 gives 0.3333, then "33.33%".
        return calPercent(first , last , 4,
                BigDecimal.ROUND_HALF_UP , "##.00%");
    }

    /**
     * 进行百分比的运算：first除以last，保留小数点后4位并按ROUND_HALF_UP取舍，
     * 再以pattern格式化为百分比样式
     * @param first BigDecimal参数1
     * @param last BigDecimal参数2
     * @param pattern 格式化样式，例如：##.00%
     * 要注意非法运算错度:IllegalArgumentException
     * 要注意运算异常:ArithmeticException
     * @return 经BigDecimalUtil的除法运算并将结果格式化为百分比样式
     */
    public static String calPercent(BigDecimal first, BigDecimal last,
                                    String pattern) {
        return calPercent(first , last , 4,
                BigDecimal.ROUND_HALF_UP , pattern);
    }

    /**
     * 进行百分比的运算：first除以last，按指定的小数点位数和取舍方式计算，
     * 再以pattern格式化为百分比样式
     * @param first BigDecimal参数1
     * @param last BigDecimal参数2
     * @param scale 依赖的小数点位数
     * @param roundingMode 依赖的取舍运算，可取BigDecimal的取舍常量
     * @param pattern 格式化样式，例如：##.00%
     * 要注意非法运算错度:IllegalArgumentException
     * 要注意运算异常:ArithmeticException
     * @return 经BigDecimalUtil的除法运算并将结果格式化为百分比样式
     */
    public static String calPercent(BigDecimal first, BigDecimal last,
                                    int scale, int roundingMode,
                                    String pattern) {
        // The quotient is passed on as a double and formatted in the default locale. A null or
        // zero last throws as in BigDecimalUtil.divide.
        return NumberFormatUtil.formatPercent(BigDecimalUtil.divide(first ,
                        last , scale , roundingMode).doubleValue() ,
                pattern);
    }
}
