/*
 * Declares five levels, debug, info, warn, error and fatal, each taking a message object alone or
 * with a Throwable to report alongside it.
 */
package com.bralalio.km.base.logger;

/**
 * 项目日志接口：各级别的日志输出方法
 */
public interface LoggerInterface {

    public void debug(Object msg);

    public void debug(Object msg, Throwable t);

    public void info(Object msg);

    public void info(Object msg, Throwable t);

    public void warn(Object msg);

    public void warn(Object msg, Throwable t);

    public void error(Object msg);

    public void error(Object msg, Throwable t);

    public void fatal(Object msg);

    public void fatal(Object msg, Throwable t);
}
