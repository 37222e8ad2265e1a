/*
 * Writes one tab pane for an enclosing TabTag: a div carrying the tab id, title and optional
 * flags, holding either an iframe for src or a div showing the title. All output happens in
 * doEndTag, so the body included by doStartTag is written ahead of the pane.
 */
package com.sollarex.web.tags;

import com.sollarex.web.exception.TagException;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.Tag;

public class TabItemTag extends AbstractTag {
	private String title;
	
	private String style;
	
	private String src;
	
	private String showClose;
	
	private String selected;

	@Override
	public int doEndTag() throws JspException {
		// 判断是否在tab标签内
		TabTag tabTag = (TabTag) this.getParent();
		if (tabTag == null) {
			throw new JspException("tabItem必须在tab标签内");
		}
		JspWriter out = pageContext.getOut();
		try {
			// Defaults are written back into the fields; only a case-insensitive true adds the
			// showClose or lselected attribute.
			if(isNull(showClose)){
				showClose = "false";
			}
			if(isNull(selected)){
				selected = "false";
			}
			
			out.print("<div tabid=\"" + name + "\" title=\"" + title + "\"");
			if (showClose.equalsIgnoreCase("true")) {
				out.print("showClose = \"true\" ");
			}
			if (selected.equalsIgnoreCase("true")) {
				out.print("lselected = \"true\" ");
			}
			out.print(">");
			// src为空，生成div标签，否则生成iframe标签
			if (isNotNull(src)) {
				// Any src without http anywhere in it, in any case, gets the base path prefixed,
				// e.g. page/a.jsp becomes the base path followed by page/a.jsp; the result then
				// runs through convertParam and escapeHtml in that order.
				if(src.toLowerCase().indexOf("http")<0){
					src = getBasePath()+src;
				}
				src = convertParam(src);
				out.print("<iframe frameborder=\"0\" src=\"" + TextTag.escapeHtml(src)
						+ "\" style=\"" + style + "\"></iframe>");
			} else {
				out.print("<div style=\"" + style + "\">" + title
						+ "</div>");
			}

			out.print("</div>");
		} catch (IOException e) {
			e.printStackTrace();
			throw new TagException(e.getMessage());
		}
		return Tag.EVAL_BODY_INCLUDE;
	}

	@Override
	public int doStartTag() throws JspException {

		return Tag.EVAL_BODY_INCLUDE;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getStyle() {
		return style;
	}

	public void setStyle(String style) {
		this.style = style;
	}

	public String getSrc() {
		return src;
	}

	public void setSrc(String src) {
		this.src = src;
	}

	public String getShowClose() {
		return showClose;
	}

	public void setShowClose(String showClose) {
		this.showClose = showClose;
	}

	public String getSelected() {
		return selected;
	}

	public void setSelected(String selected) {
		this.selected = selected;
	}

}
