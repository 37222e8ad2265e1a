/*
 * Renders a tree container. doStartTag fills unset flag attributes with defaults and prints an
 * empty list element. It hands the enclosing Body tag a script that creates a Tree and calls init
 * with the dataset, field names and flags. In this class only onCheck and onSelect reach the
 * script; the other handler attributes are just stored and returned by their accessors. The class
 * keeps its own name field and overrides getName and setName, so the element id comes from that
 * field.
 */
package com.sollarex.web.tags;

import com.sollarex.web.exception.TagException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;

public class TreeTag extends AbstractTag {
    /**
     * Hides the inherited name field; the overriding accessors below read and write this one.
     */
    private String name;
    private String dataset;//数据集
    private String textFieldName;//树节点上显示文字的字段名
    private String idFieldName;//树节点对应的id的字段名
    private String parentIDFieldName;//树节点对应的父节点的id的字段名
    /**
     * Passed quoted to init together with checkedFieldValue, which defaults to the string true
     * when unset.
     */
    private String checkedFieldName;
    private String checkedFieldValue;
    private String isCheckbox;//是否有复选框
    private String isTreeLine;//是否需要树状线条
    private String isSilde;//整个节点可点击
    private String isSingle;//只可单点
    private String isNodeExpand;
    private String onAfterAppend;
    private String onAppend;
    private String onBeforeAppend;
    private String onBeforeCollapse;
    private String onBeforeExpand;
    private String onBeforeSelect;
    private String onCheck;//当选择,取消节点的选择时触发
    private String onClick;//当单击节点时触发
    private String onCollapse;//当收缩节点时触发
    private String onContextmenu;//当右键选择时触发
    private String onError;//当加载失败时触发
    private String onExpand;//当展开节点时触发
    private String onSelect;//当点击节点文字时触发
    private String onSuccess;//当加载功能成功时触发


    @Override
    public int doStartTag() throws JspException {
        // This cast sits outside the try, so a parent of another tag class throws an unwrapped
        // ClassCastException; the null test only covers a tag with no parent.
        BodyTag body = (BodyTag) getParent();
        if (body == null)
            throw new JspException("Tree必须在Body标签内");
        JspWriter out = pageContext.getOut();
        try {
            // Defaults are written back into the fields, so they stay in place if the container
            // reuses the handler and the page does not set the attribute again. isCheckbox
            // defaults to true, the other flags to false.
            if (isNull(isCheckbox))
                isCheckbox = "true";
            if (isNull(isTreeLine))
                isTreeLine = "false";
            if (isNull(isSilde))
                isSilde = "false";
            if (isNull(isSingle))
                isSingle = "false";
            if (isNull(isNodeExpand))
                isNodeExpand = "false";
            if (isNull(checkedFieldValue))
                checkedFieldValue = "true";

            out.print("<ul id='" + name + "'></ul>");
            StringBuffer script = new StringBuffer();
            script.append("var " + name + " = new Tree(" + "'" + name + "');");
            // The dataset and the five field names and values go in single-quoted as strings, then
            // the five flags unquoted, so all defaults give true,false,false,false,false.
            script.append(name + ".init('" + dataset + "'," + "'" + idFieldName + "','" + textFieldName + "','" + parentIDFieldName + "'," + "'" + checkedFieldName + "','" + checkedFieldValue + "'," + isCheckbox + "," + isTreeLine + "," + isSilde + "," + isSingle + "," + isNodeExpand + ");");
            // The handlers are assigned as single-quoted strings, so the Tree object receives
            // their text rather than a function.
            if (isNotNull(onCheck))
                script.append(name + ".onCheck='" + onCheck + "';");
            if (isNotNull(onSelect))
                script.append(name + ".onSelect='" + onSelect + "';");
            body.appendScripts(script);
            return EVAL_BODY_INCLUDE;
        } catch (Exception e) {
            e.printStackTrace();
            throw new TagException(e.getMessage());
        }
    }

    @Override
    public int doEndTag() throws JspException {
        return EVAL_BODY_INCLUDE;
    }

    /**
     * Returns this class's field, so a caller asking a tree for its name gets the id used for the
     * list element and script variable.
     */
    @Override
    public String getName() {
        return name;
    }

    @Override
    public void setName(String name) {
        this.name = name;
    }

    public String getTextFieldName() {
        return textFieldName;
    }

    public void setTextFieldName(String textFieldName) {
        this.textFieldName = textFieldName;
    }

