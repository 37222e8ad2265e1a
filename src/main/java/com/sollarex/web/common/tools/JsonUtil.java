/*
 * Thin wrappers over json-lib that map JSON text to beans or bean lists by property name, and
 * beans or lists back to JSON text.
 */
package com.sollarex.web.common.tools;

import java.util.List;
import java.util.Map;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

/**
* @ClassName: JsonUtil
* @Description: Json转换工具类
*/
public class JsonUtil
{

	/**
	 * @Title: convertJsonToObj
	 * @Description: 单个对象Json转换
	 * @param @param json 需要转换的Json数据
	 * @param @param targetCls 封装对象
	 * @param @return
	 * @return Object
	 * @throws
	 */
	@SuppressWarnings("unchecked")
	public static Object convertJsonToObj(String json, Class<?> targetCls)
	{
		JSONObject jsonObj = JSONObject.fromObject(json);
		// toBean copies each JSON key onto the property of the same name on a new targetCls
		// instance.
		return JSONObject.toBean(jsonObj, targetCls);
	}

	/**
	 * @Title: convertJsonToArray
	 * @Description: 对象数组Json转换
	 * @param @param json 需要转换的Json数组
	 * @param @param targetCls 封装对象
	 * @param @return
	 * @return List<?>
	 * @throws
	 */
	@SuppressWarnings("unchecked")
	public static List<?> convertJsonToArray(String json, Class<?> targetCls)
	{
		JSONArray jsonArr = JSONArray.fromObject(json);
		// Each array element becomes a targetCls bean; use the three-argument form when a property
		// holds a list of beans.
		return JSONArray.toList(jsonArr, targetCls);
	}
	
	// anObjMap 指定嵌套属性对应的类型
	public static List<?> convertJsonToArray(String json, Class<?> targetCls, Map<String, ?> anObjMap)
	{
		JSONArray jsonArr = JSONArray.fromObject(json);
		// anObjMap pairs a property name with the class its nested elements become, e.g. "fields"
		// mapped to DataField so that each dataset's fields list holds DataField beans.
		return JSONArray.toList(jsonArr, targetCls, anObjMap);
	}

	/**
	 * @Title: convertBeanToJson
	 * @Description: 将一个复杂的Java对象转换为Json数据
	 * @param @param obj Java对象
	 * @param @return
	 * @return String
	 * @throws
	 */
	public static String convertBeanToJson(Object obj)
	{
		JSONObject jsonObj = JSONObject.fromObject(obj);
		return jsonObj.toString();
	}
	
	/**
	 * @Title: convertArrayToJson
	 * @Description: 将复杂的对象数组或集合转换为Json数据
	 * @param @param lst Java对象集合
	 * @param @return
	 * @return String
	 * @throws
	 */
	@SuppressWarnings("unchecked")
	public static String convertArrayToJson(List<?> lst)
	{
		JSONArray jsonArr = JSONArray.fromObject(lst);
		return jsonArr.toString();
	}
}
