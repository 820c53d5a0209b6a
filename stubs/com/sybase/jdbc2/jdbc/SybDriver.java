/*
 * STAND-IN for the Sybase server and its JDBC driver, which cannot be had here: accepts
 * jdbc:sybase:Tds:HOST:PORT/DB and connects to that database on the local MariaDB instead.
 */
package com.sybase.jdbc2.jdbc;

import stubs.LocalMariaDbDriver;

public class SybDriver extends LocalMariaDbDriver {

    static {
        register(new SybDriver());
    }

    public SybDriver() {
        super("jdbc:sybase:Tds:([^:/]+):(\\d+)/([^/]+)");
    }
}
