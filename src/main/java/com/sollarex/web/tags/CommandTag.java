/*
 * Writes JavaScript statements, with no script element of its own, that create a client-side
 * Command object named by the tag and initialise it with the action, method, flags and callback
 * names. It must sit directly inside a ViewTag. It fills defaults for missing flags, rejects flag
 * values other than true or false, and declares two empty arrays named after the command.
 */
package com.sollarex.web.tags;

import com.sollarex.web.exception.TagException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;

/**
 * 命令标签
 */
public class CommandTag extends AbstractTag
{	
	//后台指定的Action
	private String action;
	//指定后台具体的方法
	private String method;
	//提交的数据集
	private String dataset;
	//是否异步，值为true 或 false，默认值为true
	private String async;
	//表单提交范围，默认值为'none'
	private String submitFormScope;
	/**
	* 是否在执行成功后显示信息,值为true 或 false
	*/
	private String showInfoOnSuccess;
	/**
	 * 执行命令之前调用的事件方法
	 */
	private String onBeforeExecute;
	/**
	 * 执行命令失败后调用的事件方法
	 */
	private String onExecuteFailure;
	/**
	 * 执行命令成功后调用的事件方法
	 */
	private String onExecuteSuccess;
	
	// 开始标志
	public int doStartTag() throws JspException
	{
		// Only the direct parent is consulted, and a null parent ends the tag with a JspException.
		ViewTag viewTag = (ViewTag) this.getParent();

		if (viewTag == null)
			throw new JspException("Command标签必须包含在View内");
		
		JspWriter out = pageContext.getOut();
		
		try
		{
			if (showInfoOnSuccess == null)
			{
				showInfoOnSuccess = "true";
			}
			
			if (async == null)
			{
				async = "true";
			}
			
			if (submitFormScope == null)
			{
				submitFormScope = "none";
			}

			// The JspException thrown here is caught by the catch below and rethrown as a
			// TagException with the same message. Values are compared ignoring case, so TRUE
			// passes.
			if (showInfoOnSuccess != null && (!showInfoOnSuccess.equalsIgnoreCase("true") && !showInfoOnSuccess.equalsIgnoreCase("false")))
			{
				throw new JspException("Command标签showInfoOnSuccess必须包含为true或false");
			}
			
			if (async != null && (!async.equalsIgnoreCase("true") && !async.equalsIgnoreCase("false")))
			{
				throw new JspException("Command标签async必须包含为true或false");
			}
			
			//输出
			out.print("var " + name + "=new Command('" + name + "');");
			// async is written as a bare literal, while every other value is quoted. With name
			// cmdSave, action a.B, method save and nothing else set, this gives
			// cmdSave.init('a.B','save',true,'none','true','null','null','null'); because null
			// values concatenate as null.
			out.print(name + ".init('" + action + "',"
					+"'" + method + "',"
					+ async + ","
					+ "'" + submitFormScope + "',"
					+ "'" + showInfoOnSuccess + "',"
					+ "'" + onBeforeExecute + "',"
					+ "'" + onExecuteFailure + "',"
					+ "'" + onExecuteSuccess + "');");
			
			// A blank or whitespace-only dataset adds no addDataSet call.
			if (dataset != null && dataset.trim().length() > 0)
			{
				out.print(name + ".addDataSet('" + dataset + "');");
			}
			// The arrays take their names from name, for example cmdSave_params and
			// cmdSave_datasetInfos.
			out.print("var " + name + "_params=new Array();");
			out.print("var " + name + "_datasetInfos=new Array();");
			return EVAL_BODY_INCLUDE;

		}
		catch (Exception e)
		{
			throw new TagException(e.getMessage());
		}
	}

	// 结束标志
	public int doEndTag() throws JspException
	{
		return EVAL_BODY_INCLUDE;
	}

	public String getAction()
	{
		return action;
	}

	public void setAction(String action)
	{
		this.action = action;
	}

	public String getMethod()
	{
		return method;
	}

	public void setMethod(String method)
	{
		this.method = method;
	}

	public String getDataset()
	{
		return dataset;
	}

	public void setDataset(String dataset)
	{
		this.dataset = dataset;
	}

	public String getAsync()
	{
		return async;
	}

	public void setAsync(String async)
	{
		this.async = async;
	}

	public String getSubmitFormScope()
	{
		return submitFormScope;
	}

	public void setSubmitFormScope(String submitFormScope)
	{
		this.submitFormScope = submitFormScope;
	}

	public String getShowInfoOnSuccess()
	{
		return showInfoOnSuccess;
	}

	public void setShowInfoOnSuccess(String showInfoOnSuccess)
	{
		this.showInfoOnSuccess = showInfoOnSuccess;
	}

	public String getOnBeforeExecute()
	{
		return onBeforeExecute;
	}

	public void setOnBeforeExecute(String onBeforeExecute)
	{
		this.onBeforeExecute = onBeforeExecute;
	}

	public String getOnExecuteFailure()
	{
		return onExecuteFailure;
	}

	public void setOnExecuteFailure(String onExecuteFailure)
	{
		this.onExecuteFailure = onExecuteFailure;
	}

	public String getOnExecuteSuccess()
	{
		return onExecuteSuccess;
	}

	public void setOnExecuteSuccess(String onExecuteSuccess)
	{
		this.onExecuteSuccess = onExecuteSuccess;
	}
}
