/*
 * Describes one worksheet from an import template: its sheet index, its row and column settings
 * kept as raw strings, and the SQL statements to run for it in template order.
 */
package com.bralalio.km.base.util.excelread;

import java.util.List;
import java.util.Vector;

public class SheetInfo {
	protected int index = 0;
	protected String uniqueIndexColumn = "";
	protected String primaryColumn = "";
	protected String fieldRow = "";
	protected String fieldColumn = "";

	/**
	 * Keeps SqlInfo entries in the order the template lists them.
	 */
	private List sqlList = new Vector();

	protected void addSqlInfo(SqlInfo sqlInfo) {
		this.sqlList.add(sqlInfo);
	}

	protected List getSqlList() {
		return this.sqlList;
	}

	protected SheetInfo() {
	}
}
