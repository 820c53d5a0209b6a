/*
 * Mutable bean for one row of uploaded data, holding year, month, day, province, city and factory
 * as strings. Each field starts as an empty string, so a column never set reads back as "" rather
 * than null. The setters store whatever they receive, including null, without checking its format.
 */
package com.bralalio.km.base.obj.excelRead;

/**
 * 上传文件对应的网格行数据
 */
public class RowObject {
	private String year = "";
	private String month = "";
	private String day = "";
	private String province = "";
	private String city = "";
	private String factory = "";

	public String getYear() {
		return this.year;
	}

	public void setYear(String year) {
		this.year = year;
	}

	public String getMonth() {
		return this.month;
	}

	public void setMonth(String month) {
		this.month = month;
	}

	public String getDay() {
		return this.day;
	}

	public void setDay(String day) {
		this.day = day;
	}

	public String getProvince() {
		return this.province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getCity() {
		return this.city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getFactory() {
		return this.factory;
	}

	public void setFactory(String factory) {
		this.factory = factory;
	}
}
