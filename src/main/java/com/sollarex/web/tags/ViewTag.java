/*
 * JSP tag that opens a script element and declares basePath before its body, then closes the
 * element after the body, so the nested tags' script lands inside one script block.
 */
package com.sollarex.web.tags;

import com.sollarex.web.exception.TagException;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;

/**
 * View标签，包含Command、DataSet及各下拉框标签输出的脚本
 */
public class ViewTag extends AbstractTag
{
	// 开始标志
	public int doStartTag() throws JspException
	{
		JspWriter out = pageContext.getOut();
		try
		{
			out.print("<script>");
			out.print("var basePath = '" + getBasePath() + "';");
			// EVAL_BODY_INCLUDE writes the body to the same writer, which places the nested tags'
			// output between the opening and closing script tags.
			return EVAL_BODY_INCLUDE;
		}
		catch (IOException e)
		{
			e.printStackTrace();
			throw new TagException(e.getMessage());
		}
	}

	// 结束标志
	public int doEndTag() throws JspException
	{
		JspWriter out = pageContext.getOut();
		try
		{
			out.print("</script>");
			return EVAL_PAGE;
		}
		catch (IOException e)
		{
			e.printStackTrace();
			throw new TagException(e.getMessage());
		}
	}
}
