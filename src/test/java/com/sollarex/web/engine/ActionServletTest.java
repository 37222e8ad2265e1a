/*
 * Checks that ActionServlet runs the named method and replies with the context as JSON, answers 1
 * for a class that is no BaseAction, and throws when no method is posted.
 */
package com.sollarex.web.engine;

import static com.sollarex.web.engine.ServletTestSupport.ACTION;
import static com.sollarex.web.engine.ServletTestSupport.NOT_AN_ACTION;
import static com.sollarex.web.engine.ServletTestSupport.post;
import static com.sollarex.web.engine.ServletTestSupport.reply;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.sollarex.web.common.tools.Code;

import javax.servlet.ServletException;

import net.sf.json.JSONObject;

import org.junit.Test;

public class ActionServletTest {

	@Test
	public void runsTheMethodAndRepliesWithTheContext() throws Exception {
		JSONObject reply = reply(post(new ActionServlet(), "action", ACTION, "method", "ping"));
		assertEquals("1", reply.getJSONObject("params").getString("pong"));
		// execSuccMsg arrives encoded, and Code.decode turns it back into the success text.
		assertEquals("执行成功", Code.decode(reply.getString("execSuccMsg")));

		assertEquals("1", post(new ActionServlet(), "action", NOT_AN_ACTION, "method", "ping").getContentAsString());
		// With no method field, the servlet raises ServletException instead of answering.
		assertThrows(ServletException.class, () -> post(new ActionServlet(), "action", ACTION));
	}
}
