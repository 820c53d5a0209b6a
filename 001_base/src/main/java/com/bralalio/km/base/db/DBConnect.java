/*
 * Builds a JDBC connection either from a data source name or from explicit settings: database
 * type, server, port, database name, user and password. getConnection tries, in order, a
 * connection already held, the data source when its name is non-empty, and then the explicit
 * settings after checkParas has validated them. The type constants come from the DBType interface.
 * The six-argument constructor trims its strings and the setters do not, so values set by setters
 * are used exactly as given.
 */
package com.bralalio.km.base.db;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

public class DBConnect implements DBType {

        /**
         * Filled only by the explicit-settings path; once it is set, getConnection returns it even
         * if the settings are changed afterwards.
         */
        private Connection conn = null;
        private String server = "";

        private String dbName = "";

        private String user = "";

        private String password = "";

        /**
         * -1 marks dbType and port as unset, and checkParas rejects them.
         */
        private int dbType = -1;

        private int port = -1;

        /**
         * Holds the last URL built; it is written by the connect methods and read nowhere else.
         */
        private String url = "";
        
        private String dataSourceName = "";

        /**
         * Each string argument is trimmed, so a null one throws a NullPointerException here.
         */
        public DBConnect(int dbType, String server,
                         int port,
                         String dbName, String user,
                         String password) {
                this.dbType = dbType;
                this.server = server.trim();
                this.port = port;
                this.dbName = dbName.trim();
                this.user = user.trim();
                this.password = password.trim();

        }

        public DBConnect() {
        }

        public void setUser(String user) {
                this.user = user;
        }

        public void setServer(String server) {
                this.server = server;
        }

        public void setPassword(String password) {
                this.password = password;
        }

        public void setPort(int port) {
                this.port = port;
        }

        public void setDbType(int dbType) {
                this.dbType = dbType;
        }

        public void setDbName(String dbName) {
                this.dbName = dbName;
        }

        public void setdataSourceName(String dataSourceName) {
                this.dataSourceName = dataSourceName;
        }

        public DBConnect(String dataSourceName) {
                this.dataSourceName = dataSourceName;
        }

        private Connection getSQLServerConnection() throws Exception {
                url = "jdbc:microsoft:sqlserver://" + server + ":" + port +
                        ";DatabaseName=" + dbName + ";SelectMethod=curson";
                
                // A missing driver class is rethrown as an SQLException carrying only the message;
                // the DB2, Oracle and MySQL paths let ClassNotFoundException propagate as it is.
                try {
					Class.forName("com.microsoft.jdbc.sqlserver.SQLServerDriver");
				} catch (ClassNotFoundException e) {
					throw new SQLException(e.getMessage());
				}
                conn = DriverManager.getConnection(url, user, password);

                return conn;

        }

        private Connection getSYBASEConnection() throws SQLException {
                url = "jdbc:sybase:Tds:" + server + ":" + port + "/" + dbName;
                
                try {
					Class.forName("com.sybase.jdbc2.jdbc.SybDriver");
				} catch (ClassNotFoundException e) {
					throw new SQLException(e.getMessage());
				}

                
                conn = DriverManager.getConnection(url, user, password);

                return conn;
        }

        private Connection getDB2Connection() throws Exception {
                url = "jdbc:db2://" + server + ":" + port + "/" + dbName;
                
                Class.forName("COM.ibm.db2.jdbc.net.DB2Driver");
                conn = DriverManager.getConnection(url, user, password);

                return conn;
        }

        private Connection getORACLEConnection() throws Exception {
                // For example, server "db1", port 1521 and dbName "orcl" give
                // "jdbc:oracle:thin:@db1:1521:orcl".
                url = "jdbc:oracle:thin:@" + server + ":" + port + ":" + dbName;
                Class.forName("oracle.jdbc.driver.OracleDriver").newInstance();
                conn = DriverManager.getConnection(url, user, password);

                return conn;
        }

        private Connection getINFORMIXConnection() {
                return null;
        }

        private Connection getMYSQLConnection() throws Exception {

                url = "jdbc:mysql://" + server + ":" + port + "/" + dbName +
                        "?useUnicode=true&characterEncoding=GBK";
               
                Class.forName("org.gjt.mm.mysql.Driver").newInstance();
		conn = DriverManager.getConnection(url, user, password);
                return conn;
        }

        /**
         * Uses only dbName, as the ODBC source name, and connects with empty credentials; server,
         * port, user and password are ignored.
         */
        private Connection getAccessConnection() throws Exception {

                url = "jdbc:odbc:" + dbName;

                Class.forName("sun.jdbc.odbc.JdbcOdbcDriver");
                conn = DriverManager.getConnection(url, "", "");

                return conn;
        }
        
		/**
		 * A non-empty data source name takes priority over explicit settings, and the connection
		 * it returns is not stored, so each call performs a new lookup.
		 */
		public Connection getConnection() throws Exception {
			if(conn != null) return conn;
			
			if(!"".equals(dataSourceName)){
				return getConnectionByDataSource();
			}
			
			checkParas();
					
			return getConnectionByParas();
		}
		
		/**
		 * The checks stop at the first missing value; an empty password is accepted.
		 */
		private void checkParas() throws SQLException{
			// Access connects through ODBC and needs no further parameters
			if(DBTYPE_ACCESS == dbType) return;
			if("".equals(dbName)){
				throw new SQLException("必须指定数据库名称");
			}
			if(-1 == dbType){
				throw new SQLException("必须指定数据库类型");
			}
			if("".equals(server)){
				throw new SQLException("必须指定数据库服务器地址");
			}
			if("".equals(user)){
				throw new SQLException("必须指定登录数据库的用户名");
			}
			if(-1 == port){
				throw new SQLException("必须指定数据库开放的端口号");	
			}
		}
		
		
		private Connection getConnectionByDataSource() throws SQLException{
			
			return DataSourceConnect.getConnectionFromDataSource(dataSourceName);
			
		}
		
		/**
		 * Informix yields a null connection without an error, and any unlisted type throws.
		 */
		private Connection getConnectionByParas() throws Exception{
			// Each branch stores into conn, so a later getConnection call returns the same
			// connection.
			switch (dbType) {
				case DBTYPE_SQLSERVER:
					conn = getSQLServerConnection();
					break;
				case DBTYPE_ACCESS:
					conn = getAccessConnection();
					break;
				case DBTYPE_SYBASE:
					conn = getSYBASEConnection();
					break;
				case DBTYPE_ORACLE:
					conn = getORACLEConnection();
					break;
				case DBTYPE_DB2:
					conn = getDB2Connection();
					break;
				case DBTYPE_INFORMIX:
					conn = getINFORMIXConnection();
					break;
				case DBTYPE_MYSQL:
					conn = getMYSQLConnection();
					break;
				default:
					throw new SQLException("没有定义的数据库服务器类型： " + dbType);
				}
			return conn;
		}
}
