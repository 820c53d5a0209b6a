/*
 * Holds one sheet entry's display settings: the comma-separated field list and the row spec, both
 * empty strings until set.
 */
package com.bralalio.km.base.util.excelread.jsp;

public class DisplayField {
	private String value="";
	private String rowRange="";
	
	public DisplayField() {
		
	}
	
	public void setValue(String value){
		this.value = value;
	}
	
	public String getValue(){
		return this.value;		
	}
	
	public void setRowRange(String rowRange){
		this.rowRange = rowRange;
	}
	
	public String getRowRange(){
		return this.rowRange;
	}
	
	

}
