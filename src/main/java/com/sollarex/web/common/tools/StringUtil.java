/*
 * Null-tolerant string helpers that turn line breaks into br tags and cut leading or trailing
 * whitespace with regular expressions.
 */
package com.sollarex.web.common.tools;

/**
* @ClassName: StringUtil
* @Description: 字符串工具类
*/
public class StringUtil
{
	/**
	 * 将回车换行（\r\n、\r或\n）替换为&lt;br/&gt;，null仍为null
	 */
	public static String replaceCrlfToBr(String str)
	{
		if (str == null)
		{
			return null;
		}
		// \r\n is tried before \r and \n, so a Windows break gives one br tag, not two: 一\r\n二
		// becomes 一<br/>二.
		return str.replaceAll("\r\n|\r|\n", "<br/>");
	}

	/**
	 * 去掉左边的空白，null仍为null
	 */
	public static String trimLeft(String str)
	{
		if (str == null)
		{
			return null;
		}
		return str.replaceAll("^\\s+", "");
	}

	/**
	 * 去掉右边的空白，null仍为null
	 */
	public static String trimRight(String str)
	{
		if (str == null)
		{
			return null;
		}
		return str.replaceAll("\\s+$", "");
	}
}
