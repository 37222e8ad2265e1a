/*
 * Builds a tab container in two steps: doStartTag opens a div carrying the name and style, the
 * body, where TabItemTag writes its panes, lands inside it, and doEndTag closes the div and emits
 * a script that creates a Tab and calls init. The defaults set in doStartTag are read in doEndTag,
 * so both must run on the same instance in that order.
 */
package com.sollarex.web.tags;

import com.sollarex.web.exception.TagException;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.Tag;

public class TabTag extends AbstractTag {
	private String style;

	private String showContextMenu;

	private String dblClickToClose;
	
	private String onBeforeSelectTab;
	
	private String onAfterSelectTabItem;

	@Override
	public int doStartTag() throws JspException {
		JspWriter out = this.pageContext.getOut();
		try {
			// Both flags default to true and are later written unquoted as script literals.
			if (isNull(showContextMenu)) {
				showContextMenu = "true";
			}
			if(isNull(dblClickToClose)){
				dblClickToClose = "true";
			}
			
			// A null style is printed as style="null".
			out.print("<div id=\"" + name + "\" style=\"" + style + "\">");
		} catch (IOException e) {
			e.printStackTrace();
			throw new TagException(e.getMessage());
		}

		return Tag.EVAL_BODY_INCLUDE;
	}

	@Override
	public int doEndTag() throws JspException {
		JspWriter out = this.pageContext.getOut();
		try {
			out.print("</div>");
			// 生成1个script标签
			out.print("<script>");
			out.print("var "+name+" = new Tab('"+name+"');");
			// The callbacks are quoted names, so unset ones arrive as the text null; e.g. a tag
			// named tabs with defaults gives tabs.init(true,true,'null','null');
			out.print(name + ".init(" + showContextMenu + "," + dblClickToClose
					+ "," + "'" + onBeforeSelectTab + "'," + "'"
					+ onAfterSelectTabItem + "');");
			out.print("</script>");
		} catch (IOException e) {
			e.printStackTrace();
			throw new TagException(e.getMessage());
		}
		return Tag.EVAL_BODY_INCLUDE;
	}

	public String getOnBeforeSelectTab() {
		return onBeforeSelectTab;
	}

	public void setOnBeforeSelectTab(String onBeforeSelectTab) {
		this.onBeforeSelectTab = onBeforeSelectTab;
	}

	public String getOnAfterSelectTabItem() {
		return onAfterSelectTabItem;
	}

	public void setOnAfterSelectTabItem(String onAfterSelectTabItem) {
		this.onAfterSelectTabItem = onAfterSelectTabItem;
	}

	public String getShowContextMenu() {
		return showContextMenu;
	}

	public void setShowContextMenu(String showContextMenu) {
		this.showContextMenu = showContextMenu;
	}

	public String getDblClickToClose() {
		return dblClickToClose;
	}

	public void setDblClickToClose(String dblClickToClose) {
		this.dblClickToClose = dblClickToClose;
	}

	public String getStyle() {
		return style;
	}

	public void setStyle(String style) {
		this.style = style;
	}

}
