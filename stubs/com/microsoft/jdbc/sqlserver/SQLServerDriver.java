/*
 * STAND-IN for the SQL Server server and its JDBC driver, which cannot be had here: accepts
 * jdbc:microsoft:sqlserver://HOST:PORT;DatabaseName=DB;SelectMethod=curson and connects to that
 * database on the local MariaDB instead.
 */
package com.microsoft.jdbc.sqlserver;

import stubs.LocalMariaDbDriver;

public class SQLServerDriver extends LocalMariaDbDriver {

    static {
        register(new SQLServerDriver());
    }

    public SQLServerDriver() {
        super("jdbc:microsoft:sqlserver://([^:;]+):(\\d+);DatabaseName=([^;]+);SelectMethod=curson");
    }
}
