/*
 * Wraps one cell's text, so that a record maps each column name to a Column.
 */
package com.sollarex.web.vo;

public class Column {
	private String value;

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
