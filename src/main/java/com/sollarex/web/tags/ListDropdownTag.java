/*
 * Emits client-side script that creates a ListDropdown object named after the tag and configures
 * it from the tag attributes. It must sit inside a ViewTag and writes bare statements with no
 * script element of its own; the body is then included as usual.
 */
package com.sollarex.web.tags;

import com.sollarex.web.exception.TagException;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.Tag;

public class ListDropdownTag extends AbstractTag {
	private String selectBoxWidth;
	private String selectBoxHeight;
	private String onBeforeOpen;
	private String onBeforeSelect;
	private String onSelected;

	@Override
	public int doStartTag() throws JspException {
		// Any parent that is not a ViewTag fails at this cast with a ClassCastException; the null
		// check only covers a tag with no parent.
		ViewTag viewTag = (ViewTag) this.getParent();
		if (viewTag == null) {
			throw new JspException("ListDropdown必须在View标签内");
		}
		JspWriter out = this.pageContext.getOut();
		try {
			out.print("var " + name + " = new ListDropdown('" + name + "');");
			// Size attributes go through isNotNull, while the three callbacks below are only
			// checked against null, so a callback set to an empty string still emits a call.
			// Example: name dd with width 200 gives dd.selectBoxWidth="200";
			if (isNotNull(selectBoxWidth)) {
				out.print(name + ".selectBoxWidth=\"" + selectBoxWidth + "\";");
			}
			if (isNotNull(selectBoxHeight)) {
				out.print(name + ".selectBoxHeight=\"" + selectBoxHeight
						+ "\";");
			}
			if (onBeforeOpen != null) {
				out.print(name + ".beforeOpen(\"" + onBeforeOpen + "\");");
			}
			if (onBeforeSelect != null) {
				out.print(name + ".beforeSelect(\"" + onBeforeSelect + "\");");
			}
			if (onSelected != null) {
				out.print(name + ".selected(\"" + onSelected + "\");");
			}
		} catch (IOException e) {
			e.printStackTrace();
			throw new TagException(e.getMessage());
		}
		return Tag.EVAL_BODY_INCLUDE;
	}

	@Override
	public int doEndTag() throws JspException {
		return Tag.EVAL_BODY_INCLUDE;
	}

	public String getOnBeforeOpen() {
		return onBeforeOpen;
	}

	public void setOnBeforeOpen(String onBeforeOpen) {
		this.onBeforeOpen = onBeforeOpen;
	}

	public String getOnBeforeSelect() {
		return onBeforeSelect;
	}

	public String getSelectBoxWidth() {
		return selectBoxWidth;
	}

	public void setSelectBoxWidth(String selectBoxWidth) {
		this.selectBoxWidth = selectBoxWidth;
	}

	public String getSelectBoxHeight() {
		return selectBoxHeight;
	}

	public void setSelectBoxHeight(String selectBoxHeight) {
		this.selectBoxHeight = selectBoxHeight;
	}

	public void setOnBeforeSelect(String onBeforeSelect) {
		this.onBeforeSelect = onBeforeSelect;
	}

	public String getOnSelected() {
		return onSelected;
	}

	public void setOnSelected(String onSelected) {
		this.onSelected = onSelected;
	}

}
