/*
 * Test action whose methods the servlets call by name with an action context, and whose init
 * override edits the controls of a page being set up.
 */
package com.sollarex.web.action;

import com.sollarex.web.common.constants.FrameConstants;
import com.sollarex.web.vo.DataSet;
import com.sollarex.web.vo.ListDropdown;
import com.sollarex.web.vo.Text;

import java.util.List;

/**
 * Action that the servlet tests call by name.
 */
public class SampleAction extends BaseAction {

	/**
	 * Renames the inserted records of dsArea with the posted suffix and writes them back as the
	 * dataset's only records.
	 */
	public void query(IActionContext context) {
		DataSet dataset = context.getDataset("dsArea");
		// Only records whose status equals RECORD_INSERT are kept; in the engine test that is the
		// status-2 record, which comes back as 乙区.
		List<Area> areas = datasetToList(dataset, Area.class, new String[] {FrameConstants.RECORD_INSERT});
		for (Area area : areas) {
			area.setName(area.getName() + context.getParameterValue("suffix"));
		}
		// Clearing first leaves only the rebuilt rows in the reply, which is one record in the
		// engine test.
		dataset.setRecords(null);
		listToDataset(areas, dataset);
		// Copies the posted text into a parameter; the engine test sees its line breaks as br tags
		// in the reply.
		context.setParameterValue("memo", context.getTextValue("memo"));
		hitInfoMessage("已保存" + areas.size() + "条");
	}

	public void redirect(IActionContext context) {
		sendRedirect("done.jsp");
	}

	public void ping(IActionContext context) {
		context.setParameterValue("pong", "1");
	}

	/**
	 * Drops the item of value b from the dropdown sel, adds one of value c, and, when a dataset
	 * was posted, adds a text holding its first field's column.
	 */
	@Override
	public void init(IContext context) {
		ListDropdown dropdown = (ListDropdown) context.getControl("sel");
		// When no b item was posted, as in the first init test, the removal changes nothing and
		// only 丙/c remains.
		dropdown.removeItemByValue("b");
		dropdown.addItem("丙", "c");
		// The null check skips the text when no datasets were posted, as in the first init test.
		if (context.getDatasets() != null) {
			Text text = new Text();
			text.setName("column");
			text.setValue(context.getDataset("ds").getFields().get(0).getColumn());
			context.addControl(text);
		}
	}
}
