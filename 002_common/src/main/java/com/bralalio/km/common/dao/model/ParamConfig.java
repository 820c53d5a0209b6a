package com.bralalio.km.common.dao.model;

/**
 * One named HQL parameter: QueryEngine binds value to the ":name" placeholder.
 */
public class ParamConfig {

	private String name;

	private Object value;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Object getValue() {
		return value;
	}

	public void setValue(Object value) {
		this.value = value;
	}
}
