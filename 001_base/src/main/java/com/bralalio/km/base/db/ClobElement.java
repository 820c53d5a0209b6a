package com.bralalio.km.base.db;

import java.io.IOException;

import javax.servlet.jsp.JspWriter;

public class ClobElement {
	char[] clobElement;
	public ClobElement(char[] clob){
		// The copy target is always 1024 chars, so clob must be no longer than that; shorter input
		// leaves trailing zero chars.
		clobElement = new char[1024];
		System.arraycopy(clob, 0, clobElement, 0, clob.length);
	}
	
	public void display(JspWriter out) {
		try {
			out.print(clobElement);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
