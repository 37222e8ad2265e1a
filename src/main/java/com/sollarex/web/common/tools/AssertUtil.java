/*
 * Static guards that throw FrameException when a value is missing; the message is the caller's
 * label followed by "为空", so passing "用户名" yields "用户名为空".
 */
package com.sollarex.web.common.tools;

import com.sollarex.web.exception.FrameException;

/**
 * @ClassName: AssertUtil
 * @Description: 断言工具类
 */
public class AssertUtil
{
	/**
	 * @Title: assertObjectNull
	 * @Description: 如果对象为空，则弹出错误信息
	 * @param @param msg 传入的值
	 * @param @param str 返回的错误信息
	 * @param @throws FrameException
	 * @return -
	 * @throws
	 */
	public static void assertObjectNull(Object msg, String str) throws FrameException 
	{
		if (msg == null)
		{
			throw new FrameException(str + "为空");
		}
	}
	
	/**
	 * @Title: assertStringNullOrEmpty
	 * @Description: 如果字符串为空，则弹出错误信息
	 * @param @param msg 传入的字符串
	 * @param @param str 返回的错误信息
	 * @param @throws FrameException
	 * @return -
	 * @throws
	 */
	public static void assertStringNullOrEmpty(String msg, String str) throws FrameException {
		// Besides null and "", the four-letter text "null" also counts as empty, since page
		// scripts can send a missing value as that string.
		if ( (msg == null) || msg.equals("") || msg.equals("null"))
		{
			throw new FrameException(str + "为空");
		}
	}
}
