/*
 * Base for the JSP tags, holding the shared name attribute and two helpers. getBasePath builds the
 * application's root address from the current request. convertParam resolves one {type.key}
 * placeholder in an attribute from request parameters, session attributes or localised messages.
 * Subclasses supply doStartTag and doEndTag.
 */
package com.sollarex.web.tags;

import com.sollarex.frame.i18n.LanguageManager;
import com.sollarex.web.common.constants.FrameConstants;
import com.sollarex.web.common.tools.StringUtil;

import java.util.regex.Matcher;

import javax.servlet.ServletRequest;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * 标签基类
 */
public abstract class AbstractTag extends TagSupport
{
	protected String name;

	/**
	 * 获取应用路径
	 * 
	 * @return
	 */
	public String getBasePath()
	{
		ServletRequest request = pageContext.getRequest();
		// The port is always written, even when it is the scheme's default, and the trailing slash
		// lets callers append relative paths directly.
		String basePath = request.getScheme() + "://" + request.getServerName() + ":" + request.getServerPort() + pageContext.getServletContext().getContextPath() + "/";

		return basePath;
	}

	/**
	 * 格式化参数格式为 如{request.userName}上下文从参数中查找 目前支持request,session,message三种类型
	 * 
	 * @param paramStr
	 * @return
	 */
	public String convertParam(String paramStr)
	{
		if (isNull(paramStr))
		{// 为空
			return paramStr;
		}
		// Only the first "{" and the first "}" are used, so only one placeholder is resolved:
		// "{request.a}-{request.b}" resolves a and leaves {request.b} as written.
		if (paramStr.indexOf("{") >= 0 && paramStr.indexOf("}") > 0)
		{
			String convertAll = paramStr.substring(paramStr.indexOf("{"), paramStr.indexOf("}") + 1);
			String convert = convertAll.substring(1, convertAll.length() - 1);

			if (convert.indexOf(".") > 0)
			{// 包含.可以转换的
				// Everything after the first dot is the key, rejoined with dots and with each part
				// trimmed: "{ session . user.name }" gives type session and key user.name.
				String[] converts = convert.split("\\.");
				String convertType = StringUtil.trimRight(StringUtil.trimLeft(converts[0]));
				String convertValue = "";

				if (converts.length > 2)
				{
					for (int i = 1; i < converts.length; i++)
					{
						convertValue += StringUtil.trimRight(StringUtil.trimLeft(converts[i])) + ".";
					}

					convertValue = convertValue.substring(0, convertValue.length() - 1);
				}
				else
				{
					convertValue = StringUtil.trimRight(StringUtil.trimLeft(converts[1]));
				}

				// The type is matched ignoring case; a type that matches none of the three
				// constants leaves the string unchanged.
				if (convertType.equalsIgnoreCase(FrameConstants.CONTROL_ATTR_VALUE_REQUEST))
				{// 从request中获取
					ServletRequest request = pageContext.getRequest();
					Object obj = request.getParameter(convertValue);
					// A missing value is replaced by FrameConstants.NULL_STRING.
					String converted = isNull(obj) ? FrameConstants.NULL_STRING : obj.toString();

					// The backslash makes the opening brace literal for replaceAll, and
					// quoteReplacement stops $ or \ in the value from being read as group
					// references. Every occurrence of this same placeholder is replaced.
					paramStr = paramStr.replaceAll("\\" + convertAll, Matcher.quoteReplacement(converted));
				}

				if (convertType.equalsIgnoreCase(FrameConstants.CONTROL_ATTR_VALUE_SESSION))
				{// 从session中获取
					HttpSession session = pageContext.getSession();
					Object obj = session.getAttribute(convertValue);
					String converted = isNull(obj) ? FrameConstants.NULL_STRING : obj.toString();

					paramStr = paramStr.replaceAll("\\" + convertAll, Matcher.quoteReplacement(converted));
				}

				if (convertType.equalsIgnoreCase(FrameConstants.CONTROL_ATTR_VALUE_MESSAGE))
				{// 从message中获取
					ServletRequest request = pageContext.getRequest();
					Object obj = LanguageManager.getMessage(convertValue, null, request.getLocale());
					String converted = isNull(obj) ? FrameConstants.NULL_STRING : obj.toString();

					paramStr = paramStr.replaceAll("\\" + convertAll, Matcher.quoteReplacement(converted));
				}
			}
		}

		return paramStr;
	}

	abstract public int doStartTag() throws JspException;

	abstract public int doEndTag() throws JspException;

	/**
	 * 是否为空
	 * 
	 * @param obj
	 * @return
	 */
	public boolean isNull(Object obj)
	{
		return obj == null;
	}

	/**
	 * 是否为不为空
	 * 
	 * @param obj
	 * @return
	 */
	public boolean isNotNull(Object obj)
	{
		return obj != null;
	}
	
	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}
}
