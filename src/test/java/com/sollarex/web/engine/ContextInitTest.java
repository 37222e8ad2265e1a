/*
 * Posts page controls to ContextInit and checks that the action's init sees them as typed controls
 * and that its changes come back in the controls array; a class that is no BaseAction gets an
 * error and no controls.
 */
package com.sollarex.web.engine;

import static com.sollarex.web.engine.ServletTestSupport.ACTION;
import static com.sollarex.web.engine.ServletTestSupport.NOT_AN_ACTION;
import static com.sollarex.web.engine.ServletTestSupport.post;
import static com.sollarex.web.engine.ServletTestSupport.reply;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sollarex.web.common.tools.Code;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.junit.Test;

public class ContextInitTest {

	/**
	 * Only the class is posted; ContextInit calls init without any method name.
	 */
	private static final String ACTION_IN = "{\"action\":\"" + ACTION + "\"}";

	/**
	 * Finds a reply control by name and fails the test when none matches.
	 */
	private static JSONObject control(JSONObject reply, String name) {
		for (Object control : reply.getJSONArray("controls")) {
			if (((JSONObject) control).getString("name").equals(name)) {
				return (JSONObject) control;
			}
		}
		throw new AssertionError("no control " + name);
	}

	@Test
	public void returnsTheItemsThatInitAdds() throws Exception {
		JSONObject reply = reply(post(new ContextInit(),
				"actionIn", ACTION_IN,
				"textIn", "[{\"name\":\"memo\",\"value\":\"x\"}]",
				"listdropdownIn", "[{\"name\":\"sel\"}]"));

		JSONArray items = control(reply, "sel").getJSONArray("items");
		assertEquals(1, items.size());
		// The added item is named after its list plus its index, sel0 here, since no items were
		// posted.
		assertEquals("sel0", items.getJSONObject(0).getString("name"));
		assertEquals("丙", items.getJSONObject(0).getString("label"));
		assertEquals("c", items.getJSONObject(0).getString("value"));
		// The posted text comes back with its value even though init never touched it.
		assertEquals("x", control(reply, "memo").getString("value"));
	}

	@Test
	public void typesPostedControlsAndReportsTheLicence() throws Exception {
		JSONObject reply = reply(post(new ContextInit(),
				"actionIn", ACTION_IN,
				"listdropdownIn", "[{\"name\":\"sel\",\"items\":[{\"name\":\"sel0\",\"label\":\"甲\",\"value\":\"a\"},"
						+ "{\"name\":\"sel1\",\"label\":\"乙\",\"value\":\"b\"}]}]",
				"datasetIn", "[{\"name\":\"ds\",\"fields\":[{\"name\":\"f\",\"column\":\"areaName\"}]}]"));

		JSONArray items = control(reply, "sel").getJSONArray("items");
		// b is removed and c is appended after a, leaving two items in that order.
		assertEquals(2, items.size());
		assertEquals("a", items.getJSONObject(0).getString("value"));
		assertEquals("c", items.getJSONObject(1).getString("value"));
		// The posted dataset makes init add a text control holding the first field's column.
		assertEquals("areaName", control(reply, "column").getString("value"));
		assertEquals("产品许可证已过期，请联系示例科技", Code.decode(reply.getString("error")));

		reply = reply(post(new ContextInit(), "actionIn", "{\"action\":\"" + NOT_AN_ACTION + "\"}"));
		// The reply has no controls key at all, so init never ran for the refused class.
		assertFalse(reply.containsKey("controls"));
		assertTrue(Code.decode(reply.getString("error")).contains("不是BaseAction的子类"));
	}
}
