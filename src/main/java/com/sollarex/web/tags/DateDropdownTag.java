/*
 * Emits script, inside a View tag, that creates a client-side DateDropdown and initialises it with
 * a format, a time flag and an initial value. When a date-change callback is given, the script
 * also registers it.
 */
package com.sollarex.web.tags;

import com.sollarex.web.exception.TagException;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;

public class DateDropdownTag extends AbstractTag {

	private String format;
	private String showTime;

	private String initValue;

	private String onChangeDate;

	@Override
	public int doStartTag() throws JspException {
		ViewTag viewTag = (ViewTag) getParent();

		if (viewTag == null) {
			throw new JspException("DateDropdown必须在View标签内");
		}

		JspWriter out = pageContext.getOut();
		try {
			out.print("var " + name + " = new DateDropdown('" + name + "');");

			// format and initValue are quoted while showTime is bare. With name "d1", format
			// "yyyy-MM-dd", showTime false and no initValue, this prints
			// d1.init('yyyy-MM-dd',false,'null');
			out.print(name + ".init('" + format + "'," + showTime + ",'" + initValue + "');");
			// The callback is registered only for a non-null attribute, inside double quotes as
			// given.
			if (onChangeDate != null) {
				out.print(name + ".changeDate(\"" + onChangeDate + "\");");
			}
			
		} catch (IOException e) {
			e.printStackTrace();
			throw new TagException(e.getMessage());
		}
		return EVAL_BODY_INCLUDE;
	}

	@Override
	public int doEndTag() throws JspException {
		return EVAL_BODY_INCLUDE;
	}

	public String getOnChangeDate() {
		return onChangeDate;
	}

	public void setOnChangeDate(String onChangeDate) {
		this.onChangeDate = onChangeDate;
	}

	public String getFormat() {
		return format;
	}

	public void setFormat(String format) {
		this.format = format;
	}

	public String getShowTime() {
		return showTime;
	}

	public void setShowTime(String showTime) {
		this.showTime = showTime;
	}

	public String getInitValue() {
		return initValue;
	}

	public void setInitValue(String initValue) {
		this.initValue = initValue;
	}

}
