/*
 * Mutable bean for a city's ID and name; both start as empty strings, so the getters return ""
 * rather than null until set.
 */
package com.bralalio.km.base.obj.excelRead;

/**
 * 城市
 */
public class City {
	private String cityID = "";
	private String cityName = "";

	public String getCityID() {
		return this.cityID;
	}

	public void setCityID(String cityID) {
		this.cityID = cityID;
	}

	public String getCityName() {
		return this.cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}
}
