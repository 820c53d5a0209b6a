/*
 * Integer codes, spaced ten apart, naming database kinds; DataMove_DB2's test main passes one to a
 * connection builder.
 */
package com.bralalio.km.base.db;

/**
 * 数据库类型常量
 */
public interface DBType {
	public static final int DBTYPE_SYBASE = 10;
	public static final int DBTYPE_SQLSERVER = 20;
	public static final int DBTYPE_DB2 = 30;
	public static final int DBTYPE_ORACLE = 40;
	public static final int DBTYPE_MYSQL = 50;
	public static final int DBTYPE_INFORMIX = 60;
	public static final int DBTYPE_ACCESS = 70;

}
