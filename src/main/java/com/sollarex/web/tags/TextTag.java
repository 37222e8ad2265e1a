/*
 * Renders one form editor inside a Body tag. doStartTag picks the markup from the editor type and
 * writes a span, input, textarea or div to the page. It then builds a script that creates a
 * client-side Text object and configures it. The script goes to the enclosing BodyTag in two
 * parts: setup through appendScripts and the initial value through appendEndScripts. escapeHtml
 * and escapeJs escape the value and the label. doStartTag reads the attributes as strings and
 * overwrites some of them with defaults.
 */
package com.sollarex.web.tags;

import com.sollarex.web.exception.TagException;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;

/**
 * All attributes are kept as raw strings; disabled and visiable go into the script unquoted, so
 * the script reads them as literals such as true or false.
 */
public class TextTag extends AbstractTag {
    private String label;//显示名称
    private String editorType;//编辑器类型
    private String dataset;//数据集
    private String dataField;//字段
    private String dropdown;//下拉框所对应的名称
    private String style;//编辑器的样式
    private String disabled;//是否失效
    private String visiable;//是否可见
    private String value;//值
    private String maxLength;//长度
    private String dataType;
    private String format;
    private String onChangeValue;//当改变编辑器的值时触发

    /**
     * <pre>输出代码：
     * &lt;span id="status" style="width:150px"&gt;已签收&lt;/span&gt;
     * &lt;input id="name" class="l-text" type="text" /&gt;
     * &lt;input id="password" class="l-text" type="password" /&gt;
     * &lt;input id="hidden" class="l-text" type="hidden" /&gt;
     * &lt;textarea id="content" class="l-textarea" &gt;&lt;/textarea&gt;
     * </pre>
     */
    @Override
    public int doStartTag() throws JspException {
        // A parent of another tag class fails this cast with ClassCastException; the null test
        // only covers a tag with no parent.
        BodyTag body = (BodyTag) getParent();
        if (body == null)
            throw new JspException("Text必须在Body标签内");
        JspWriter out = this.pageContext.getOut();
        try {
            // A local copy, so a pooled handler keeps the editorType attribute as the page set it.
            String editorType = this.editorType;
            //Text标签缺省disabled为false
            if (isNull(disabled))
                disabled = "false";
            if (isNull(editorType))
                editorType = "text";
            // A visiable of false in any letter case overrides the type, e.g. editorType textarea
            // with visiable FALSE yields an input of type hidden.
            if (isNotNull(visiable) && visiable.equalsIgnoreCase("false"))
                editorType = "hidden";
            // The empty default is written back to the field, so getLabel returns an empty string
            // after rendering.
            if (isNull(label))
                label = "";
            //有dataset时必须有dataField
            if (dataset != null && dataField == null)
                throw new TagException("Text标签[" + name + "]dataField属性不能为空");
            // Label mode shows the value as text, run through convertParam and then escapeHtml, so
            // a < in it appears as &lt;.
            if (editorType.equalsIgnoreCase("label")) {
                out.append("<span id=\"" + name + "\" ");
                if (isNotNull(style))
                    out.append("style=\"" + style + "\" ");
                if (isNotNull(dataset))
                    out.append("dataSet=\"" + dataset + "\" ");
                if (isNotNull(dataField))
                    out.append("dataField=\"" + dataField + "\" ");
                if (value != null)
                    out.append(">" + escapeHtml(convertParam(value)) + "</span>");
                else
                    out.append("></span>");
            } else if (editorType.equalsIgnoreCase("text") || editorType.equalsIgnoreCase("password") || editorType.equalsIgnoreCase("hidden")) {
                // One branch serves text, password and hidden, copying editorType into the type
                // attribute with its letter case as given.
                out.append("<input id=\"" + name + "\" class=\"l-text\" " + "type=\"" + editorType + "\" ");
                if (disabled.equalsIgnoreCase("true"))
                    out.append("disabled=\"disabled\"");
                if (isNotNull(style))
                    out.append("style=\"" + style + "\" ");
                if (isNotNull(dataset))
                    out.append("dataSet=\"" + dataset + "\" ");
                if (isNotNull(dataField))
                    out.append("dataField=\"" + dataField + "\" ");
                if (isNotNull(maxLength))
                    out.append("maxLength=\"" + maxLength + "\" ");
                out.append("/>");
            } else if (editorType.equalsIgnoreCase("textarea")) {
                out.append("<textarea id=\"" + name + "\" class=\"l-textarea\" ");
                if (isNotNull(style))
                    out.append("style=\"" + style + "\" ");
                if (isNotNull(dataset))
                    out.append("dataSet=\"" + dataset + "\" ");
                if (isNotNull(dataField))
                    out.append("dataField=\"" + dataField + "\" ");
                if (disabled.equalsIgnoreCase("true"))
                    out.append("disabled=\"disabled\" ");
                out.append("></textarea>");
            } else if (editorType.equalsIgnoreCase("checkbox") || editorType.equalsIgnoreCase("radio")) {
                // Checkbox and radio need a dropdown name; the div is written empty, and the
                // dropdown reaches the page only through the script below.
                if (isNull(dropdown))
                    throw new TagException("Text标签[" + name + "]dropdown属性不能为空");
                out.append("<div id=\"" + name + "\" class=\"l-div\"");
                if (isNotNull(dataset))
                    out.append("dataSet=\"" + dataset + "\" ");
                if (isNotNull(dataField))
                    out.append("dataField=\"" + dataField + "\" ");
                out.append("></div>");
            }
            // The script is built for every type, including a type that matches no branch above
            // and so writes no markup.
            StringBuffer script = new StringBuffer();
            //值在所有初始化脚本之后设置
            StringBuffer endScript = new StringBuffer();
            // With only name n set, this yields new Text('n','null','text',false,null), because
            // null attributes are concatenated as the text null.
            script.append("var " + name + " = new Text(" + "'" + name + "','" + dropdown + "','" + editorType + "'," + disabled + "," + visiable + ");");
            if (label != null)
                script.append(name + ".setLabel('" + escapeJs(label) + "');");
            // dataset is written without quotes, so the script reads it as a variable or
            // expression, not as a string.
            if (dataset != null)
                script.append(name + ".setDataset(" + dataset + ");");
            if (dataField != null)
                script.append(name + ".setDataField(" + dataset + dataField + ");");
            if (dataType != null)
                script.append(name + ".setDataType('" + dataType + "');");
            if (format != null)
                script.append(name + ".setFormat('" + format + "');");
            if (onChangeValue != null)
                script.append(name + ".onChangeValue(\"" + onChangeValue + "\");");
            script.append(name + ".init(" + "'" + dropdown + "','" + editorType + "'," + disabled + ");");
            if (value != null)
                endScript.append(name + ".setValue('" + escapeJs(convertParam(value)) + "');");

            // Both buffers are handed over even when empty; endScript is empty whenever value is
            // null.
            body.appendScripts(script);
            body.appendEndScripts(endScript);
            return EVAL_BODY_INCLUDE;
        } catch (IOException e) {
            // A write failure is printed and rethrown as TagException carrying only the message
            // text.
            e.printStackTrace();
            throw new TagException(e.getMessage());
        }
    }

