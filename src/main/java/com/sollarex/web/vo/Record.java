/*
 * One dataset row: a status number and a map from column name to Column, filled one cell at a time
 * through setValue.
 */
package com.sollarex.web.vo;

import java.util.HashMap;
import java.util.Map;

public class Record {
	private int status;

	private Map<String, Column> columns;

	public void setValue(String column, String value) {
		if(columns == null) {
			columns = new HashMap<String, Column>();
		}
		// Each call stores a new Column, so writing the same column twice keeps only the last
		// value.
		Column col = new Column();
		col.setValue(value);
		columns.put(column, col);
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public Map<String, Column> getColumns() {
		return columns;
	}

	public void setColumns(Map<String, Column> columns) {
		this.columns = columns;
	}
}
