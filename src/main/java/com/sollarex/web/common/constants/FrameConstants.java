/*
 * Shared string codes: record states 1 to 4 for normal, inserted, modified and deleted rows, the
 * literal text "null" that page scripts can send, and three page-control attribute values.
 */
package com.sollarex.web.common.constants;

/**
 * 框架内使用到的常量
 * @ClassName: FrameConstants
 * @Description: 框架内使用到的常量
 */
public class FrameConstants
{
	// 正常数据
	public static String RECORD_NOMARL = "1";
	// 新增数据
	public static String RECORD_INSERT = "2";
	// 修改数据
	public static String RECORD_MODIFY = "3";
	// 删除数据
	public static String RECORD_DELETE = "4";
	// js中的null标识
	public static String NULL_STRING = "null";
	
	// 页面控制属性VALUE值
	public static String CONTROL_ATTR_VALUE_REQUEST = "request";
	public static String CONTROL_ATTR_VALUE_SESSION = "session";
	public static String CONTROL_ATTR_VALUE_MESSAGE = "message";
}
