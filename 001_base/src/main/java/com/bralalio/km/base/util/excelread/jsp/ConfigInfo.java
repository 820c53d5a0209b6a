/*
 * Holds the parsed configuration as two lists, the value classes and the sheet entries, which
 * CenterControl fills and reads back; both are null until set.
 */
package com.bralalio.km.base.util.excelread.jsp;

import java.util.List;

public class ConfigInfo {
	private List valueClassList = null;
	private List sheetInfoList = null;
	
	public ConfigInfo() {
		
	}
	
	public void setValueClassList(List valueClassList){
		this.valueClassList = valueClassList;
	}
	
	public List getValueClassList(){
		return this.valueClassList;
	}
	
	public void setSheetInfoList(List sheetInfoList){
		this.sheetInfoList = sheetInfoList;
	}
	
	public List getSheetInfoList(){
		return this.sheetInfoList;
	}
	
	
		
}
