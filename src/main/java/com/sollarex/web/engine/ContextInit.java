/*
 * Handles a POST whose parameters carry JSON. actionIn names the action class, textIn and
 * listdropdownIn carry control lists, and datasetIn carries data sets, all gathered into one
 * IContext. The named class is loaded, checked to extend BaseAction and instantiated, and its
 * public init(IContext) runs; its error, warn and info texts are then read back through getter
 * methods, and a license check may replace the error text. On every path through the try block,
 * the finally block copies the non-empty messages into the context and writes context.toJson() as
 * the response body.
 */
package com.sollarex.web.engine;

import com.sollarex.license.License;
import com.sollarex.license.LicenseConfigurer;
import com.sollarex.license.LicenseCreator;
import com.sollarex.web.action.BaseAction;
import com.sollarex.web.action.IContext;
import com.sollarex.web.common.tools.JsonUtil;
import com.sollarex.web.common.tools.StringUtil;
import com.sollarex.web.vo.Command;
import com.sollarex.web.vo.DataField;
import com.sollarex.web.vo.DataSet;
import com.sollarex.web.vo.ListDropdown;
import com.sollarex.web.vo.ListDropdownItem;
import com.sollarex.web.vo.Text;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 接收前台提交的命令、控件和数据集，调用Action的init方法并以JSON返回结果
 */
public class ContextInit extends HttpServlet
{
	private Log log = LogFactory.getLog(this.getClass());
	
    protected void doGet(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException
    {}

    protected void doPost(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException
    {
    	IContext context = new IContext(req,resp);
    	Command cmd;
    	String error = "";
    	String warn = "";
    	String info = "";
    	
    	// Parameters are matched by name in whatever order the request gives them, and names other
    	// than the four below are ignored. Each recognised value passes through
    	// StringUtil.replaceCrlfToBr before it is parsed as JSON.
    	Enumeration enu = req.getParameterNames();
		while (enu.hasMoreElements())
		{
			String paramName = enu.nextElement().toString();
			
			if(paramName.equals("actionIn"))
			{
				cmd = (Command)JsonUtil.convertJsonToObj(StringUtil.replaceCrlfToBr(req.getParameter(paramName)), Command.class);
				context.setAction(cmd.getAction());
			}
			
			if(paramName.equals("textIn"))
			{
				String textIn = StringUtil.replaceCrlfToBr(req.getParameter(paramName));
				List<Text> textLst = (List<Text>)JsonUtil.convertJsonToArray(textIn, Text.class);
				context.setControls(textLst);
			}
			
			if(paramName.equals("listdropdownIn"))
			{
				String listdropdownIn = StringUtil.replaceCrlfToBr(req.getParameter(paramName));
				// The map pairs the nested property items with ListDropdownItem and is handed to
				// the converter together with ListDropdown.class; datasetIn below does the same
				// for fields and DataField.
				Map<String, Class<?>> classMap = new HashMap<String, Class<?>>();
				classMap.put("items", ListDropdownItem.class);
				List<ListDropdown> listdropdownLst = (List<ListDropdown>)JsonUtil.convertJsonToArray(listdropdownIn, ListDropdown.class, classMap);
				context.setControls(listdropdownLst);
			}
			
			if(paramName.equals("datasetIn"))
			{
				String datasetIn = StringUtil.replaceCrlfToBr(req.getParameter(paramName));
				Map<String, Class<?>> classMap = new HashMap<String, Class<?>>();
				classMap.put("fields", DataField.class);
				List<DataSet> datasetLst = (List<DataSet>)JsonUtil.convertJsonToArray(datasetIn, DataSet.class, classMap);
				context.setDatasets(datasetLst);
			}
		}
		
		try
		{
			// Passing false loads the class without running its static initialisers; they run
			// later at newInstance, after the BaseAction check has passed.
			Class c = Class.forName(context.getAction(), false, getClass().getClassLoader());
			if (!BaseAction.class.isAssignableFrom(c))
			{
				throw new IllegalArgumentException(c.getName() + "不是BaseAction的子类");
			}
			Method initMethod = c.getMethod("init", IContext.class);
			Object newObj = c.newInstance();
			log.info(c.getName() + " method[init] 开始");
			
			long startD = new Date().getTime();
			// 业务处理
			initMethod.invoke(newObj, context);
			// Concatenating with an empty string turns a null getter result into the text null,
			// which is not empty and so is still set on the context in the finally block.
			error = c.getMethod("getErrorMessage").invoke(newObj) + "";
			warn = c.getMethod("getWarnMessage").invoke(newObj) + "";
			info = c.getMethod("getInfoMessage").invoke(newObj) + "";
			// The logged elapsed time covers init and the three getters, but not the license check
			// that follows.
			long endD = new Date().getTime();
			
			/**
			 * 验证授权
			 */
			LicenseConfigurer.initLogging();
			
			License license = LicenseConfigurer.LICENSE;
			
			// The license message replaces whatever error init produced, even when init succeeded.
			if(LicenseConfigurer.dayDiffCurr(license.getExpiration()) > 0 || !LicenseCreator.verifySignature(license))
			{	
				error = "产品许可证已过期，请联系示例科技";
			}
			
			log.info(c.getName() + " method[init] 结束 耗时 " + (endD - startD) + "ms");
			
		}catch (ClassNotFoundException e)
		{
			// Each catch returns, but the finally block still runs, so the caught error is written
			// into the JSON response instead of being rethrown.
			error = e.toString();
			
			e.printStackTrace();
			
			return;
		}catch (SecurityException e)
		{
			error = e.toString();
			e.printStackTrace();
			return;
		} catch (NoSuchMethodException e)
		{
			error = e.toString();
			e.printStackTrace();
			return;
		}catch (IllegalArgumentException e)
		{
			error = e.toString();
			e.printStackTrace();
			return;
		} catch (IllegalAccessException e)
		{
			error = e.toString();
			e.printStackTrace();
			return;
		}catch(InvocationTargetException e)
		{
			// Reports the message of the exception thrown inside init itself, and falls back to
			// the wrapper's toString when that message is null.
			error = e.getTargetException().getMessage();
			if(error == null) error = e.toString();
			e.printStackTrace();
			return;
		}catch(InstantiationException e)
		{
			error = e.toString();
			e.printStackTrace();
			return;
		}
		finally
		{
			// Runs on success, after every catch and for any other exception leaving the try
			// block, so the context JSON is written in all those cases.
			if(!error.isEmpty())
			{
				context.setError(error);
			}
			
			if(!warn.isEmpty())
			{
				context.setWarn(warn);
			}
			
			if(!info.isEmpty())
			{
				context.setInfo(info);
			}
			
			resp.getWriter().print(context.toJson());
		}
    }

}
