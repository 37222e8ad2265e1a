/*
 * Renders the page's body element and gathers JavaScript from nested tags, which add code through
 * appendScripts and appendEndScripts while the body is processed. When the tag closes, it writes a
 * script block whose $(function(){...}) callback calls initBody according to action and
 * onAfterLoadPage, followed by the collected scripts and then the end scripts.
 */
package com.sollarex.web.tags;

import com.sollarex.web.exception.TagException;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;

/**
 * Body标签
 */
public class BodyTag extends AbstractTag
{
	// 样式
	private String style;
	
	//页面请求URL
	private String action;

	// 页面加载完成后执行方法
	private String onAfterLoadPage;

	// 脚本
	private StringBuffer scripts;
	
	// 尾部脚本
	private StringBuffer endScripts;

	// 开始标志
	public int doStartTag() throws JspException
	{
		JspWriter out = pageContext.getOut();
		try
		{
			// The buffers are created fresh on each start, so nested tags must append only after
			// this call.
			scripts = new StringBuffer();
			endScripts = new StringBuffer();
			
			out.print("<body");
			
			if(isNotNull(style))
			{
				out.append(" style=\"" + style + "\"");
			}
			
			out.append(">");
			
			return BodyTag.EVAL_BODY_INCLUDE;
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
			out.println("</body>");
			
			// scripts is never null once doStartTag has run, so the script block is written on
			// every page.
			if(isNotNull(onAfterLoadPage)||isNotNull(scripts))
			{
				out.println("<script>");
				out.print("$(function (){");
				// With action "a.B" and onAfterLoadPage "ready", this writes
				// initBody("a.B","ready"); without action it writes initBody(null);ready(); and
				// with neither set, nothing goes inside the callback.
				if(isNotNull(onAfterLoadPage)&&isNull(action))
				{
					out.print("initBody(null);" + onAfterLoadPage + "();");
				}else if(isNotNull(onAfterLoadPage)&&isNotNull(action))
				{
					out.print("initBody(\""+action+"\",\"" + onAfterLoadPage + "\");");
				}else if(isNotNull(action))
				{
					out.print("initBody(\""+action+"\");");
				}
				
				out.print("});");
				
				if(isNotNull(scripts))
				{
					out.println(scripts);
				}
				if(isNotNull(endScripts))
				{
					out.println(endScripts);
				}
				out.println("</script>");
			}
			
			return EVAL_BODY_INCLUDE;
		}
		catch (IOException e)
		{
			e.printStackTrace();
			throw new TagException(e.getMessage());
		}
	}

	public String getStyle()
	{
		return style;
	}

	public void setStyle(String style)
	{
		this.style = style;
	}

	public String getOnAfterLoadPage()
	{
		return onAfterLoadPage;
	}

	public void setOnAfterLoadPage(String onAfterLoadPage)
	{
		this.onAfterLoadPage = onAfterLoadPage;
	}
	
	public void appendScripts(StringBuffer scripts)
	{
		this.scripts.append(scripts);
	}
	/**
	 * 将脚本追加到最后面
	 * @param scripts
	 */
	public void appendEndScripts(StringBuffer scripts)
	{
		endScripts.append(scripts);
	}

	public String getAction()
	{
		return action;
	}

	public void setAction(String action)
	{
		this.action = action;
	}
	
	
}
