/*
 * JUnit tests for DBBase and DBConnect on the local test database that TestDB reaches. Each test
 * begins with a new, empty t_dbbase and no p_dbbase, and both are dropped again afterwards. The
 * tests cover plain and prepared statements, batches, procedure calls, transactions, DBConnect's
 * parameter checks and connection reuse, and connecting by JNDI name.
 */
package com.bralalio.km.base.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.bralalio.km.TestDB;

import java.sql.SQLException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class DBBaseTest {

    @Before
    public void createTable() throws Exception {
        // Dropping first lets a run that stopped before its cleanup still start from a new table.
        TestDB.update(new String[] {"drop table if exists t_dbbase", "drop procedure if exists p_dbbase",
                "create table t_dbbase (id int primary key, name varchar(20))"});
    }

    @After
    public void dropTable() throws Exception {
        TestDB.update(new String[] {"drop table if exists t_dbbase", "drop procedure if exists p_dbbase"});
    }

    /**
     * Uses its own connection, so the count shows what another session sees rather than
     * uncommitted changes of the connection under test.
     */
    private int count(String where) throws Exception {
        DBBase db = new DBBase(TestDB.connect());
        String n = db.executeQuerySingle("select count(*) from t_dbbase " + where);
        db.close();
        return Integer.parseInt(n);
    }

    @Test
    public void queriesAndUpdatesThroughDBConnect() throws Exception {
        DBBase db = new DBBase(TestDB.connect());
        assertEquals(1, db.executeUpdate("insert into t_dbbase values (1, '张三')"));
        db.executeUpdate("insert into t_dbbase values (2, 'b')");

        assertEquals(2, db.executeQuery("select id, name from t_dbbase order by id"));
        DBResult rs = db.getSelectDBResult();
        assertTrue(rs.next());
        assertEquals("1", rs.getString(1));
        assertEquals("张三", rs.getString("name"));
        // getString with a row number and a column name reads the given 1-based row directly; row
        // 2 holds 'b'.
        assertEquals("b", rs.getString(2, "name"));
        assertEquals("name", rs.getColumnName(2));
        assertTrue(rs.toString().indexOf("\t2\tb\r\n") != -1);

        assertEquals("张三", db.executeQuerySingle("select name from t_dbbase where id = 1"));
        // A query with no matching row yields "", not null.
        assertEquals("", db.executeQuerySingle("select name from t_dbbase where id = 9"));

        db.addBatch("insert into t_dbbase values (3, 'c')");
        db.addBatch("insert into t_dbbase values (4, 'd')");
        assertEquals(2, db.executeBatch().length);

        db.executeUpdate("create procedure p_dbbase() insert into t_dbbase values (5, 'e')");
        // The procedure call is written with braces around call; the form without braces is
        // refused in the next test.
        assertTrue(db.execProcedure("{call p_dbbase()}"));
        assertEquals("e", db.executeQuerySingle("select name from t_dbbase where id = 5"));

        db.prepareSql("update t_dbbase set name = ? where id = ?");
        db.setString(1, "李四");
        db.setObject(2, new Integer(2));
        assertEquals(1, db.executePreparedUpdate());
        db.prepareSql("select name from t_dbbase where id = ?");
        db.setObject(1, new Integer(2));
        assertEquals(1, db.executePreparedQuery());
        assertEquals("李四", db.getSelectDBResult().getString(1, 1));
        db.close();
        assertTrue(db.isClosed());
    }

    @Test
    public void badSqlLeavesAnEmptyResultAndBadProcedureIsRefused() throws Exception {
        DBBase db = new DBBase(TestDB.connect());
        db.executeUpdate("insert into t_dbbase values (1, 'a')");
        // A successful query first fills the result, so the check below shows that a failure
        // resets it.
        db.executeQuery("select * from t_dbbase");
        try {
            db.executeQuery("select * from no_such_table");
            fail();
        } catch (SQLException e) {
            assertEquals(0, db.getSelectDBResult().getRows());
        }
        try {
            // execProcedure rejects a call written without braces, with a message that starts with
            // this fixed text.
            db.execProcedure("call p_dbbase()");
            fail();
        } catch (SQLException e) {
            assertTrue(e.getMessage().startsWith("非法的存储过程格式！"));
        }
        db.close();
    }

    @Test
    public void plainStatementsWorkAfterPreparedOnes() throws Exception {
        DBBase db = new DBBase(TestDB.connect());
        db.prepareSql("insert into t_dbbase values (?, 'p')");
        db.setObject(1, new Integer(1));
        db.executePreparedUpdate();
        db.setObject(1, new Integer(2));
        // addBatch with no argument queues the current parameter bindings of the prepared
        // statement.
        db.addBatch();
        db.setObject(1, new Integer(3));
        db.addBatch();
        assertEquals(2, db.executeBatch().length);
        // One prepared insert plus two batched ones make 3, and a plain query still runs on the
        // same object.
        assertEquals("3", db.executeQuerySingle("select count(*) from t_dbbase"));
        db.close();
    }

    @Test
    public void transactionRollsBackAndCommits() throws Exception {
        // With true, changes wait for commit or rollback, as the counts taken on a separate
        // connection below show.
        DBBase db = new DBBase(TestDB.connect(), true);
        db.executeUpdate("insert into t_dbbase values (1, 'a')");
        assertTrue(db.rollback());
        assertEquals(0, count(""));
        db.executeUpdate("insert into t_dbbase values (2, 'b')");
        assertTrue(db.commit());
        db.close();
        assertEquals(1, count("where id = 2"));
    }

    @Test
    public void dbConnectChecksItsParametersInOrderAndKeepsTheConnection() throws Exception {
        DBConnect dbc = new DBConnect();
        String[] messages = {"必须指定数据库名称", "必须指定数据库类型", "必须指定数据库服务器地址",
                "必须指定登录数据库的用户名", "必须指定数据库开放的端口号"};
        for (int i = 0; i < messages.length; i++) {
            // Each pass expects the first missing setting and then supplies it, which proves the
            // order of the checks.
            try {
                dbc.getConnection();
                fail();
            } catch (SQLException e) {
                assertEquals(messages[i], e.getMessage());
            }
            if (i == 0) dbc.setDbName("test");
            // An undefined type passes the presence check and is rejected only once every required
            // value is set. The password is never set, so it is not required.
            if (i == 1) dbc.setDbType(99);
            if (i == 2) dbc.setServer("localhost");
            if (i == 3) dbc.setUser("root");
        }
        dbc.setPort(3306);
        try {
            dbc.getConnection();
            fail();
        } catch (SQLException e) {
            assertEquals("没有定义的数据库服务器类型： 99", e.getMessage());
        }
        dbc.setDbType(DBType.DBTYPE_MYSQL);
        java.sql.Connection conn = dbc.getConnection();
        // A second call returns the same Connection object instead of opening another.
        assertTrue(conn == dbc.getConnection());
        conn.close();
    }

    @Test
    public void dataSourceNameGoesThroughJndi() throws Exception {
        // Binds jdbc/test under java:comp/env in a mock JNDI context, and DBBase resolves the
        // short name there.
        TestDB.bindDataSource();
        DBBase db = new DBBase("jdbc/test");
        db.executeUpdate("insert into t_dbbase values (1, 'jndi')");
        assertEquals("jndi", db.executeQuerySingle("select name from t_dbbase"));
        db.close();

        // An unbound name fails only when a statement runs, not at construction, and the failure
        // carries this fixed message.
        DBBase missing = new DBBase("jdbc/missing");
        try {
            missing.executeQuery("select 1");
            fail();
        } catch (SQLException e) {
            assertEquals("无法获取数据库连接！数据源：jdbc/missing", e.getMessage());
        }
    }
}
