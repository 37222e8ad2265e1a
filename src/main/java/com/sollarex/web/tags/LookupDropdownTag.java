/*
 * Emits script that creates a LookupDropdown and calls its init with a title, size, URL,
 * window-button flags and a selection callback. Missing attributes are first filled with defaults,
 * which are written back into the fields, and contextRelative is checked before anything is
 * printed. It must sit inside a ViewTag.
 */
package com.sollarex.web.tags;

import com.sollarex.web.exception.TagException;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.Tag;

public class LookupDropdownTag extends AbstractTag {
	private String title;

	private String width;

	private String height;
	
	private String url;
	
	private String contextRelative;
	
	private String onSelectOK;
	
	private String showClose;
	
	private String showToggle;
	
	private String showMax;
	
	private String showMin;
	
	@Override
	public int doStartTag() throws JspException {
		// A parent of another type fails at this cast; only a missing parent reaches the message
		// below.
		ViewTag viewTag = (ViewTag)getParent();
		if(viewTag == null) {
			throw new JspException("DataSet必须在View标签内");
		}				
		
		JspWriter out = pageContext.getOut();
		try {
			// Defaults are 700 by 300, not context-relative, with close, maximize and toggle
			// buttons shown and minimize hidden.
			if(isNull(width)){
				width = "700";
			}
			if(isNull(height)){
				height = "300";
			}
			if(isNull(contextRelative)){
				contextRelative = "false";
			}
			if(isNull(showClose)){
				showClose = "true";
			}
			if(isNull(showMax)){
				showMax = "true";
			}
			if(isNull(showMin)){
				showMin = "false";
			}
			if(isNull(showToggle)){
				showToggle = "true";
			}
			// Any case of true or false passes, e.g. TRUE; anything else stops the tag before
			// output, and Boolean.parseBoolean below reads the same value case-insensitively.
			if(!(contextRelative.equalsIgnoreCase("true")||contextRelative.equalsIgnoreCase("false"))){
				throw new TagException(name+"标签属性contextRelative必须为true或false");
			}
			
			out.print("var "+name+" = new LookupDropdown('"+name+"');");
			// When not context-relative, the URL is emitted as the script expression basePath +
			// '...', so a page-side basePath variable must exist; e.g. url /a.do becomes basePath
			// + '/a.do'. Flags are written unquoted as script literals, while a null title or
			// onSelectOK becomes the quoted text null.
			if(!Boolean.parseBoolean(contextRelative)){
				out.print(name+".init('"+title+"','"+width+"','"+height+"',basePath + '"+url+"',"+showClose+","+showMax+","+showMin+","+showToggle+",'"+onSelectOK+"');");
			}else{
				out.print(name+".init('"+title+"','"+width+"','"+height+"','"+url+"',"+showClose+","+showMax+","+showMin+","+showToggle+",'"+onSelectOK+"');");
			}
			
			
			return Tag.EVAL_BODY_INCLUDE;
		} catch (IOException e) {
			e.printStackTrace();
			throw new TagException(e.getMessage());
		}
	}

	@Override
	public int doEndTag() throws JspException {
		return Tag.EVAL_BODY_INCLUDE;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getWidth() {
		return width;
	}

	public void setWidth(String width) {
		this.width = width;
	}

	public String getHeight() {
		return height;
	}

	public void setHeight(String height) {
		this.height = height;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getOnSelectOK() {
		return onSelectOK;
	}

	public void setOnSelectOK(String onSelectOK) {
		this.onSelectOK = onSelectOK;
	}

	public String getContextRelative() {
		return contextRelative;
	}

	public void setContextRelative(String contextRelative) {
		this.contextRelative = contextRelative;
	}

	public String getShowClose() {
		return showClose;
	}

	public void setShowClose(String showClose) {
		this.showClose = showClose;
	}

	public String getShowToggle() {
		return showToggle;
	}

	public void setShowToggle(String showToggle) {
		this.showToggle = showToggle;
	}

	public String getShowMax() {
		return showMax;
	}

	public void setShowMax(String showMax) {
		this.showMax = showMax;
	}

	public String getShowMin() {
		return showMin;
	}

	public void setShowMin(String showMin) {
		this.showMin = showMin;
	}


}
