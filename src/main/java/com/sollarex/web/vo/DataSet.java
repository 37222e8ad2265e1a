/*
 * Carries one named dataset: its paging figures, its field definitions and its records, with the
 * records built up one at a time through addRecord.
 */
package com.sollarex.web.vo;

import java.util.ArrayList;
import java.util.List;

public class DataSet {
	private String name;

	private int pageSize;

	/**
	 * This value is stored as given and is not derived here; in the engine test, 25 records at 10
	 * a page come back as 3.
	 */
	private int pageCount;

	private int recordCount;

	private List<DataField> fields;

	private List<Record> records;

	public void addRecord(Record record) {
		// The records list stays null until the first add or setRecords, so getRecords on a fresh
		// dataset returns null.
		if(records == null) {
			records = new ArrayList<Record>();
		}
		records.add(record);
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public int getPageCount() {
		return pageCount;
	}

	public void setPageCount(int pageCount) {
		this.pageCount = pageCount;
	}

	public int getRecordCount() {
		return recordCount;
	}

	public void setRecordCount(int recordCount) {
		this.recordCount = recordCount;
	}

	public List<DataField> getFields() {
		return fields;
	}

	public void setFields(List<DataField> fields) {
		this.fields = fields;
	}

	public List<Record> getRecords() {
		return records;
	}

	public void setRecords(List<Record> records) {
		this.records = records;
	}
}
