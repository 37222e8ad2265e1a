/*
 * Checks ContextServlet's one-character answers: 0 when the named method ran, and 1 when the class
 * is missing or is no BaseAction.
 */
package com.sollarex.web.engine;

import static com.sollarex.web.engine.ServletTestSupport.ACTION;
import static com.sollarex.web.engine.ServletTestSupport.NOT_AN_ACTION;
import static com.sollarex.web.engine.ServletTestSupport.post;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ContextServletTest {

	@Test
	public void answersZeroWhenTheMethodRanAndOneWhenTheClassIsMissing() throws Exception {
		assertEquals("0", post(new ContextServlet(), "action", ACTION, "method", "ping").getContentAsString());
		assertEquals("1", post(new ContextServlet(), "action", "com.sollarex.web.action.NoSuchAction", "method", "ping").getContentAsString());
		// A class that has ping but is no BaseAction is refused, just like a missing one.
		assertEquals("1", post(new ContextServlet(), "action", NOT_AN_ACTION, "method", "ping").getContentAsString());
	}
}
