/*
 * Writes two DB2 command-line scripts for one table owner: one exports each table to a numbered
 * IXF file, the other loads those files back. Both methods list the owner's tables from
 * sysibm.systables, where type 'T' marks tables. Both number the files by list position, so the
 * script pair matches only if both queries return the tables in the same order. main runs the
 * export and then the load script on two separately built connections.
 */
package com.bralalio.km.base.db;

import com.bralalio.km.base.util.FileUtility;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.List;

public class DataMove_DB2 {
	public DataMove_DB2() {
	}

	/**
	 * 用于将当前的用户的所有表信息导出来,得到一个文本文件
	 * @param conn Connection 源数据库连接
	 * @param creator String 用于取得表所有者
	 */
	public void createExportFile(Connection conn, String creator,String filePath) throws
			Exception {
		DBBase dbBase = new DBBase(conn);
		// Quotes in the owner name are doubled. String.valueOf turns a null owner into the text
		// null, which is then matched literally.
		String selectTableSql = "select name from sysibm.systables where creator = '" +
				String.valueOf(creator).replace("'", "''") + "' and type='T'";
		try {
			dbBase.executeQuery(selectTableSql);
		}
		catch (Exception ex) {
			throw ex;
		}
		finally {
			dbBase.close();
		}
		DBResult result = dbBase.getSelectDBResult();
		List list = new ArrayList();
		//取出所有的表信息
		while (result.next()) {
			String table = result.getString(1);
			list.add(table);
		}
		//生成文本文件
		StringBuffer sb = new StringBuffer();
		String enterFlag = "\r\n";
		for (int i = 0; i < list.size(); i++) {
			String tableName = (String)list.get(i);
			//db2 "export to aa1.ixf of ixf select * from xxxx"
			sb.append("db2 \"export to aa").append(String.valueOf(i + 1)).append(
					".ixf of ixf select * from ").append(tableName).append(
					"\"");
			sb.append(enterFlag);
		}
		String str = sb.toString();
		FileUtility.saveStringToFile(filePath,str,false);

	}

	public void createLoadFile(Connection conn, String creator,String filePath) throws
			Exception {
		DBBase dbBase = new DBBase(conn);
		String selectTableSql = "select name from sysibm.systables where creator = '" +
				String.valueOf(creator).replace("'", "''") + "' and type='T'";
		try {
			dbBase.executeQuery(selectTableSql);
		}
		catch (Exception ex) {
			throw ex;
		}
		finally {
			dbBase.close();
		}
		DBResult result = dbBase.getSelectDBResult();
		List list = new ArrayList();
		//取出所有的表信息
		while (result.next()) {
			String table = result.getString(1);
			list.add(table);
		}
		//生成文本文件
		StringBuffer sb = new StringBuffer();
		String enterFlag = "\r\n";
		for (int i = 0; i < list.size(); i++) {
			String tableName = (String)list.get(i);
			//db2 "load from aa1.ixf of ixf into xxxx  COPY NO  without prompting"
			sb.append("db2 \"load from aa").append(String.valueOf(i + 1)).append(
					".ixf of ixf into ").append(tableName).append(
					"  COPY NO  without prompting \"");
			sb.append(enterFlag);
		}
		String str = sb.toString();
		FileUtility.saveStringToFile(filePath,str,false);
	}

	public static void main(String[] args) {
		try {
			//创建导出文件数据库连接
			DBConnect dbc = new DBConnect();
			dbc.setDbName("gather");
			dbc.setServer("203.0.113.20");
			dbc.setDbType(DBType.DBTYPE_DB2);
			dbc.setUser("db2admin");
			dbc.setPassword("YOUR_PASSWORD");
			dbc.setPort(8084);
			Connection conn = dbc.getConnection();
			DataMove_DB2 dm = new DataMove_DB2();
			dm.createExportFile(conn, "DB2ADMIN","D:/export.sql");

			dbc = new DBConnect();
			dbc.setDbName("gather");
			dbc.setServer("203.0.113.20");
			dbc.setDbType(DBType.DBTYPE_DB2);
			dbc.setUser("db2admin");
			dbc.setPassword("YOUR_PASSWORD");
			dbc.setPort(8084);
			conn = dbc.getConnection();
			dm.createLoadFile(conn,"DB2ADMIN","D:/load.sql");
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
