/*
 * Formats the current time with a caller-given pattern in the default locale and time zone; an
 * invalid pattern throws IllegalArgumentException.
 */
package com.bralalio.km.base.util;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * <p>Title: 日期处理的一些方法</p>
 */
public class DateUtility {

    private DateUtility() {
    }

    /**
     * 按pattern(SimpleDateFormat格式)返回当前时间的字符串
     */
    public static String getPattenDate(String pattern) {
        return new SimpleDateFormat(pattern).format(new Date());
    }
}
