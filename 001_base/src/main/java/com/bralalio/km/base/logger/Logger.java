/*
 * Gives each class its own logger, named by the class's fully qualified name.
 */
package com.bralalio.km.base.logger;

/**
 * 项目日志类：以类名命名，同时保存ThreadLogger的线程消息
 */
public class Logger extends ThreadLogger {

    protected Logger(String name) {
        super(name);
    }

    public static Logger getLogger(Class clazz) {
        return new Logger(clazz.getName());
    }
}
