/*
 * Holds one sheet element's settings: the 1-based sheet index (-1 until set), the 1-based header
 * row kept as text and parsed only when fields are resolved, and its DisplayField.
 */
package com.bralalio.km.base.util.excelread.jsp;

public class SheetInfo {
	private int index = -1;
	private String fieldRow = "";
	private DisplayField field = null;
	
	public SheetInfo() {
		
	}
	
	public void setIndex(int index){
		this.index = index;
	}
	
	public int getIndex(){
		return this.index;
	}
	
	public void setFieldRow(String fieldRow){
		this.fieldRow = fieldRow;
	}
	
	public String getFieldRow(){
		return this.fieldRow;
	}
	
	public void setDisplayField(DisplayField field){
		this.field = field;
	}
	
	public DisplayField getDisplayField(){
		return this.field;
	}
	
	

}
