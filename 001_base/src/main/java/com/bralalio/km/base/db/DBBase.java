/*
 * Supplies DBResult as the result type for the query methods of DBBaseAbstract, so the last query
 * can be read back as a DBResult. The constructors take either a data source name or an already
 * open connection, and both default to non-transactional.
 */
package com.bralalio.km.base.db;

import com.bralalio.km.base.logger.Configurator;

import java.sql.Connection;
import java.sql.ResultSet;

public class DBBase extends DBBaseAbstract {

        public DBBase(String dataSourceName, boolean isTransaction) {
                super(dataSourceName, isTransaction);
        }

        public DBBase(String dataSourceName) {
                this(dataSourceName, false);
        }

        public DBBase(Connection conn, boolean isTransaction) {
                super(conn, isTransaction);
        }

        public DBBase(Connection conn) {
                this(conn, false);
        }

        /**
         * Every query path in the base class builds its result here, including the null result set
         * used after a failed query, which keeps the cast in getSelectDBResult valid for this
         * class.
         */
        protected Result createDBResult(ResultSet rs) {
        	
        	return new DBResult(rs);
        }

        public DBResult getSelectDBResult() {
                return (DBResult) dbResult;
        }

		/**
		 * Sample run: builds a connection from explicit parameters, wraps it without a
		 * transaction, runs one query and reads the rows through getSelectDBResult.
		 */
		public static void main(String [] args) throws Exception{
			
				Configurator.xmlConfigure("c:/server/MisExpress/config/log4j.xml");
				
				try {
					DBConnect db=new DBConnect();
					db.setDbName("ManageDByq");
					db.setPassword("<password>");
					db.setUser("sa");
					db.setDbType(DBType.DBTYPE_SQLSERVER);
					db.setPort(1433);
					db.setServer("localhost");
					
					Connection conn=db.getConnection();
					
					DBBase dbbase=new DBBase(conn);
					dbbase.executeQuery("select * from fyl_SubjectDefine");
					Result rs=dbbase.getSelectDBResult();
					for (int i = 1; i <= rs.getRows(); i++) {
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			
		}
		
		
}
