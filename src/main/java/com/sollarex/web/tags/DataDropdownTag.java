/*
 * Emits inline script that creates and configures a client-side DataDropdown object for use inside
 * a View tag. The JSP container sets each attribute through its setter before doStartTag runs.
 * doStartTag then writes a constructor call and one init call carrying the dataset and field
 * names, followed by optional property assignments and callback registrations. The end tag writes
 * nothing.
 */
package com.sollarex.web.tags;

import com.sollarex.web.exception.TagException;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;

public class DataDropdownTag extends AbstractTag {

	private String dataset;
	private String idFieldName;
	private String textFieldName;
	private String parentIDFieldName;
	private String checkedFieldName;
	private String checkedFieldValue;
	private String isNodeExpand;

	private String selectBoxWidth;
	private String selectBoxHeight;
	private String treeLeafOnly;
	private String isCheckbox;
	private String onBeforeOpen;
	private String onBeforeSelect;
	private String onSelected;

	@Override
	public int doStartTag() throws JspException {
		// A parent of another type fails at this cast with a ClassCastException, so the
		// JspException below is reached only when there is no parent tag at all.
		ViewTag viewTag = (ViewTag) getParent();

		if (viewTag == null) {
			throw new JspException("DataDropdown必须在View标签内");
		}

		JspWriter out = pageContext.getOut();
		try {
			// The variable and the constructor argument both use name, so with name "dd1" this
			// prints var dd1 = new DataDropdown('dd1');
			out.print("var " + name
					+ " = new DataDropdown('" + name + "');");

			// The first six arguments are wrapped in double quotes, so an unset one arrives as the
			// string "null". isCheckbox, treeLeafOnly and isNodeExpand are written bare, so they
			// must hold script literals such as true or false, or they arrive as null.
			out.print(name + ".init(\"" + dataset + "\","
					+ "\"" + idFieldName + "\"," + "\""
					+ textFieldName + "\"," + "\""
					+ parentIDFieldName + "\"," + "\""
					+ checkedFieldName + "\"," + "\""
					+ checkedFieldValue + "\","
					+ isCheckbox + "," + treeLeafOnly + ","
					+ isNodeExpand + ");");
			// Size properties are assigned only when isNotNull accepts the value; otherwise the
			// client object keeps whatever it already has.
			if (isNotNull(selectBoxWidth)) {
				out.print(name + ".selectBoxWidth=\""
						+ selectBoxWidth + "\";");
			}
			if (isNotNull(selectBoxHeight)) {
				out.print(name + ".selectBoxHeight=\""
						+ selectBoxHeight + "\";");
			}
			// When isNodeExpand is unset, init has already received a bare null, and this
			// assignment then sets the property to true.
			if(isNull(this.isNodeExpand)){
				out.print(name + ".isNodeExpand=true;");
			}
			if (isNotNull(selectBoxHeight)) {
				out.print(name + ".selectBoxHeight=\""
						+ selectBoxHeight + "\";");
			}
			// Callbacks use a plain null check, so an empty attribute still registers an empty
			// string. The value goes inside double quotes as given.
			if (this.onBeforeOpen != null) {
				out.print(name + ".beforeOpen(\"" + onBeforeOpen
						+ "\");");
			}
			if (this.onBeforeSelect != null) {
				out.print(name
						+ ".beforeSelect(\"" + onBeforeSelect
						+ "\");");
			}
			if (this.onSelected != null) {
				out.print(name + ".selected(\"" + onSelected
						+ "\");");
			}
		} catch (IOException e) {
			// Only the IOException's message is carried into the TagException; the stack trace
			// goes to standard error.
			e.printStackTrace();
			throw new TagException(e.getMessage());
		}

		return EVAL_BODY_INCLUDE;
	}

	@Override
	public int doEndTag() throws JspException {
		return EVAL_BODY_INCLUDE;
	}

	public String getDataset() {
		return dataset;
	}

	public void setDataset(String dataset) {
		this.dataset = dataset;
	}

	public String getIdFieldName() {
		return idFieldName;
	}

	public void setIdFieldName(String idFieldName) {
		this.idFieldName = idFieldName;
	}

	public String getTextFieldName() {
		return textFieldName;
	}

	public void setTextFieldName(String textFieldName) {
		this.textFieldName = textFieldName;
	}

	public String getParentIDFieldName() {
		return parentIDFieldName;
	}

	public void setParentIDFieldName(String parentIDFieldName) {
		this.parentIDFieldName = parentIDFieldName;
	}

	public String getCheckedFieldName() {
		return checkedFieldName;
	}

	public void setCheckedFieldName(String checkedFieldName) {
		this.checkedFieldName = checkedFieldName;
	}

	public String getIsCheckbox() {
		return isCheckbox;
	}

	public void setIsCheckbox(String isCheckbox) {
		this.isCheckbox = isCheckbox;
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

	public void setOnBeforeSelect(String onBeforeSelect) {
		this.onBeforeSelect = onBeforeSelect;
	}

	public String getOnSelected() {
		return onSelected;
	}

	public void setOnSelected(String onSelected) {
		this.onSelected = onSelected;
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

	public String getCheckedFieldValue() {
		return checkedFieldValue;
	}

	public void setCheckedFieldValue(String checkedFieldValue) {
		this.checkedFieldValue = checkedFieldValue;
	}

	public String getTreeLeafOnly() {
		return treeLeafOnly;
	}

	public void setTreeLeafOnly(String treeLeafOnly) {
		this.treeLeafOnly = treeLeafOnly;
	}

	public String getIsNodeExpand() {
		return isNodeExpand;
	}

	public void setIsNodeExpand(String isNodeExpand) {
		this.isNodeExpand = isNodeExpand;
	}

}
