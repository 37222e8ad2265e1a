/*
 * Writes an empty div with the tag name as its id and then includes the tag body after the closed
 * div; MenuItemTag requires this tag as its direct parent.
 */
package com.sollarex.web.tags;

import com.sollarex.web.exception.TagException;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.Tag;

public class MenuBarTag extends AbstractTag {
	@Override
	public int doStartTag() throws JspException {
		JspWriter out = pageContext.getOut();
		try {
			out.print("<div id=\"" + name + "\">");
			out.print("</div>");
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

}
