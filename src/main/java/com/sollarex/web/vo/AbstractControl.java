/*
 * Holds the name that every page control shares; subclasses such as Text add their own value.
 */
package com.sollarex.web.vo;

/**
 * Base of the page controls sent to and from the client; IContext keeps only its instances.
 */
public abstract class AbstractControl {
	private String name;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
