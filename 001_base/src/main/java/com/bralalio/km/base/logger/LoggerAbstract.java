/*
 * Implements every level method of LoggerInterface by passing the message, and any Throwable,
 * unchanged to a log4j logger that is fetched once by name in the constructor.
 */
package com.bralalio.km.base.logger;

/**
 * 日志基类：每个级别的方法都交给同名的log4j Logger输出，所以Configurator的配置对它生效
 */
public abstract class LoggerAbstract implements LoggerInterface {

    private org.apache.log4j.Logger logger;

    /**
     * log4j hands back the same logger for the same name, so wrappers that share a name also share
     * its level and appenders.
     */
    protected LoggerAbstract(String name) {
        logger = org.apache.log4j.Logger.getLogger(name);
    }

    public void debug(Object msg) {
        logger.debug(msg);
    }

    public void debug(Object msg, Throwable t) {
        logger.debug(msg, t);
    }

    public void info(Object msg) {
        logger.info(msg);
    }

    public void info(Object msg, Throwable t) {
        logger.info(msg, t);
    }

    public void warn(Object msg) {
        logger.warn(msg);
    }

    public void warn(Object msg, Throwable t) {
        logger.warn(msg, t);
    }

    public void error(Object msg) {
        logger.error(msg);
    }

    public void error(Object msg, Throwable t) {
        logger.error(msg, t);
    }

    public void fatal(Object msg) {
        logger.fatal(msg);
    }

    public void fatal(Object msg, Throwable t) {
        logger.fatal(msg, t);
    }
}