    public String getIdFieldName() {
        return idFieldName;
    }

    public void setIdFieldName(String idFieldName) {
        this.idFieldName = idFieldName;
    }

    public String getParentIDFieldName() {
        return parentIDFieldName;
    }

    public void setParentIDFieldName(String parentIDFieldName) {
        this.parentIDFieldName = parentIDFieldName;
    }

    public String getOnAfterAppend() {
        return onAfterAppend;
    }

    public void setOnAfterAppend(String onAfterAppend) {
        this.onAfterAppend = onAfterAppend;
    }

    public String getOnAppend() {
        return onAppend;
    }

    public void setOnAppend(String onAppend) {
        this.onAppend = onAppend;
    }

    public String getOnBeforeAppend() {
        return onBeforeAppend;
    }

    public void setOnBeforeAppend(String onBeforeAppend) {
        this.onBeforeAppend = onBeforeAppend;
    }

    public String getOnBeforeCollapse() {
        return onBeforeCollapse;
    }

    public void setOnBeforeCollapse(String onBeforeCollapse) {
        this.onBeforeCollapse = onBeforeCollapse;
    }

    public String getOnBeforeExpand() {
        return onBeforeExpand;
    }

    public void setOnBeforeExpand(String onBeforeExpand) {
        this.onBeforeExpand = onBeforeExpand;
    }

    public String getOnBeforeSelect() {
        return onBeforeSelect;
    }

    public void setOnBeforeSelect(String onBeforeSelect) {
        this.onBeforeSelect = onBeforeSelect;
    }

    public String getOnCheck() {
        return onCheck;
    }

    public void setOnCheck(String onCheck) {
        this.onCheck = onCheck;
    }

    public String getOnClick() {
        return onClick;
    }

    public void setOnClick(String onClick) {
        this.onClick = onClick;
    }

    public String getOnCollapse() {
        return onCollapse;
    }

    public void setOnCollapse(String onCollapse) {
        this.onCollapse = onCollapse;
    }

    public String getOnContextmenu() {
        return onContextmenu;
    }

    public void setOnContextmenu(String onContextmenu) {
        this.onContextmenu = onContextmenu;
    }

    public String getOnError() {
        return onError;
    }

    public void setOnError(String onError) {
        this.onError = onError;
    }

    public String getOnExpand() {
        return onExpand;
    }

    public void setOnExpand(String onExpand) {
        this.onExpand = onExpand;
    }

    public String getOnSelect() {
        return onSelect;
    }

    public void setOnSelect(String onSelect) {
        this.onSelect = onSelect;
    }

    public String getOnSuccess() {
        return onSuccess;
    }

    public void setOnSuccess(String onSuccess) {
        this.onSuccess = onSuccess;
    }

    public String getDataset() {
        return dataset;
    }

    public void setDataset(String dataset) {
        this.dataset = dataset;
    }

    /**
     * Returns the raw attribute string, which is "true" after doStartTag if the page left it
     * unset.
     */
    public String isCheckbox() {
        return isCheckbox;
    }

    public void setIsCheckbox(String isCheckbox) {
        this.isCheckbox = isCheckbox;
    }

    /**
     * Returns "false" after doStartTag when the page left it unset.
     */
    public String isTreeLine() {
        return isTreeLine;
    }

    public void setIsTreeLine(String isTreeLine) {
        this.isTreeLine = isTreeLine;
    }

    public String isSilde() {
        return isSilde;
    }

    public void setIsSilde(String isSilde) {
        this.isSilde = isSilde;
    }

    /**
     * Returns "false" after doStartTag when the page left it unset.
     */
    public String isSingle() {
        return isSingle;
    }

    public void setIsSingle(String isSingle) {
        this.isSingle = isSingle;
    }

    /**
     * Returns "false" after doStartTag when the page left it unset.
     */
    public String getIsNodeExpand() {
        return isNodeExpand;
    }

    public void setIsNodeExpand(String isNodeExpand) {
        this.isNodeExpand = isNodeExpand;
    }

    public String getCheckedFieldName() {
        return checkedFieldName;
    }

    public void setCheckedFieldName(String checkedFieldName) {
        this.checkedFieldName = checkedFieldName;
    }

    /**
     * Returns "true" after doStartTag when the page left it unset.
     */
    public String getCheckedFieldValue() {
        return checkedFieldValue;
    }

    public void setCheckedFieldValue(String checkedFieldValue) {
        this.checkedFieldValue = checkedFieldValue;
    }
}
