/*
 * One dropdown option, held as a name, a label and a value; in the init tests an item added to
 * list sel comes back named sel0.
 */
package com.sollarex.web.vo;

public class ListDropdownItem {
	private String name;

	private String label;

	private String value;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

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
