/*
 * Renders a toolbar container: doStartTag prints an empty div named after the tag and gives the
 * enclosing Body tag a script that creates a ToolBar for it and calls init. Nested item tags then
 * add their entries.
 */
package com.sollarex.web.tags;

import com.sollarex.web.exception.TagException;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;

public class ToolBarTag extends AbstractTag {
    /**
     * <pre>输出代码：
     * &lt;div id="toolbar"&gt;&lt;/div&gt;
     * var toolbar = new ToolBar("toolbar");
     * toolbar.init();
     * </pre>
     */
    @Override
    public int doStartTag() throws JspException {
        BodyTag body = (BodyTag) getParent();
        if (body == null)
            throw new JspException("ToolBar必须在Body标签内");
        JspWriter out = pageContext.getOut();
        try {
            out.print("<div id=\"" + name + "\"></div>");
            StringBuffer script = new StringBuffer();
            // The tag name is both the div id and the script variable, which item tags reach
            // through getName.
            script.append("var " + name + " = new ToolBar(\"" + name + "\");");
            script.append(name + ".init();");

            body.appendScripts(script);
            return EVAL_BODY_INCLUDE;
        } catch (IOException e) {
            e.printStackTrace();
            throw new TagException(e.getMessage());
        }
    }

    @Override
    public int doEndTag() throws JspException {
        return EVAL_BODY_INCLUDE;
    }

}
