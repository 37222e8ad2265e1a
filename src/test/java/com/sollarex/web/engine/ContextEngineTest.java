/*
 * Posts a whole context to ContextEngine as form fields holding JSON, and checks that the action
 * runs on it and that the reply carries the parameters, recomputed page counts, rewritten records
 * and encoded messages; it also checks a redirect and the errors for a missing or wrong action
 * class.
 */
package com.sollarex.web.engine;

import static com.sollarex.web.engine.ServletTestSupport.ACTION;
import static com.sollarex.web.engine.ServletTestSupport.LICENSE_EXPIRED;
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
import org.springframework.mock.web.MockHttpServletResponse;

public class ContextEngineTest {

	private static String action(String action, String method) {
		// Builds the actionIn JSON by pasting the names in unescaped, so they must contain no
		// quotes.
		return "{\"action\":\"" + action + "\",\"method\":\"" + method + "\"}";
	}

	@Test
	public void runsTheActionWithThePostedContext() throws Exception {
		// dsArea posts one record of status 1 and one of status 2; dsEven has paging figures but
		// no records.
		String datasets = "[{\"name\":\"dsArea\",\"pageSize\":10,\"recordCount\":25,"
				+ "\"fields\":[{\"name\":\"id\",\"column\":\"id\"},{\"name\":\"name\",\"column\":\"name\"}],"
				+ "\"records\":[{\"status\":1,\"id\":{\"value\":\"1\"},\"name\":{\"value\":\"甲\"}},"
				+ "{\"status\":2,\"id\":{\"value\":\"2\"},\"name\":{\"value\":\"乙\"}}]},"
				+ "{\"name\":\"dsEven\",\"pageSize\":10,\"recordCount\":20}]";
		JSONObject reply = reply(post(new ContextEngine(),
				"actionIn", action(ACTION, "query"),
				"textIn", "[{\"name\":\"memo\",\"value\":\"一\r\n二\"}]",
				"paramsIn", "[{\"name\":\"suffix\",\"value\":\"区\"}]",
				"dataSetInfoIn", datasets));

		assertEquals("区", reply.getJSONObject("params").getString("suffix"));
		assertEquals("一<br/>二", reply.getJSONObject("params").getString("memo"));
		JSONObject area = reply.getJSONObject("datasets").getJSONObject("dsArea");
		// 25 records at 10 a page round up to 3 pages, while dsEven's 20 at 10 divide evenly into
		// 2.
		assertEquals(3, area.getInt("pageCount"));
		assertEquals(2, reply.getJSONObject("datasets").getJSONObject("dsEven").getInt("pageCount"));
		JSONArray records = area.getJSONArray("records");
		// Only the status-2 record is left, and its name carries the posted suffix.
		assertEquals(1, records.size());
		JSONObject columns = records.getJSONObject(0).getJSONObject("columns");
		assertEquals("2", columns.getJSONObject("id").getString("value"));
		assertEquals("乙区", columns.getJSONObject("name").getString("value"));
		assertEquals("已保存1条", Code.decode(reply.getString("info")));
		// With no valid licence, error and warn both carry the expired-licence text even though
		// the action succeeded.
		assertEquals(LICENSE_EXPIRED, Code.decode(reply.getString("error")));
		assertEquals(LICENSE_EXPIRED, Code.decode(reply.getString("warn")));
	}

	@Test
	public void redirectsOrReportsAMissingAction() throws Exception {
		MockHttpServletResponse redirected = post(new ContextEngine(), "actionIn", action(ACTION, "redirect"));
		// sendRedirect becomes an HTTP redirect instead of a JSON reply.
		assertEquals("done.jsp", redirected.getRedirectedUrl());

		JSONObject reply = reply(post(new ContextEngine(), "actionIn", action("com.sollarex.web.action.NoSuchAction", "query")));
		// An unknown class is reported in error under its full name.
		assertTrue(Code.decode(reply.getString("error")).contains("com.sollarex.web.action.NoSuchAction"));

		reply = reply(post(new ContextEngine(), "actionIn", action(NOT_AN_ACTION, "ping")));
		// A class that is no BaseAction is refused before its method runs, so pong is never set.
		assertFalse(reply.getJSONObject("params").containsKey("pong"));
		assertTrue(Code.decode(reply.getString("error")).contains("不是BaseAction的子类"));
	}
}
