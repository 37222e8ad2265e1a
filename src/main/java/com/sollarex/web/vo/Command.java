/*
 * Holds an action and a method as plain strings, with no checks on either.
 */
package com.sollarex.web.vo;

public class Command {
	private String action;

	private String method;

	public String getAction() {
		return action;
	}

	public void setAction(String action) {
		this.action = action;
	}

	public String getMethod() {
		return method;
	}

	public void setMethod(String method) {
		this.method = method;
	}
}
