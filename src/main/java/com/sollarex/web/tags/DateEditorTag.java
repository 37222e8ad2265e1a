package com.sollarex.web.tags;

import javax.servlet.jsp.JspException;

public class DateEditorTag extends AbstractTag {

	/**
	 * SKIP_BODY keeps nested content out of the output.
	 */
	@Override
	public int doStartTag() throws JspException {
		return SKIP_BODY;
	}

	@Override
	public int doEndTag() throws JspException {
		return SKIP_BODY;
	}

}
