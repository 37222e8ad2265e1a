/*
 * Adds one item to a toolbar. doStartTag reaches the enclosing ToolBar tag and, through it, the
 * Body tag. It then hands the Body a script line that calls addItem on the toolbar's script
 * variable. No markup is written.
 */
package com.sollarex.web.tags;

import com.sollarex.web.exception.TagException;

import javax.servlet.jsp.JspException;

public class ToolBarItemTag extends AbstractTag {
    private String text;//菜单显示的名称
    private String icon;//菜单显示的小图标
    private String disable;//是否失效
    private String line;//是否显示分割线
    private String onClick;//点击时触发

    /**
     * <pre>输出代码：
     * toolbar.addItem("menu1","菜单1","res/oriccons/gear.gif",false,false,"alert('');");
     * toolbar.addItem("menu2","菜单2","res/oriccons/lightbulb.gif",true,false,"");
     * toolbar.addItem("menu3","菜单3","res/oriccons/lightbulb_off.gif",false,false,"");
     * </pre>
     */
    @Override
    public int doStartTag() throws JspException {
        // ToolBar's doStartTag runs before its children, so the script declaring the toolbar
        // variable reaches the Body ahead of these addItem lines.
        ToolBarTag toolBar = (ToolBarTag) getParent();
        if (toolBar == null)
            throw new TagException("toolBarItem标签必须在ToolBar标签内");
        BodyTag body = (BodyTag) toolBar.getParent();
        if (body == null)
            throw new JspException("ToolBar必须在Body标签内");
        String toolbarId = toolBar.getName();
        StringBuffer script = new StringBuffer();
        // Arguments run name, text, icon, line, disable, onClick; line and disable go in unquoted
        // as script literals, the others as double-quoted strings.
        script.append(toolbarId + ".addItem(\"" + name + "\",\"" + text + "\",\"" + icon + "\"," + line + "," + disable + ",\"" + onClick + "\");");
        body.appendScripts(script);
        return EVAL_BODY_INCLUDE;
    }

    @Override
    public int doEndTag() throws JspException {
        return EVAL_BODY_INCLUDE;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getDisable() {
        return disable;
    }

    public void setDisable(String disable) {
        this.disable = disable;
    }

    public String getOnClick() {
        return onClick;
    }

    public void setOnClick(String onClick) {
        this.onClick = onClick;
    }

    public String getLine() {
        return line;
    }

    public void setLine(String line) {
        this.line = line;
    }
}
