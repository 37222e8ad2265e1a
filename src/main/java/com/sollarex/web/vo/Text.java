/*
 * A named page control that carries a single text value.
 */
package com.sollarex.web.vo;

public class Text extends AbstractControl {
	private String value;

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
