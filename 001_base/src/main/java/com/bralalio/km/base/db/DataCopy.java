/*
 * Copies table data from one database to another over JDBC, for the two server kinds coded in
 * SYSBASE and SQLSERVER. setSourceConnection and setDestinationConnection must succeed first,
 * because they fill the connection and statement pairs that run and its helpers use. run takes the
 * user-table names from the source and turns each table's rows, at most 200, into insert
 * statements. It then empties the matching destination table and sends the inserts there, counting
 * each table as copied, failed or empty. realease closes both pairs at the end.
 */
package com.bralalio.km.base.db;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.Vector;

/**
 * 用于数据库的导入导出处理,使用JDBC实现
 * SQL2K->SYBASE,或者是SYBASE->SQL2K数据拷贝
 */

public class DataCopy {
    //定义两个常量字段
    public static int SYSBASE = 1;
    /**
     * These are mutable static ints. Both set*Connection methods compare their type argument
     * against them, and any other value prints a message and returns false.
     */
    public static int SQLSERVER = 2;
    /**
     * The source pair stays null until setSourceConnection succeeds; the destination pair below is
     * filled the same way by setDestinationConnection.
     */
    private Connection sConn = null;
    private Statement sStmt = null;
    private Connection dConn = null;
    private Statement dStmt = null;

    public DataCopy() {

    }

