/*
 * Holds one process-wide ORM type name in a static field, starting as "hibernate", read and
 * replaced through static accessors.
 */
package com.bralalio.km.common;

public class Globals {
    private static String ormType = "hibernate";

    public static String getOrmType() {
        return ormType;
    }

    public static void setOrmType(String ormType) {
        Globals.ormType = ormType;
    }
}
