/*
 * Holds a data column control's settings as plain strings, on top of what AbstractControl holds:
 * column, visiable, length, display, type and dropdown. Each setter stores its value as given,
 * null included, with no checks or conversion.
 */
package com.sollarex.web.vo;

public class DataField extends AbstractControl {
	private String column;

	private String visiable;

	private String length;

	private String display;

	private String type;

	private String dropdown;

	public String getColumn() {
		return column;
	}

	public void setColumn(String column) {
		this.column = column;
	}

	public String getVisiable() {
		return visiable;
	}

	public void setVisiable(String visiable) {
		this.visiable = visiable;
	}

	public String getLength() {
		return length;
	}

	public void setLength(String length) {
		this.length = length;
	}

	public String getDisplay() {
		return display;
	}

	public void setDisplay(String display) {
		this.display = display;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getDropdown() {
		return dropdown;
	}

	public void setDropdown(String dropdown) {
		this.dropdown = dropdown;
	}
}
