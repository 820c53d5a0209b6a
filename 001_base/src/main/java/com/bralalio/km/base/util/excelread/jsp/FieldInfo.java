/*
 * Describes one display field: its name, its 1-based position in the field list, and its 0-based
 * sheet column, which stays -1 until a header match or an explicit column sets it.
 */
package com.bralalio.km.base.util.excelread.jsp;

public class FieldInfo {
	private String fieldName = "";
	private int arrayIndex;
	private int colIndex = -1;
	
	public FieldInfo() {
		
	}
	
	public void setFieldName(String fieldName){
		this.fieldName = fieldName;
	}
	
	public String getFieldName(){
		return this.fieldName;
	}
	
	public void setArrayIndex(int arrayIndex){
		this.arrayIndex = arrayIndex;		
	}
	
	public int getArrayIndex(){
		return this.arrayIndex;
	}
	
	public void setColIndex(int colIndex){
		this.colIndex = colIndex;
	}
	
	public int getColIndex(){
		return this.colIndex;
	}

}
