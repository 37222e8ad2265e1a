/*
 * Writes a script element that creates a Menu under the menuName attribute and initialises it with
 * the item attribute, only when nested directly in a MenuBarTag.
 */
package com.sollarex.web.tags;

import com.sollarex.web.exception.TagException;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.Tag;

public class MenuItemTag extends AbstractTag {
	String menuName;
	String item;

	@Override
	public int doStartTag() throws JspException {
		JspWriter out = pageContext.getOut();
		MenuBarTag menuBar = (MenuBarTag) this.getParent();
		StringBuffer sb = new StringBuffer();
		if (menuBar == null) {
			throw new TagException("menuItem标签必须在menu标签内");
		}
		try {
			sb.append("<script>");
			sb.append("var " + menuName + "= new Menu('" + menuName + "');");
			// item is inserted unquoted, so it must already be a script expression such as an
			// array literal; menuName serves both as the variable name and as the quoted
			// constructor argument.
			sb.append(menuName + ".init(" + item + ");");
			sb.append("</script>");
			out.print(sb);
		} catch (IOException e) {
			e.printStackTrace();
		}

		return Tag.EVAL_BODY_INCLUDE;
	}

	@Override
	public int doEndTag() throws JspException {
		return Tag.EVAL_BODY_INCLUDE;
	}

	public String getMenuName() {
		return menuName;
	}

	public void setMenuName(String menuName) {
		this.menuName = menuName;
	}

	public String getItem() {
		return item;
	}

	public void setItem(String item) {
		this.item = item;
	}

}
