package com.bralalio.km;

import com.bralalio.km.base.db.DBBase;
import com.bralalio.km.base.db.DBConnect;
import com.bralalio.km.base.db.DBType;

import java.sql.Connection;

import org.springframework.jdbc.datasource.DriverManagerDataSource;
import org.springframework.mock.jndi.SimpleNamingContextBuilder;

/**
 * Test helper: connections to the local MariaDB (database test) through the project's DBConnect,
 * and the servlet container's part, a JNDI data source bound at java:comp/env/jdbc/test.
 */
public class TestDB {

    public static Connection connect() throws Exception {
        return new DBConnect(DBType.DBTYPE_MYSQL, "localhost", 3306, "test", "root", "").getConnection();
    }

    /** Runs each statement on a fresh connection, closed afterwards. */
    public static void update(String[] sqls) throws Exception {
        DBBase db = new DBBase(connect());
        try {
            for (int i = 0; i < sqls.length; i++) {
                db.executeUpdate(sqls[i]);
            }
        } finally {
            db.close();
        }
    }

    public static void bindDataSource() throws Exception {
        SimpleNamingContextBuilder builder = SimpleNamingContextBuilder.emptyActivatedContextBuilder();
        builder.bind("java:comp/env/jdbc/test", new DriverManagerDataSource("org.gjt.mm.mysql.Driver",
                "jdbc:mysql://127.0.0.1:3306/test?useUnicode=true&characterEncoding=UTF-8", "root", ""));
    }
}
