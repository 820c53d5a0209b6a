/*
 * Prints each JVM system property as "key = value", one per line.
 */
package com.bralalio.km.base.util;

import java.util.Iterator;
import java.util.Properties;

/**
 * <p>Title: 获得工程操作系统的信息</p>
 */
public class OsUtility {

    private OsUtility() {
    }

    public static void main(String[] args) {
        Properties pts = System.getProperties();
        // getProperty yields null for any key whose value is not a String.
        Iterator iter = pts.keySet().iterator();
        while (iter.hasNext()) {
            String key = (String) iter.next();
            String value = pts.getProperty(key);
            System.out.println(key + " = " + value);
        }
    }
}
