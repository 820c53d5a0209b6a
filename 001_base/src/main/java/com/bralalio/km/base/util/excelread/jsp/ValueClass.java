package com.bralalio.km.base.util.excelread.jsp;

/**
 * One valueClass entry: index is the 1-based sheet number. value holds the "(row,column)" cell
 * position until CenterControl replaces it with the cell text.
 */
public class ValueClass {
	private String name = "";
	private String CNName = "";
	private int index = -1;
	private String value = "";

	public ValueClass() {

	}

	public void setName(String name){
		this.name = name;
	}

	public String getName(){
		return this.name;
	}

	public void setCNName(String CNName){
		this.CNName = CNName;
	}

	public String getCNName(){
		return this.CNName;
	}

	public void setIndex(int index){
		this.index = index;
	}

	public int getIndex(){
		return this.index;
	}

	public void setValue(String value){
		this.value = value;
	}

	public String getValue(){
		return this.value;
	}

}