    @Override
    public int doEndTag() throws JspException {
        return EVAL_BODY_INCLUDE;
    }

    /**
     * Returns null for null. Replaces the five HTML-special characters, e.g. a<"b" becomes
     * a&lt;&quot;b&quot;.
     */
    static String escapeHtml(String s) {
        if (s == null)
            return null;
        StringBuilder sb = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&#39;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

    static String escapeJs(String s) {
        if (s == null)
            return null;
        StringBuilder sb = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '\\' || c == '\'' || c == '"' || c == '<' || c == '>' || c == '&'
                    || c < 0x20 || c == '\u2028' || c == '\u2029')
                sb.append(String.format("\\u%04x", (int) c));
            else
                sb.append(c);
        }
        return sb.toString();
    }

    public String getDropdown() {
        return dropdown;
    }

    public void setDropdown(String dropdown) {
        this.dropdown = dropdown;
    }

    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public String getVisiable() {
        return visiable;
    }

    public void setVisiable(String visiable) {
        this.visiable = visiable;
    }

    /**
     * After doStartTag this returns "false" for an unset attribute, because the default is stored
     * back into the field.
     */
    public String getDisabled() {
        return disabled;
    }

    public void setDisabled(String disabled) {
        this.disabled = disabled;
    }

    public String getDataset() {
        return dataset;
    }

    public void setDataset(String dataset) {
        this.dataset = dataset;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getDataField() {
        return dataField;
    }

    public void setDataField(String dataField) {
        this.dataField = dataField;
    }

    public String getOnChangeValue() {
        return onChangeValue;
    }

    public void setOnChangeValue(String onChangeValue) {
        this.onChangeValue = onChangeValue;
    }

    public String getEditorType() {
        return editorType;
    }

    /**
     * doStartTag reads this into a local, so getEditorType keeps returning the value set here even
     * when rendering defaulted or forced the type.
     */
    public void setEditorType(String editorType) {
        this.editorType = editorType;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getMaxLength() {
        return maxLength;
    }

    public void setMaxLength(String maxLength) {
        this.maxLength = maxLength;
    }

    public String getFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public String getDataType() {
        return dataType;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

}
