/*
 * Emits script that declares a client-side DataSet and an empty name_fields array, which nested
 * DataField tags then fill in page order.
 */
package com.sollarex.web.tags;

import com.sollarex.web.exception.TagException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;

public class DataSetTag extends AbstractTag {

	/**
	 * -1 is what init receives when no pageSize is given. It is quoted, so the script sees the
	 * string '-1'.
	 */
	private int pageSize = -1;
	private String loadDataCommand;

	@Override
	public int doStartTag() throws JspException {
		ViewTag viewTag = (ViewTag) getParent();
		if (viewTag==null) {
			throw new JspException("DataSet必须在View标签内");
		}

		JspWriter out = pageContext.getOut();
		try {

			out.print("var " + name + "=new DataSet('" + name + "');");
			// An unset loadDataCommand arrives quoted as 'null'.
			out.print(name + ".init('" + pageSize + "','" + loadDataCommand
					+ "');");
			out.print("var " + name + "_fields=new Array();");

		} catch (Exception e) {
			throw new TagException(e.getMessage());
		}

		return EVAL_BODY_INCLUDE;
	}

	@Override
	public int doEndTag() throws JspException {
		return EVAL_BODY_INCLUDE;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public String getLoadDataCommand() {
		return loadDataCommand;
	}

	public void setLoadDataCommand(String loadDataCommand) {
		this.loadDataCommand = loadDataCommand;
	}

}
