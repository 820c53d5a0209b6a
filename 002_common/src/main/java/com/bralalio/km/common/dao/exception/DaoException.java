/*
 * Unchecked exception that carries only a message, with no wrapped cause.
 */
package com.bralalio.km.common.dao.exception;

/**
 * DAO的配置或执行错误，不需要显式捕获
 */
public class DaoException extends RuntimeException {
    public DaoException(String msg) {
        super(msg);
    }
}
