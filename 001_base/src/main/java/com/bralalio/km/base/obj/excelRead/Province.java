/*
 * Mutable bean for a province's ID and name; both start as empty strings, and the setters store
 * whatever they receive, including null.
 */
package com.bralalio.km.base.obj.excelRead;

/**
 * 省份
 */
public class Province {
	private String provinceID = "";
	private String provinceName = "";

	public String getProvinceID() {
		return this.provinceID;
	}

	public void setProvinceID(String provinceID) {
		this.provinceID = provinceID;
	}

	public String getProvinceName() {
		return this.provinceName;
	}

	public void setProvinceName(String provinceName) {
		this.provinceName = provinceName;
	}
}
