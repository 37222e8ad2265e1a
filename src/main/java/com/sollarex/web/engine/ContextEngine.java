/*
 * Servlet that decodes a structured POST into an IActionContext, runs the action named by its
 * command, and answers with JSON or a redirect. The request parameters fileQueue, textIn,
 * paramsIn, actionIn and dataSetInfoIn each fill one part of the context. The action is then found
 * by reflection and invoked, and its error, warn and info messages and its send URL are read back
 * through getters. A license check can override the messages, and the finally block always writes
 * either the context JSON or a redirect.
 */
package com.sollarex.web.engine;

import com.sollarex.license.License;
import com.sollarex.license.LicenseConfigurer;
import com.sollarex.license.LicenseCreator;
import com.sollarex.web.action.BaseAction;
import com.sollarex.web.action.IActionContext;
import com.sollarex.web.common.tools.JsonUtil;
import com.sollarex.web.common.tools.StringUtil;
import com.sollarex.web.vo.Column;
import com.sollarex.web.vo.Command;
import com.sollarex.web.vo.DataField;
import com.sollarex.web.vo.DataSet;
import com.sollarex.web.vo.Parameter;
import com.sollarex.web.vo.Record;
import com.sollarex.web.vo.Text;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * @ClassName: ContextEngine
 * @Description: 框架引擎层
 */
public class ContextEngine extends HttpServlet
{
	private Log log = LogFactory.getLog(this.getClass());
	
