/*
 * Checked exception with only a message; DataSourceConnect rethrows it as SQLException.
 */
package com.bralalio.km.common.util.datasource;

/**
 * 获取数据源失败的异常
 */
public class DataSourceException extends Exception {
    public DataSourceException(String msg) {
        super(msg);
    }
}
