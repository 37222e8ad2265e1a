/*
 * Test helpers that post form fields to a servlet through a mock request and read the reply as
 * JSON, and that name the action classes the tests use, one of which has the right methods but is
 * no BaseAction.
 */
package com.sollarex.web.engine;

import com.sollarex.web.action.IActionContext;
import com.sollarex.web.action.IContext;
import com.sollarex.web.vo.Text;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;

import net.sf.json.JSONObject;

import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;

/**
 * Posts form fields to a servlet through service() and reads its reply.
 */
public class ServletTestSupport {

	public static final String ACTION = "com.sollarex.web.action.SampleAction";

	/**
	 * The name is taken from the class itself, so it stays right for a nested class, whose name
	 * contains a $ sign.
	 */
	public static final String NOT_AN_ACTION = NotAnAction.class.getName();

	public static final String LICENSE_EXPIRED = "产品许可证已过期，请联系管理员";

	/**
	 * Posts the fields, given as name, value, name, value…, and returns the response.
	 */
	public static MockHttpServletResponse post(HttpServlet servlet, String... fields) throws ServletException, IOException {
		MockHttpServletRequest request = new MockHttpServletRequest("POST", "/");
		// fields must hold an even number of strings, with the names at the even indexes; an odd
		// count throws ArrayIndexOutOfBoundsException.
		for (int i = 0; i < fields.length; i += 2) {
			request.addParameter(fields[i], fields[i + 1]);
		}
		MockHttpServletResponse response = new MockHttpServletResponse();
		// UTF-8 lets the Chinese text in replies read back intact through getContentAsString.
		response.setCharacterEncoding("UTF-8");
		// HttpServlet.service hands a POST request to doPost, as a container would.
		servlet.service(request, response);
		return response;
	}

	/**
	 * Has the methods that the servlets call, but is no BaseAction, so they must not run.
	 */
	public static class NotAnAction {
		public void ping(IActionContext context) {
			context.setParameterValue("pong", "1");
		}

		public void init(IContext context) {
			context.addControl(new Text());
		}
	}

	public static JSONObject reply(MockHttpServletResponse response) throws IOException {
		// Suits only replies that are JSON objects; the plain 0 or 1 answers are read with
		// getContentAsString instead.
		return JSONObject.fromObject(response.getContentAsString());
	}
}
