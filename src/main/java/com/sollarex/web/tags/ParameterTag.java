/*
 * Declares a script Parameter for the enclosing CommandTag and appends it to that command's
 * parameter array; it must be nested directly in a CommandTag.
 */
package com.sollarex.web.tags;

import com.sollarex.web.exception.TagException;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.Tag;

public class ParameterTag extends AbstractTag {
	/**
	 * Defaults to empty, so an unset value still takes the two-argument branch; only an explicit
	 * null gives the one-argument form.
	 */
	private String value = "";

	@Override
	public int doStartTag() throws JspException {
		CommandTag commandTag = (CommandTag) this.getParent();
		if (commandTag == null) {
			throw new JspException("Parameter必须在Command标签内");
		}
		JspWriter out = pageContext.getOut();
		String cmdName = commandTag.getName();
		try {
			if (value == null) {
				out.print("var " + cmdName + name + " = new Parameter('" + name
						+ "');");
			} else {
				// The value passes through convertParam first and escapeJs second. The variable
				// joins command and parameter names, e.g. save and id give saveid, pushed onto
				// save_params.
				out.print("var " + cmdName + name + " = new Parameter('" + name
						+ "','" + TextTag.escapeJs(convertParam(value)) + "');");
			}
			out.print(cmdName + "_params[" + cmdName + "_params.length]="
					+ cmdName + name + ";");
		} catch (IOException e) {
			e.printStackTrace();
			throw new TagException(e.getMessage());
		}

		return Tag.EVAL_BODY_INCLUDE;
	}

	@Override
	public int doEndTag() throws JspException {
		return Tag.EVAL_BODY_INCLUDE;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

}
