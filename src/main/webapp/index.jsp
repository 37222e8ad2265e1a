<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="s" uri="/WEB-INF/sollarex.tld" %>
<!DOCTYPE html>
<html>
<head>
<title>示例</title>
<%-- 页面脚本调用的浏览器端脚本库（jQuery及框架的脚本对象）不属于本项目，需另行引入 --%>
<s:view name="view">
	<s:dataSet name="dsArea" pageSize="10">
		<s:dataField name="areaId" column="areaId" display="编号"/>
		<s:dataField name="areaName" column="areaName" display="名称"/>
	</s:dataSet>
	<s:command name="cmdLoad" action="com.sollarex.web.action.TestAction" method="loadTree">
		<s:parameter name="level" value="1"/>
		<s:dataSetInfo name="info" dataset="dsArea" submitType="all"/>
	</s:command>
</s:view>
</head>
<s:body action="com.sollarex.web.action.TestAction">
	<s:text name="areaName" label="名称" dataset="dsArea" dataField="areaName"/>
	<s:button name="btnLoad" label="查询"/>
	<s:grid name="grdArea" dataset="dsArea"/>
</s:body>
</html>
