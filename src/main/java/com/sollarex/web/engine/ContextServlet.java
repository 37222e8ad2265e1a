/*
 * Runs a named public method on a named BaseAction subclass for a POST and answers with a single
 * digit: 0 when the method returns normally and 1 when anything fails. The class comes from the
 * action parameter and the method name from the method parameter. The method must be public and
 * take exactly one IActionContext. Failures are logged with both names and are not passed on to
 * the caller.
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

public class ContextServlet extends HttpServlet
{
	private Log log = LogFactory.getLog(this.getClass());

	@Override
	protected void doPost(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException
	{
		IActionContext actionContext  = new IActionContext(req,resp);
    	String actionCls = req.getParameter("action");
    	String method = req.getParameter("method");
    	
		// Both parameters are required; if either is missing, the request ends with a
		// ServletException instead of the 0/1 answer.
		if(actionCls !=null && method !=null ){
	    	try {
				Class c = Class.forName(actionCls, false, getClass().getClassLoader());
				if(!BaseAction.class.isAssignableFrom(c)){
					throw new IllegalArgumentException(actionCls + "不是BaseAction的子类");
				}
				// getMethod finds only public methods, inherited ones included, whose single
				// parameter type is IActionContext; an overload taking anything else is not found
				// and yields NoSuchMethodException.
				Method actionMethod = c.getMethod(method, IActionContext.class);
				Object newObj = c.newInstance();
				
				log.info(c.getName() + " method[" + method + "] 开始");
				long startD = new Date().getTime();
				// An exception thrown by the action itself arrives wrapped in
				// InvocationTargetException, and the log shows that wrapper's toString.
				actionMethod.invoke(newObj, actionContext);
				long endD = new Date().getTime();
				log.info(c.getName() + " method[" + method + "] 结束 耗时 " + (endD - startD) + "ms");
				
				resp.getWriter().print(0);
				
			} catch (ClassNotFoundException e) {
				resp.getWriter().print(1);
				log.error("批处理错误：action[" + actionCls + "]method[" + method + "]" + e.toString());
				e.printStackTrace();
			} catch (InstantiationException e) {
				resp.getWriter().print(1);
				log.error("批处理错误：action[" + actionCls + "]method[" + method + "]" + e.toString());
				e.printStackTrace();
			}catch (IllegalAccessException e) {
				resp.getWriter().print(1);
				log.error("批处理错误：action[" + actionCls + "]method[" + method + "]" + e.toString());
				e.printStackTrace();
			}
	    	catch (IllegalArgumentException e) {
				resp.getWriter().print(1);
				log.error("批处理错误：action[" + actionCls + "]method[" + method + "]" + e.toString());
				e.printStackTrace();
			} catch (SecurityException e) {
				resp.getWriter().print(1);
				log.error("批处理错误：action[" + actionCls + "]method[" + method + "]" + e.toString());
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				resp.getWriter().print(1);
				log.error("批处理错误：action[" + actionCls + "]method[" + method + "]" + e.toString());
				e.printStackTrace();
			} catch (NoSuchMethodException e) {
				resp.getWriter().print(1);
				log.error("批处理错误：action[" + actionCls + "]method[" + method + "]" + e.toString());
				e.printStackTrace();
			}
	    	//其他异常
	    	catch (Exception e) {
				resp.getWriter().print(1);
				log.error("批处理错误：action[" + actionCls + "]method[" + method + "]" + e.toString());
				e.printStackTrace();
			}
		}else{
			throw new ServletException("参数action和method都不能为空");
		}
    	
	}

}
