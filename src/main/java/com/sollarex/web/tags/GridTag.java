/*
 * Renders a grid inside a Body tag. A div named by the tag's name goes straight to the page, while
 * the script that creates and initialises the client-side Grid is handed to the enclosing BodyTag
 * instead of being printed here. The dataset attribute is required, and most flag attributes get
 * defaults before being written. The div id and the Grid's name both come from name.
 */
package com.sollarex.web.tags;

import com.sollarex.web.exception.TagException;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;

public class GridTag extends AbstractTag {

	private String dataset;
	private String toolbar;
	private String width;
	private String height;

	private String cssClass;
	private String dateFormat;
	private String mouseoverRowCssClass;
	private String headerImg;
	private String isCheck;
	private String alternatingRow;
	private String allowAdjustColWidth;
	private String enabledSort;

	private String rownumbers;

	private String selectRowButtonOnly;

	private String onSelectRow;
	private String onDblClickRow;

	@Override
	public int doStartTag() throws JspException {
		BodyTag bodyTag = (BodyTag) getParent();
		if (bodyTag == null) {
			throw new JspException("Grid必须在Body标签内");
		}

		JspWriter out = pageContext.getOut();
		try {
			// A missing or blank dataset throws a TagException that propagates directly, since the
			// catch below only takes IOException. Nothing has been written to the page at that
			// point.
			if (dataset == null || dataset.trim().isEmpty()) {
				throw new TagException("Grid标签[" + name + "]dataset属性不能为空");
			}
			// Defaults are stored back into the fields. isCheck, alternatingRow,
			// allowAdjustColWidth, enabledSort and rownumbers become "true", selectRowButtonOnly
			// becomes "false", and height becomes "auto".
			if(isNull(isCheck)){
				isCheck="true";
			}
			if(isNull(alternatingRow)){
				alternatingRow="true";
			}
			if(isNull(allowAdjustColWidth)){
				allowAdjustColWidth="true";
			}
			if(isNull(enabledSort)){
				enabledSort="true";
			}
			if(isNull(height)){
				height="auto";
			}
			if(isNull(rownumbers)){
				rownumbers="true";
			}
			if(isNull(selectRowButtonOnly)){
				selectRowButtonOnly="false";
			}
			
			// The div is printed at the tag's place in the page; only the script goes through
			// BodyTag.
			out.print("<div id=\"" + name
					+ "\" style=\"margin: 2px;\"></div>");
			StringBuffer scripts = new StringBuffer();

			scripts.append("var " + name + "=new Grid('" + name + "');");
			// String attributes are single-quoted, so unset ones such as toolbar or cssClass
			// arrive as 'null'. The six flag values are written bare, so they must be script
			// literals like true. The two callback names come last, also quoted.
			scripts.append(name + ".init('" + dataset + "'," + "'"
					+ toolbar + "'," + "'"
					+ width + "'," + "'"
					+ height + "'," + "'"
					+ cssClass + "'," + "'"
					+ dateFormat + "'," + "'"
					+ mouseoverRowCssClass + "'," + "'"
					+ headerImg + "'," + isCheck + ","
					+ alternatingRow + "," + allowAdjustColWidth + ","
					+ enabledSort + ","+
					rownumbers+","+selectRowButtonOnly+","+
					"'"+onSelectRow+"'," + "'"+onDblClickRow+"');");

			// appendScripts receives the buffer for BodyTag to handle, which is why the parent
			// must be cast to BodyTag above.
			bodyTag.appendScripts(scripts);

		} catch (IOException e) {
			e.printStackTrace();
			throw new TagException(e.getMessage());
		}

		return EVAL_BODY_INCLUDE;
	}

	@Override
	public int doEndTag() throws JspException {
		return SKIP_BODY;
	}
	
	public String getDataset() {
		return dataset;
	}

	public void setDataset(String dataset) {
		this.dataset = dataset;
	}

	public String getToolbar() {
		return toolbar;
	}

	public void setToolbar(String toolbar) {
		this.toolbar = toolbar;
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

	public String getCssClass() {
		return cssClass;
	}

	public void setCssClass(String cssClass) {
		this.cssClass = cssClass;
	}

	public String getDateFormat() {
		return dateFormat;
	}

	public void setDateFormat(String dateFormat) {
		this.dateFormat = dateFormat;
	}

	public String getMouseoverRowCssClass() {
		return mouseoverRowCssClass;
	}

	public void setMouseoverRowCssClass(String mouseoverRowCssClass) {
		this.mouseoverRowCssClass = mouseoverRowCssClass;
	}

	public String getHeaderImg() {
		return headerImg;
	}

	public void setHeaderImg(String headerImg) {
		this.headerImg = headerImg;
	}

	public String getIsCheck() {
		return isCheck;
	}

	public void setIsCheck(String isCheck) {
		this.isCheck = isCheck;
	}

	public String getAlternatingRow() {
		return alternatingRow;
	}

	public void setAlternatingRow(String alternatingRow) {
		this.alternatingRow = alternatingRow;
	}

	public String getAllowAdjustColWidth() {
		return allowAdjustColWidth;
	}

	public void setAllowAdjustColWidth(String allowAdjustColWidth) {
		this.allowAdjustColWidth = allowAdjustColWidth;
	}

	public String getEnabledSort() {
		return enabledSort;
	}

	public void setEnabledSort(String enabledSort) {
		this.enabledSort = enabledSort;
	}

	public String getRownumbers() {
		return rownumbers;
	}

	public void setRownumbers(String rownumbers) {
		this.rownumbers = rownumbers;
	}

	public String getOnSelectRow() {
		return onSelectRow;
	}

	public void setOnSelectRow(String onSelectRow) {
		this.onSelectRow = onSelectRow;
	}

	public String getOnDblClickRow() {
		return onDblClickRow;
	}

	public void setOnDblClickRow(String onDblClickRow) {
		this.onDblClickRow = onDblClickRow;
	}

	public String getSelectRowButtonOnly() {
		return selectRowButtonOnly;
	}

	public void setSelectRowButtonOnly(String selectRowButtonOnly) {
		this.selectRowButtonOnly = selectRowButtonOnly;
	}

}
