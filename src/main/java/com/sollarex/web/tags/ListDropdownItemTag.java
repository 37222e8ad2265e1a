/*
 * Emits script that creates one ListDropdownItem with a label and a value and adds it to the
 * enclosing ListDropdown's object through addItem.
 */
package com.sollarex.web.tags;

import com.sollarex.web.exception.TagException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;

public class ListDropdownItemTag extends AbstractTag {

	private String label;

	private String value;

	@Override
	public int doStartTag() throws JspException {
		ListDropdownTag listDropdownTag = (ListDropdownTag) getParent();
		if (listDropdownTag == null) {
			throw new JspException("ListDropdownItem必须在ListDropdown标签内");
		}

		JspWriter out = pageContext.getOut();
		String listDropdownName = listDropdownTag.getName();
		try {
			// The item's variable takes name alone, with no parent prefix, and label and value are
			// double-quoted as given. With name "opt1", label "Yes" and value "1", this prints var
			// opt1 = new ListDropdownItem("opt1","Yes","1"); and then adds opt1 to the parent.
			out.print("var " + name + " = new ListDropdownItem(\"" + name
					+ "\",\"" + label + "\",\"" + value + "\");");
			out.print(listDropdownName + ".addItem(" + name + ");");
		} catch (Exception e) {
			throw new TagException(e.getMessage());
		}

		return EVAL_BODY_INCLUDE;
	}

	@Override
	public int doEndTag() throws JspException {
		return EVAL_BODY_INCLUDE;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

}
