/*
 * Copies text values into a bean's properties and reads them back as text through
 * commons-beanutils; any reflection failure is rethrown as FrameException carrying only its
 * message.
 */
package com.sollarex.web.common.tools;

import com.sollarex.web.exception.FrameException;

import java.util.Map;

import org.apache.commons.beanutils.BeanUtils;

/**
* @ClassName: BeanRefUtil
* @Description: 通过反射读写JavaBean属性的工具类
*/
public class BeanRefUtil
{
	/**
	 * 按名称给bean的属性赋值，文本按属性类型转换，bean没有的名称忽略
	 */
	public static void setFieldValue(Object bean, Map<String, String> values)
	{
		try
		{
			BeanUtils.populate(bean, values);
		}
		catch (Exception e)
		{
			throw new FrameException(e.getMessage());
		}
	}

	/**
	 * 取得bean所有属性的文本值，以属性名为key
	 */
	@SuppressWarnings("unchecked")
	public static Map<String, String> getFieldValueMap(Object bean)
	{
		try
		{
			Map<String, String> values = BeanUtils.describe(bean);
			// describe also reports getClass() under the key class, and removing it leaves only
			// the bean's own properties, so an Area yields just id and name.
			values.remove("class");
			return values;
		}
		catch (Exception e)
		{
			throw new FrameException(e.getMessage());
		}
	}
}
