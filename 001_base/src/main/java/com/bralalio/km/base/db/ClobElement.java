/*
 * Keeps its own copy of the character array passed to the constructor, so later changes to the
 * caller's array do not show, and prints that copy to a JSP writer, logging any write error.
 */
package com.bralalio.km.base.db;

import java.io.IOException;

import javax.servlet.jsp.JspWriter;

public class ClobElement {
	char[] clobElement;
	public ClobElement(char[] clob){
		clobElement = new char[clob.length];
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
