/*
 * Holds the default page number and page size as static strings, starting at "1" and "10"; a
 * setter changes the value seen by every later reader in the same class loader.
 */
package com.bralalio.km.common.config;

/**
 * 系统全局变量的设置和获取
 *
 *
 */
public class Globals {
    private static String pageNumber = "1";
    private static String pageSize = "10";

    public static String getPageNumber() {
        return pageNumber;
    }

    public static void setPageNumber(String pageNumber) {
        Globals.pageNumber = pageNumber;
    }

    public static String getPageSize() {
        return pageSize;
    }

    public static void setPageSize(String pageSize) {
        Globals.pageSize = pageSize;
    }
}
