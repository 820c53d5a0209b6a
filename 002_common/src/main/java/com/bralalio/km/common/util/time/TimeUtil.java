/*
 * Reads the year from the current local time through DateUtility's pattern formatter.
 */
package com.bralalio.km.common.util.time;

import com.bralalio.km.base.util.DateUtility;

/**
 * 时间处理的一些方法
 */
public class TimeUtil {

	/**
	 * 当前年份，四位数字的字符串
	 */
	public static String getCurrentYear() {
		return DateUtility.getPattenDate("yyyy");
	}
}
