/*
 * Tests that BaseAction turns dataset records into maps and beans and turns beans back into
 * records, filters them by status, and fails with FrameException on a null dataset.
 */
package com.sollarex.web.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import com.sollarex.web.exception.FrameException;
import com.sollarex.web.vo.DataSet;
import com.sollarex.web.vo.Record;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class BaseActionTest {

	private static Record record(int status, String id, String name) {
		Record record = new Record();
		record.setStatus(status);
		record.setValue("id", id);
		record.setValue("name", name);
		// This column matches no Area property, which shows that maps keep it while beans drop it.
		record.setValue("unknown", "x");
		return record;
	}

	@Test
	public void convertsBetweenDatasetsAndObjects() {
		BaseAction action = new BaseAction();
		DataSet dataset = new DataSet();
		dataset.addRecord(record(1, "1", "甲"));
		dataset.addRecord(record(2, "2", "乙"));

		List<Map<String, String>> maps = action.datasetToMap(dataset);
		assertEquals("乙", maps.get(1).get("name"));
		// Three entries (id, name and unknown) and no status entry.
		assertEquals(3, maps.get(0).size());

		List<Area> all = action.datasetToList(dataset, Area.class);
		assertEquals(2, all.size());
		assertEquals(2, all.get(1).getId());

		// The strings are status values: only the second record has status 2 and none has 3, so
		// exactly one Area comes back.
		List<Area> inserted = action.datasetToList(dataset, Area.class, new String[] {"2", "3"});
		assertEquals(1, inserted.size());
		assertEquals("乙", inserted.get(0).getName());

		Area first = (Area) action.datasetToObject(dataset, Area.class);
		assertEquals(1, first.getId());
		DataSet empty = new DataSet();
		empty.setRecords(new ArrayList<Record>());
		// An empty record list gives null, not an exception.
		assertNull(action.datasetToObject(empty, Area.class));

		DataSet target = new DataSet();
		action.objectToDataset(first, target);
		assertEquals(1, target.getRecords().size());
		assertEquals("1", target.getRecords().get(0).getColumns().get("id").getValue());
		assertEquals("甲", target.getRecords().get(0).getColumns().get("name").getValue());
		// The bean's two properties give exactly two columns, with no class entry.
		assertEquals(2, target.getRecords().get(0).getColumns().size());

		assertThrows(FrameException.class, () -> action.datasetToMap(null));
		assertThrows(FrameException.class, () -> action.datasetToList(null, Area.class, new String[] {"1"}));
	}
}
