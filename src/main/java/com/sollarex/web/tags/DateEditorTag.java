package com.sollarex.web.tags;

import javax.servlet.jsp.JspException;

public class DateEditorTag extends AbstractTag {

	/**
	 * Returning 0, the value of SKIP_BODY, keeps nested content out of the output.
	 */
	@Override
	public int doStartTag() throws JspException {
		return 0;
	}

	@Override
	public int doEndTag() throws JspException {
		return 0;
	}

}
