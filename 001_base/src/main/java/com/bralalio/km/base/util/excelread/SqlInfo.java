/*
 * One SQL statement for a sheet, with its row range kept as raw text, empty when absent.
 */
package com.bralalio.km.base.util.excelread;

import com.bralalio.km.base.logger.Logger;

public class SqlInfo {
	Logger log = Logger.getLogger(SqlInfo.class);
	public String value="";
	public String rowRange="";
}