	/**
	 * 提交入口
	 */
	@Override
	protected void doPost(HttpServletRequest request,
			HttpServletResponse response) throws ServletException, IOException
	{
		IActionContext context = new IActionContext(request, response);
		
		// These start empty so the isEmpty checks in the finally block hold even when the action
		// never runs.
		String error = "";
		String warn = "";
		String info = "";
		String sendUrl = "";
		
		Class cls;
		
		// --------------------------添加附件默认参数-----------------------------------------
		Enumeration em = request.getParameterNames(); 
		while(em.hasMoreElements()){ 
			String name = em.nextElement().toString(); // request里面参数的key
			// Parameter order does not matter, since each branch fills only its own part of the
			// context; fileQueue is a JSON object whose values are file ids, so {"a":"7","b":"9"}
			// gives ids ["7","9"] and the keys are dropped.
			if (name.equals("fileQueue"))
			{
				String fileQueueJson = StringUtil.replaceCrlfToBr(request.getParameter(name));
				// 转换为JSON对象
                JSONObject fileJsonObj = JSONObject.fromObject(fileQueueJson);
                // 根据JSON对象key，获取获取key所对应的value，即为id,相当于一个一维数组
                List<String> fileIds = new ArrayList<String>();
                Iterator it = fileJsonObj.keys();
				while (it.hasNext())
				{
					String libName = it.next().toString();
					String libId = fileJsonObj.get(libName).toString();
					fileIds.add(libId);
				}
				context.setFileIds(fileIds);
			}
			// --------------------------表单域解析-----------------------------------------
			if (name.equals("textIn"))
			{
				String textIn = StringUtil.replaceCrlfToBr(request.getParameter(name));
				List<Text> textLst = (List<Text>) JsonUtil.convertJsonToArray(textIn, Text.class);
				context.setTexts(textLst);
			}
			// --------------------------参数解析-------------------------------------------
			if (name.equals("paramsIn"))
			{
				List<Parameter> params = (List<Parameter>) JsonUtil.convertJsonToArray(request.getParameter(name), Parameter.class);
				context.setParameters(params);
			}
			// --------------------------操作解析-------------------------------------------
			if (name.equals("actionIn"))
			{
				Command cmd = (Command) JsonUtil.convertJsonToObj(request.getParameter(name), Command.class);
				context.setCommand(cmd);
			}
			// --------------------------数据集解析-----------------------------------------
			if (name.equals("dataSetInfoIn"))
			{
				// Tells json-lib that each element of a dataset's "fields" array becomes a
				// DataField bean.
				Map<String, Class<?>> classMap = new HashMap<String, Class<?>>();
				classMap.put("fields", DataField.class);
				List<DataSet> datasets = (List<DataSet>) JsonUtil.convertJsonToArray(StringUtil.replaceCrlfToBr(request.getParameter(name)), DataSet.class, classMap);
				
				// The same text is parsed again as raw JSON because records are built by hand; the
				// loop pairs the i-th raw object with the i-th bean, relying on both parses
				// keeping the same order.
				JSONArray datasetArr = JSONArray.fromObject(StringUtil.replaceCrlfToBr(request.getParameter(name)));
				
				Iterator itDatasets = datasetArr.iterator();
				int datasetNum = 0;
				while (itDatasets.hasNext())
				{
					JSONObject dataSetObj = (JSONObject) itDatasets.next();
					DataSet dataset = datasets.get(datasetNum);
					List<Record> recordLst = new ArrayList<Record>();
					
					if (dataSetObj.containsKey("records"))
					{
						JSONArray records = (JSONArray) dataSetObj.get("records");
						Iterator itRecords = records.iterator();
						while (itRecords.hasNext())
						{
							JSONObject recordObj = (JSONObject) itRecords.next();
							Map<String ,Column> columns = new HashMap<String ,Column>();
							Iterator it = recordObj.keys();
							while (it.hasNext())
							{
								String key = (String) it.next();
								// Every key except "status" is a column whose value must be an
								// object with a "value" entry:
								// {"status":"2","name":{"value":"Tom"}} yields a record of status
								// 2 with column name = Tom.
								if (!key.equals("status"))
								{
									Column column = new Column();
									JSONObject columnObj = (JSONObject) recordObj.get(key);
									column.setValue(columnObj.getString("value"));
									
									columns.put(key, column);
								}
							}
							
							Record record = new Record();
							// A record without a numeric status throws here, and because parsing
							// sits outside the try block, that exception leaves doPost without a
							// response being written.
							record.setStatus(Integer.valueOf(recordObj.get("status").toString()));
							record.setColumns(columns);
							recordLst.add(record);
						}
					}
					// Datasets without a "records" key still get an empty list, never null.
					dataset.setRecords(recordLst);
					datasetNum ++;
				}
				context.setDatasets(datasets);
			}
		}
		
		try
		{
			cls = Class.forName(context.getCommand().getAction(), false, ContextEngine.class.getClassLoader());
			if (!BaseAction.class.isAssignableFrom(cls))
			{
				throw new IllegalArgumentException(cls.getName() + "不是BaseAction的子类");
			}
			Method actionMethod = cls.getMethod(context.getCommand().getMethod(), IActionContext.class);
			Object obj = cls.newInstance();
			log.info(cls.getName() + " method[" + context.getCommand().getMethod() + "] 开始");
			long startD = new Date().getTime();
			actionMethod.invoke(obj, context);
			
			// Messages are read through the action's public no-arg getters; String.valueOf turns a
			// null return into the text "null", which is non-empty and so gets copied into the
			// context.
			error = String.valueOf(cls.getMethod("getErrorMessage").invoke(obj));
			warn = String.valueOf(cls.getMethod("getWarnMessage").invoke(obj));
			info = String.valueOf(cls.getMethod("getInfoMessage").invoke(obj));
			sendUrl = String.valueOf(cls.getMethod("getSendUrl").invoke(obj));
			long endD = new Date().getTime();
			
			// Checked only after the action has finished, so its work is already done; an expired
			// or badly signed license logs the action's warning and replaces both the warning and
			// the error with the license notice.
			LicenseConfigurer.initLogging();
			License license = LicenseConfigurer.LICENSE;
			if (LicenseConfigurer.dayDiffCurr(license.getExpiration()) > 0 || !LicenseCreator.verifySignature(license))
			{
				log.warn(warn);
				warn = "产品许可证已过期，请联系管理员";
				error = warn;
			}
			
			log.info(cls.getName() + " method[" + context.getCommand().getMethod() + "] 结束 耗时 " + (endD - startD) + "ms");
		} catch (ClassNotFoundException e)
		{
			error = e.toString();
			e.printStackTrace();
		} catch (SecurityException e)
		{
			error = e.toString();
			e.printStackTrace();
		} catch (NoSuchMethodException e)
		{
			error = e.toString();
			e.printStackTrace();
		} catch (IllegalArgumentException e)
		{
			error = e.toString();
			e.printStackTrace();
		} catch (IllegalAccessException e)
		{
			error = e.toString();
			e.printStackTrace();
		} catch (InvocationTargetException e)
		{
			// Prefers the message of the exception the action itself threw, and falls back to the
			// wrapper's text when that message is null.
			error = e.getTargetException().getMessage();
			if (error==null)
			{
				error = e.toString();
			}
			e.printStackTrace();
		} catch (InstantiationException e)
		{
			error = e.toString();
			e.printStackTrace();
		}
		finally
		{
			// 如需要跳转，将不执行赋值返回，直接返回客户端
			if (sendUrl.isEmpty())
			{
				if (!error.isEmpty())
				{
					context.setError(error);
				}
				if (!warn.isEmpty())
				{
					context.setWarn(warn);
				}
				if (!info.isEmpty())
				{
					context.setInfo(info);
				}
				
				response.getWriter().print(context.toJson());
				
			}
			else 
			{
				response.sendRedirect(sendUrl);
			}
		}
	}

	/**
	 * GET is answered with an empty body rather than the HttpServlet default, which rejects the
	 * method.
	 */
	@Override
	protected void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException
	{
		
	}
}
