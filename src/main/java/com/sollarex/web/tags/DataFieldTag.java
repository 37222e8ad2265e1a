/*
 * Emits script that builds one client-side DataField for a column and registers it with the
 * enclosing DataSet. The variable name joins the dataset's name and this tag's name. The field is
 * appended to the dataset's _fields array, which DataSetTag declares in its own start tag, so this
 * tag works only when nested inside a DataSet.
 */
package com.sollarex.web.tags;

import com.sollarex.web.exception.TagException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;

public class DataFieldTag extends AbstractTag {

	private String column;
	private String visiable;
	private String display;
	private String type;
	private String dropdown;
	private String length;
	private String width;
	private String minWidth;
	private String format;
	private String align;

	private String frozen;
	private String isEditor;

	@Override
	public int doStartTag() throws JspException {
		// A parent of another type fails at this cast before the null check is reached.
		DataSetTag dataSetTag = (DataSetTag) getParent();
		if (dataSetTag == null) {
			throw new JspException("DataField必须包含在DataSet里面");
		}
		String dataSetName = dataSetTag.getName();

		JspWriter out = pageContext.getOut();
		try {

			// Defaults are written into the fields themselves, so visiable becomes "true" and
			// align becomes "right" when not given.
			if (visiable == null) {
				visiable = "true";
			}
			if (align == null) {
				align = "right";
			}

			// With dataset "ds" and name "amount", the variable is dsamount, built with new
			// DataField('amount').
			out.print("var " + dataSetName + name
					+ " = new DataField(" + "'" + name + "');");

			// Only display goes through convertParam, and is escaped for the script string. Other
			// values are quoted as they are, except isEditor, which is a bare literal. An unset
			// quoted value arrives as 'null'.
			out.print(dataSetName + name + ".init('"
					+ TextTag.escapeJs(convertParam(display)) + "','"+column+"','" + type + "',"
					+ "'" + dropdown + "'," + "'" + length + "'," + "'"
					+ visiable + "','" + width + "',"+"'"+minWidth+"'," + "'" + format + "'," + "'"+align+"',"
					+ "'" + frozen + "'," + isEditor + ");");

			// Assigning at index length appends, so fields keep the order of the DataField tags in
			// the page, e.g. ds_fields[ds_fields.length]=dsamount;
			out.print(dataSetName + "_fields" + "[" + dataSetName
					+ "_fields.length]=" + dataSetName + name + ";");

		} catch (Exception e) {
			// Any exception, including one from convertParam or escapeJs, is reduced to its
			// message in a TagException.
			e.printStackTrace();
			throw new TagException(e.getMessage());
		}

		return EVAL_BODY_INCLUDE;
	}

	@Override
	public int doEndTag() throws JspException {
		return EVAL_BODY_INCLUDE;
	}

	public String getColumn() {
		return column;
	}

	public void setColumn(String column) {
		this.column = column;
	}

	public String getVisiable() {
		return visiable;
	}

	public void setVisiable(String visiable) {
		this.visiable = visiable;
	}

	public String getDisplay() {
		return display;
	}

	public void setDisplay(String display) {
		this.display = display;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getLength() {
		return length;
	}

	public void setLength(String length) {
		this.length = length;
	}

	public String getWidth() {
		return width;
	}

	public void setWidth(String width) {
		this.width = width;
	}

	public String getMinWidth() {
		return minWidth;
	}

	public void setMinWidth(String minWidth) {
		this.minWidth = minWidth;
	}

	public String getFormat() {
		return format;
	}

	public void setFormat(String format) {
		this.format = format;
	}

	public String getAlign() {
		return align;
	}

	public void setAlign(String align) {
		this.align = align;
	}

	public String getFrozen() {
		return frozen;
	}

	public void setFrozen(String frozen) {
		this.frozen = frozen;
	}

	public String getIsEditor() {
		return isEditor;
	}

	public void setIsEditor(String isEditor) {
		this.isEditor = isEditor;
	}

	public String getDropdown() {
		return dropdown;
	}

	public void setDropdown(String dropdown) {
		this.dropdown = dropdown;
	}

}
