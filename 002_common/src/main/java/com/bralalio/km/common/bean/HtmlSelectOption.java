/*
 * Bean pairing the label an option shows with the value it submits; both start null and are stored
 * as given.
 */
package com.bralalio.km.common.bean;

/**
 * HTML Select 的一个Option：显示的label和提交的value
 */
public class HtmlSelectOption {
	private String label;

	private String value;

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
