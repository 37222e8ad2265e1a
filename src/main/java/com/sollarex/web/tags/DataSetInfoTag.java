/*
 * Emits script that creates a DataSetInfo linking a dataset to the enclosing Command tag,
 * initialises it with the command's name, and appends it to that command's _datasetInfos array.
 */
package com.sollarex.web.tags;

import com.sollarex.web.exception.TagException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;

public class DataSetInfoTag extends AbstractTag {

	private String dataset;
	private String submitType;
	private String alwayRefreshClient;

	@Override
	public int doStartTag() throws JspException {
		CommandTag commandTag = (CommandTag) getParent();
		if (commandTag == null) {
			throw new JspException("DataSetInfo必须在Command标签内");
		}
		// submitType defaults to "none" and alwayRefreshClient to "true". The latter is written
		// bare into init, so it must be a script literal.
		if (submitType == null) {
			submitType = "none";
		}
		if (isNull(alwayRefreshClient)) {
			alwayRefreshClient = "true";
		}

		JspWriter out = pageContext.getOut();

		String cmdName = commandTag.getName();

		try {
			// With command "save" and name "ds1", this writes var saveds1=new DataSetInfo('ds1');
			// then saveds1.init('save',...). saveds1 is then appended at the end of
			// save_datasetInfos.
			out.print("var "+cmdName+name+"=new DataSetInfo('"+name+"');");
			out.print(cmdName+name+".init('"+cmdName+"','"+dataset+"','"+submitType+"',"+alwayRefreshClient+");");
			out.print(cmdName+"_datasetInfos["+cmdName+"_datasetInfos.length]="+cmdName+name+";");
		} catch (Exception e) {
			// The exception is wrapped by its message only, without printing a trace.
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

	public String getSubmitType() {
		return submitType;
	}

	public void setSubmitType(String submitType) {
		this.submitType = submitType;
	}

	public String getAlwayRefreshClient() {
		return alwayRefreshClient;
	}

	public void setAlwayRefreshClient(String alwayRefreshClient) {
		this.alwayRefreshClient = alwayRefreshClient;
	}

}
