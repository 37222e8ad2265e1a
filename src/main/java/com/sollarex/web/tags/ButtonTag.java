/*
 * Renders a button as nested div markup inside an enclosing BodyTag. It also registers a script
 * with that body tag that creates and initialises a client-side Button object under the tag's
 * name. The label goes through convertParam and is then escaped for HTML in the markup and for
 * JavaScript in the script.
 */
package com.sollarex.web.tags;

import com.sollarex.web.exception.TagException;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;

public class ButtonTag extends AbstractTag
{
	private static final long serialVersionUID = 1L;
	
	// 标签
	private String label;
	
	// 图标
	private String icon;
	
	// 样式
	private String style;
	
	// 是否禁用 true:禁用 false:不禁用
	private String disabled;
	
	// 是否显示 true:显示 false:不显示
	private String visiable;

	// 点击
	private String onClick;

	// 开始标志
	public int doStartTag() throws JspException
	{
		// The body tag may be any ancestor, not only the direct parent; without one, the tag
		// fails.
		BodyTag bodyTag = (BodyTag) findAncestorWithClass(this, BodyTag.class);

		if (bodyTag == null)
			throw new JspException("Button必须在Body标签内");
		
		JspWriter out = pageContext.getOut();
		StringBuffer sb = new StringBuffer();

		try
		{
			// A local copy, so a pooled handler keeps the style attribute as the page set it.
			String style = this.style;
			if(isNull(disabled))
			{
				disabled = "false";
			}
			
			if(isNull(visiable)){
				visiable = "true";
			}
			
			// Any case of false hides the button, and the hiding style replaces the page's style
			// instead of adding to it.
			if (visiable.equalsIgnoreCase("false"))
			{// 不显示
				style = "display:none;";
			}
			
			sb.append("<div class=\"l-btn\" id=\"" + name + "\" style=\"" + style + "\"><div class=\"l-btn-l\"></div><div class=\"l-btn-r\"></div>");
			sb.append("<div class=\"l-btn-inner\">");
			
			if(isNotNull(icon))
			{
				sb.append("<img src=\"" + super.getBasePath() + "js/ligerUI/skins/icons/" + icon + "\" />");
			}
			
			sb.append(TextTag.escapeHtml(convertParam(label)) + "</div></div>");
			out.print(sb);
			
			// 绑定事件
			StringBuffer scripts = new StringBuffer();
			
			scripts.append("var " + name + " = new Button('" + name + "');");
			// disabled and visiable are written without quotes, so they must be JavaScript
			// literals. Name btnSave, label Save and the defaults give
			// btnSave.init("Save",false,true,"null"), because a null onClick becomes the text
			// null.
			scripts.append(name+".init(\""+TextTag.escapeJs(convertParam(label))+"\","+disabled+","+visiable+",\""+onClick+"\");");
			bodyTag.appendScripts(scripts);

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
		return EVAL_BODY_INCLUDE;
	}

	/**
	 * Reads and writes the id field inherited from TagSupport; the markup uses name, not id, for
	 * the element id.
	 */
	public String getId()
	{
		return id;
	}

	public void setId(String id)
	{
		this.id = id;
	}

	public String getLabel()
	{
		return label;
	}

	public void setLabel(String label)
	{
		this.label = label;
	}

	public String getIcon()
	{
		return icon;
	}

	public void setIcon(String icon)
	{
		this.icon = icon;
	}

	public String getOnClick()
	{
		return onClick;
	}

	public void setOnClick(String onClick)
	{
		this.onClick = onClick;
	}

	public String getDisabled()
	{
		return disabled;
	}

	public void setDisabled(String disabled)
	{
		this.disabled = disabled;
	}

	public String getVisiable()
	{
		return visiable;
	}

	public void setVisiable(String visiable)
	{
		this.visiable = visiable;
	}

	public String getStyle()
	{
		return style;
	}

	public void setStyle(String style)
	{
		this.style = style;
	}
	
}