    /**
     * 用于设置数据源数据库的连接方式,serverType为数据库服务器的类别,
     * 在这里:SYBASE=1,SQLSERVER=2
     */
    public boolean setSourceConnection(int ServerType, String ServerName,
                                       String ServerPort,
                                       String DatabaseName, String UserID,
                                       String Password) {
        // Builds the URL from the trimmed server, port and database, loads the driver class by
        // name, then connects. A missing driver or an unknown type prints a message and returns
        // false. Any other exception, including a null argument reaching trim, is caught the same
        // way.
        try {
            if (ServerType == SYSBASE) {
                String URL = "jdbc:sybase:Tds:" + ServerName.trim() + ":" +
                             ServerPort.trim() + "/" + DatabaseName.trim();
                try {
                    Class.forName("com.sybase.jdbc2.jdbc.SybDriver");
                }
                catch (ClassNotFoundException cnfEx) {
                    System.out.println("无法找到Sybase驱动程序");
                    return false;
                }
                sConn = DriverManager.getConnection(URL, UserID, Password);

            }
            else if (ServerType == SQLSERVER) {
                String URL = "jdbc:microsoft:sqlserver://" + ServerName.trim() +
                             ":" +
                             ServerPort.trim() + ";DatabaseName=" +
                             DatabaseName +
                             ";SelectMethod=curson";
                try {
                    Class.forName("com.microsoft.jdbc.sqlserver.SQLServerDriver");
                }
                catch (ClassNotFoundException cnfEx) {
                    System.out.println("无法找到SQLServer驱动程序");
                    return false;
                }
                sConn = DriverManager.getConnection(URL, UserID, Password);

            }
            else {
                System.out.println("无法识别的数据库服务器类型：" + ServerType);
                return false;
            }
            // Every source query runs on this one statement. Executing a new query on a JDBC
            // Statement closes its open ResultSet, which is why getAllTables collects all names
            // into a Vector before run queries each table.
            sStmt = sConn.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE,
                                          ResultSet.CONCUR_READ_ONLY);
            return true;
        }
        catch (Exception e) {
            System.out.println("设置源数据库出错：" + e.getMessage());
            return false;
        }

    }

    /**
     * 用于设置目的数据库的连接.第一个参数为目的数据库服务器的类别: SYBASE=1,SQLSERVER=2
     */

    public boolean setDestinationConnection(int ServerType, String ServerName,
                                            String ServerPort,
                                            String DatabaseName, String UserID,
                                            String Password) {
        try {
            if (ServerType == SYSBASE) {
                String URL = "jdbc:sybase:Tds:" + ServerName.trim() + ":" +
                             ServerPort.trim() + "/" + DatabaseName.trim();
                try {
                    Class.forName("com.sybase.jdbc2.jdbc.SybDriver");
                }
                catch (ClassNotFoundException cnfEx) {
                    System.out.println("无法找到Sybase驱动程序");
                    return false;
                }
                dConn = DriverManager.getConnection(URL, UserID, Password);

            }
            else if (ServerType == SQLSERVER) {
                String URL = "jdbc:microsoft:sqlserver://" + ServerName.trim() +
                             ":" +
                             ServerPort.trim() + ";DatabaseName=" +
                             DatabaseName +
                             ";SelectMethod=curson";
                try {
                    Class.forName("com.microsoft.jdbc.sqlserver.SQLServerDriver");
                }
                catch (ClassNotFoundException cnfEx) {
                    System.out.println("无法找到SQLServer驱动程序");
                    return false;
                }
                dConn = DriverManager.getConnection(URL, UserID, Password);

            }
            else {
                System.out.println("无法识别的数据库服务器类型：" + ServerType);
                return false;
            }
            // The destination statement is shared by deleteTableData and the inserts that run
            // executes.
            dStmt = dConn.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE,
                                          ResultSet.CONCUR_READ_ONLY);
            return true;
        }
        catch (Exception e) {
            System.out.println("设置目的数据库出错：" + e.getMessage());
            return false;
        }

    }
    /**
     * 执行主逻辑，对源数据库中的每张表，先清空目的数据库中对应表的数据，再进行数据的导出导入
     */
    public void run() {
        // An empty Vector, as after a failed catalog query, means the loop does nothing and all
        // counts print as zero.
        Vector vt = this.getAllTables(); //获得所有的表
        System.out.println("共有表："+vt.size()+"个");
        //此变量用于当导出导入一张表的记录数失败时记录失败的个数
        int lost = 0;
        // Each table raises exactly one of lost, success or noData, so the check at the end
        // compares their sum with the table count.
        int success = 0;
        int noData = 0;
        //针对每张表进行数据导出导入
        for (int i = 0; i < vt.size(); i++) {
            String tableName = (String) vt.get(i);

            try {
                String SQL = this.getOneTableDataSQL(tableName);
                // The inserts are built before the destination table is emptied. A generation error
                // (null) or a failed delete counts the table as failed and copies nothing.
                if(SQL == null){
                    throw new SQLException("生成insert语句出错");
                }
                if(!deleteTableData(tableName)){
                    throw new SQLException("清空目的表出错");
                }
                // An empty string means the source table has no rows.
                if(SQL.trim().length()>0){
                    // The whole text, one insert per line, goes to the destination in a single
                    // execute call.
                    dStmt.execute(SQL);
                    success++;
                }else{
                    noData++;
                }

            }
            catch (Exception e) {
                // Any exception, including one from the execute, counts as lost. By then the
                // destination table may already have been emptied.
                System.out.println("导入数据失败，表:"+tableName+"	原因:"+e.getMessage());
                lost++;
            }
        }
        System.out.println("成功个数："+success);
        System.out.println("失败个数："+lost);
        System.out.println("空表个数："+noData);
        System.out.println("个数校验："+((success+lost+noData)==vt.size()?"成功！":"失败！"));
        return;
    }
    /**
     * 用于将标准的insert SQL插入语句插入到指定的数据库当中
     */
    public boolean insertData(String SQL, Connection conn) {
        // Not used by run. It opens its own statement on the given connection and closes it in
        // finally, leaving the connection open for the caller. A failure prints the SQL and
        // returns false.
        Statement stmt = null;
        try {
            stmt = conn.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE,
                                        ResultSet.CONCUR_READ_ONLY);
            stmt.executeUpdate(SQL);
            return true;
        }
        catch (SQLException sqlEx) {
            System.out.println("SQL:"+SQL);
            return false;
        }
        finally {
            try {
                if (stmt != null) {
                    stmt.close();
                }
            }
            catch (SQLException sqlEx) {}
        }

    }

    /**
     * 用于获得源数据库中的所有的表
     * @return 返回一个向量,该向量中的每个元素均是一个表的名字
     */
    public Vector getAllTables() {
        Vector vt = new Vector();
        ResultSet rs = null;
        int i = 0;
        try {

            // In Sybase and SQL Server catalogs, sysobjects rows of type 'U' are the user tables.
            String SQL = "select name from sysobjects where type='U'";
            rs = sStmt.executeQuery(SQL);
            while (rs.next()) {
                vt.add(rs.getString(1));
            }

        }
        catch (SQLException sqlEx) {
            // On failure the partial list is dropped, so callers see an empty Vector instead of
            // only some of the tables.
            sqlEx.printStackTrace();
            vt.clear();

        }
        finally {
            try {
                if (rs != null) {
                    rs.close();
                }
            }
            catch (SQLException sqlEx) {}
        }
        return vt;
    }

    /**
     * 获得某一张表的数据,其结果是通过insert 语句的方式来返回的
     * 出错（含无法识别的列类型）时返回null
     */
    public String getOneTableDataSQL(String tableName) {
        //这张表的数据（最多200条）通过SQL insert的方式插入到目的数据库中
        StringBuffer sb = new StringBuffer();
        int sqlType = 0;
        String tempStr = "";
        ResultSet rs = null;
        try {
            // The table name goes into the SQL as given and becomes the insert target too. The
            // inserts carry no column list, so source and destination tables must share the same
            // name and column order.
            String SQL = "select * from " + tableName;
            rs = sStmt.executeQuery(SQL);
            int countRecord=0;
            while (rs.next()) {
                countRecord++;
                // The counter reaches 201 on the 201st row and breaks before writing it, so at
                // most rows 1 to 200 are turned into inserts. An empty table gives an empty
                // string.
                if(countRecord > 200){
                    break;
                }
                // The metadata is fetched again for each row, but it is the same every time.
                ResultSetMetaData rsmd = rs.getMetaData();
                //获得此ResultSet的类型字段的总个数
                int count = rsmd.getColumnCount();

                sb.append("insert into " + tableName + " values (");
                for (int i = 1; i <= count; i++) {
                    //由于源数据库与目的数据库中的表是完全一致的，所以此处用源数据库的ResultSetMetaData亦可
                    sqlType = rsmd.getColumnType(i);
                    if ( (sqlType == Types.DECIMAL) //精确小数类型
                        || (sqlType == Types.INTEGER) //整数类型
                        || (sqlType == Types.DOUBLE)
                        || (sqlType == Types.FLOAT)
                        || (sqlType == Types.NUMERIC)
                        || (sqlType == Types.BIGINT)
                        || (sqlType == Types.TINYINT)
                        || (sqlType == Types.SMALLINT)
                        || (sqlType == Types.BIT)
                        || (sqlType == Types.REAL)) {
                        // Numbers are written as their text. For SQL NULL, getString gives null,
                        // and string concatenation turns it into the word null, which the insert
                        // reads as NULL.
                        sb.append(rs.getString(i) + ",");
                    }
                    else if ( (sqlType == Types.CHAR) //字符型
                             || (sqlType == Types.TIMESTAMP)
                             || (sqlType == Types.VARCHAR)
                             || (sqlType == Types.LONGVARCHAR)) {
                        try {
                            tempStr = rs.getString(i);
                            // Text and timestamps are trimmed and quoted, with inner quotes
                            // doubled, so it's becomes 'it''s'. Blank text becomes '', and null,
                            // or the text null in any case, becomes null.
                            if (tempStr != null && !tempStr.equalsIgnoreCase("null")) {
                                if (tempStr.trim().equals("")) {
                                    sb.append("'',");
                                }else{
                                    sb.append("'" + tempStr.trim().replace("'", "''") + "',");
                                }

                            }
                            else {
                                sb.append("null,");

                            }
                        }
                        catch (SQLException sqlEx) {
                            System.out.println("表："+tableName+"出错,SQL类型："+sqlType+",列名："+rsmd.getColumnName(i)+",i: "+i);
                            sqlEx.printStackTrace();
                            return null;
                        }
                    }
                    else {
                        // Any column type not listed above, such as a date or binary column, makes
                        // the whole table return null, and run counts that table as failed.
                        System.out.println("未识别的SQL类型："+sqlType+",表名："+tableName);
                        return null;
                    }
                }
                //去掉最后一个符号
                sb = sb.deleteCharAt(sb.length() - 1);
                sb.append(")\r\n");
            }
        }
        catch (SQLException sqlEx) {
            sqlEx.printStackTrace();
            return null;
        }
        return sb.toString();

    }

    /**
     * 用于删除目的数据库中指定表的所有数据
     */
    public boolean deleteTableData(String tableName) {
        try {
            String SQL = "delete from " + tableName;
            // Runs on the destination statement. Any SQLException gives false, and run then counts
            // the table as failed without inserting.
            dStmt.executeUpdate(SQL);
            return true;
        }
        catch (SQLException sqlEx) {
            return false;
        }
    }

    public void realease() {
        try {
            // Statements are closed before their connections. A SQLException from any close is
            // swallowed, and the closes after it are skipped.
            if (sStmt != null) {
                sStmt.close();
            }
            if (dStmt != null) {
                dStmt.close();
            }
            if (sConn != null) {
                sConn.close();
            }
            if (dConn != null) {
                dConn.close();
            }
        }
        catch (SQLException sqlEx) {

        }
    }

    /**
     * 测试
     */
    public static void main(String[] args) throws Exception {
        // Exercises only the source side, since getOneTableDataSQL reads only from the source and
        // needs no destination connection.
        DataCopy dc = new DataCopy();
        dc.setSourceConnection(DataCopy.SYSBASE, "203.0.113.10",
                               "5000", "dps", "sa", "");
        System.out.println(dc.getOneTableDataSQL("dps_zd_user"));
        dc.realease();
    }
}
