/*
 * Loads and initializes a class by its fully qualified name through Class.forName, throwing
 * ClassNotFoundException when it cannot be found.
 */
package com.bralalio.km.base.util;

/**
 * <p>Title: 类处理的一些方法</p>
 */
public class ClassUtility {

    private ClassUtility() {
    }

    /**
     * 根据类的全名取得类
     */
    public static Class forName(String className) throws ClassNotFoundException {
        return Class.forName(className);
    }
}
