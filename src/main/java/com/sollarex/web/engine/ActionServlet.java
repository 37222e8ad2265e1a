/*
 * Servlet that runs one action per POST: it reads the action class name and method name from
 * request parameters, checks that the class extends BaseAction, creates a fresh instance, invokes
 * the method with an IActionContext wrapping the request and response, and writes the context as
 * JSON. Any failure after the parameter check is logged and answered with the single character "1"
 * instead of JSON.
 */
package com.sollarex.web.engine;

import com.sollarex.web.action.BaseAction;
import com.sollarex.web.action.IActionContext;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Date;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * @ClassName: ActionServlet
 * @Description: Servlet框架入口类
 */
public class ActionServlet extends HttpServlet
{
	
	private Log log = LogFactory.getLog(this.getClass());
	
	/**
	 * 提交入口
	 * @param request
	 * @param response
	 * @throws ServletException
	 * @throws IOException 
	 * 约定开发页面使用ajax提交，参数名称为action，赋值为自定义action 全路径
	 * 如/com/sollarex/pro/hos/AreaAction.java
	 * 则调用该method时，应在传值中加入"action":"com.sollarex.pro.hos.AreaAction"
	 */
	@Override
	protected void doPost(HttpServletRequest request,
			HttpServletResponse response) throws ServletException, IOException
	{
		
		IActionContext context = new IActionContext(request, response);
		
		String action = request.getParameter("action");
		String method = request.getParameter("method");
		
		// Both names are required; a missing one reaches the container as a ServletException
		// before anything is written.
		if (action == null || method == null)
		{
			throw new ServletException("参数action和method都不能为空");
		}
		
		Class cls;
		
		try
		{
			// Loaded without running static initialisers, so a class that fails the BaseAction
			// check is never initialised or constructed.
			cls = Class.forName(action, false, ActionServlet.class.getClassLoader());
			if (!BaseAction.class.isAssignableFrom(cls))
			{
				throw new IllegalArgumentException(action + "不是BaseAction的子类");
			}
			
			// The target must be a public method taking exactly one IActionContext; for example
			// action "com.sollarex.pro.hos.AreaAction" with method "query" calls
			// AreaAction.query(context).
			Method actionMethod = cls.getMethod(method, IActionContext.class);
			
			// A new instance per request, built with the public no-arg constructor, so action
			// fields never carry over between calls.
			Object obj = cls.newInstance();
			
			log.info(cls.getName() + " method[" + method + "] 开始");
			
			long startD = new Date().getTime();
			
			actionMethod.invoke(obj, context);
			
			long endD = new Date().getTime();
			
			log.info(cls.getName() + " method[" + method + "] 结束 耗时 " + (endD - startD) +"ms");
			
			response.getWriter().print(context.toJson());
		}
		catch (ClassNotFoundException e)
		{
			// The body "1" is the only failure signal the client gets; the cause goes to the log
			// and to stderr.
			response.getWriter().print(1);
			log.error("批处理错误：action[" + action + "]method[" + method + "]" + e.toString());
			e.printStackTrace();
		}
		catch (InstantiationException e)
		{
			response.getWriter().print(1);
			log.error("批处理错误：action[" + action + "]method[" + method + "]" + e.toString());
			e.printStackTrace();
		}
		catch (IllegalAccessException e)
		{
			response.getWriter().print(1);
			log.error("批处理错误：action[" + action + "]method[" + method + "]" + e.toString());
			e.printStackTrace();
		}
		catch (IllegalArgumentException e)
		{
			response.getWriter().print(1);
			log.error("批处理错误：action[" + action + "]method[" + method + "]" + e.toString());
			e.printStackTrace();
		}
		catch (SecurityException e)
		{
			response.getWriter().print(1);
			log.error("批处理错误：action[" + action + "]method[" + method + "]" + e.toString());
			e.printStackTrace();
		}
		catch (InvocationTargetException e)
		{
			response.getWriter().print(1);
			log.error("批处理错误：action[" + action + "]method[" + method + "]" + e.toString());
			e.printStackTrace();
		}
		catch (NoSuchMethodException e)
		{
			response.getWriter().print(1);
			log.error("批处理错误：action[" + action + "]method[" + method + "]" + e.toString());
			e.printStackTrace();
		}
		catch (Exception e)
		{
			response.getWriter().print(1);
			log.error("批处理错误：action[" + action + "]method[" + method + "]" + e.toString());
			e.printStackTrace();
		}
	}
}
