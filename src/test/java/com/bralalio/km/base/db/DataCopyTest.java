/*
 * Tests DataCopy on two scratch databases, dc_src and dc_dst, on the local server. Setup gives
 * dc_src a sysobjects view that lists its base tables with type 'U'. It gives both databases
 * tables a and b, and leaves one old row in dc_dst.a for the copy to replace. The tests check a
 * full copy, the insert script for one table, and DBConnect with the SQL Server and Sybase types.
 */
package com.bralalio.km.base.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.bralalio.km.TestDB;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Sybase and SQL Server are reached through the stand-in drivers in stubs/, which hand every
 * connection on to the local MariaDB.
 */
public class DataCopyTest {

    @Before
    public void createDatabases() throws Exception {
        // Dropping first clears any databases an interrupted run left behind.
        dropDatabases();
        // The view reads information_schema when it is queried, so tables that a test creates
        // later are listed too.
        TestDB.update(new String[] {"create database dc_src", "create database dc_dst",
                "create view dc_src.sysobjects as select table_name as name, 'U' as type"
                        + " from information_schema.tables where table_schema = 'dc_src' and table_type = 'BASE TABLE'",
                "create table dc_src.a (id int, name varchar(20))",
                "create table dc_src.b (code varchar(10))",
                "create table dc_dst.a (id int, name varchar(20))",
                "create table dc_dst.b (code varchar(10))",
                "insert into dc_src.a values (1, 'it''s'), (2, 'two'), (3, 'three')",
                "insert into dc_src.b values ('x')",
                "insert into dc_dst.a values (9, 'old')"});
    }

    @After
    public void dropDatabases() throws Exception {
        TestDB.update(new String[] {"drop database if exists dc_src", "drop database if exists dc_dst"});
    }

    @Test
    public void copiesEveryTableFromSybaseToSqlServer() throws Exception {
        // n has whole-number types; e has a date column, which the copy cannot take, so its
        // destination rows must stay.
        TestDB.update(new String[] {"create table dc_src.n (big bigint, tiny tinyint)",
                "create table dc_dst.n (big bigint, tiny tinyint)", "insert into dc_src.n values (9000000000, 7)",
                "create table dc_src.e (day date)", "create table dc_dst.e (day date)",
                "insert into dc_src.e values ('2005-01-01')", "insert into dc_dst.e values ('2004-12-31')"});
        DataCopy dc = new DataCopy();
        assertTrue(dc.setSourceConnection(DataCopy.SYSBASE, "localhost", "3306", "dc_src", "root", ""));
        assertTrue(dc.setDestinationConnection(DataCopy.SQLSERVER, "localhost", "3306", "dc_dst", "root", ""));
        dc.run();
        dc.realease();

        DBBase db = new DBBase(TestDB.connect());
        // Only the source rows remain, so old row 9 is gone, and the apostrophe in it's survived
        // quoting.
        assertEquals("1:it's,2:two,3:three",
                db.executeQuerySingle("select group_concat(id, ':', name order by id) from dc_dst.a"));
        assertEquals("x", db.executeQuerySingle("select code from dc_dst.b"));
        // 9000000000 exceeds the int range, so the bigint value was carried over whole.
        assertEquals("9000000000:7", db.executeQuerySingle("select concat(big, ':', tiny) from dc_dst.n"));
        // group_concat would list two dates if any row had been added.
        assertEquals("2004-12-31", db.executeQuerySingle("select group_concat(day) from dc_dst.e"));
        db.close();
    }

    @Test
    public void buildsInsertStatementsForOneTable() throws Exception {
        TestDB.update(new String[] {"create table dc_src.c (id int, name varchar(20))",
                "insert into dc_src.c values (1, 'it''s'), (null, ''), (3, null)",
                "create table dc_src.d (day date)", "insert into dc_src.d values ('2005-01-01')"});
        DataCopy dc = new DataCopy();
        assertTrue(dc.setSourceConnection(DataCopy.SQLSERVER, "localhost", "3306", "dc_src", "root", ""));
        // One line per row, each ending in \r\n. Text is quoted with its apostrophes doubled, an
        // empty string stays '', and a SQL NULL in either column is written as null.
        assertEquals("insert into c values (1,'it''s')\r\n" + "insert into c values (null,'')\r\n"
                + "insert into c values (3,null)\r\n", dc.getOneTableDataSQL("c"));
        // A table with a date column yields null instead of a script.
        assertNull(dc.getOneTableDataSQL("d"));
        dc.realease();

        // An unsupported type value makes both setters return false.
        assertFalse(dc.setSourceConnection(3, "localhost", "3306", "dc_src", "root", ""));
        assertFalse(dc.setDestinationConnection(3, "localhost", "3306", "dc_dst", "root", ""));
    }

    @Test
    public void dbConnectReachesSqlServerAndSybaseTypes() throws Exception {
        int[] types = {DBType.DBTYPE_SQLSERVER, DBType.DBTYPE_SYBASE};
        for (int i = 0; i < types.length; i++) {
            DBConnect dbc = new DBConnect();
            dbc.setDbType(types[i]);
            dbc.setServer("localhost");
            dbc.setPort(3306);
            dbc.setDbName("dc_src");
            dbc.setUser("root");
            dbc.setPassword("");
            DBBase db = new DBBase(dbc.getConnection());
            // The unqualified b resolves because dc_src becomes the connection's database for both
            // types.
            assertEquals("x", db.executeQuerySingle("select code from b"));
            db.close();
        }
    }
}
