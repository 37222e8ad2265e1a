/*
 * Renders a record navigator inside a BodyTag: the markup goes straight to the page, while the
 * script that creates and binds the navigator is handed to the BodyTag through appendScripts
 * instead of being written here.
 */
package com.sollarex.web.tags;

import com.sollarex.web.exception.TagException;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.Tag;

public class RecordNavigatorTag extends AbstractTag {
	private String dataset;

	@Override
	public int doStartTag() throws JspException {
		BodyTag bodyTag = (BodyTag)getParent();
		if(bodyTag==null){
			throw new JspException("RecordNavigator必须在Body标签内");
		}
		JspWriter out = pageContext.getOut();
		// 输出div
		try {
			// The markup holds four empty divs, two spans and an input box between fixed text,
			// under an id equal to the tag name.
			out.print("<div class='l-record-navigator' id='"
					+ name
					+ "'><div></div><div></div><div></div><div></div>"
					+ "共<span></span>条记录，当前第<input style='width:15px;'/>/<span></span>页</div>");
			// 生成js脚本代码
			StringBuffer scripts = new StringBuffer();
			// The dataset is passed as a quoted name, so a null dataset yields the string null.
			scripts.append("var "+name+" = new RecordNavigator('"+name+"');");
			scripts.append(name+".init('"+dataset+"');");
			//将js内容添加到body标签
			bodyTag.appendScripts(scripts);
		} catch (IOException e) {
			e.printStackTrace();
			throw new TagException(e.getMessage());
		}

		return Tag.EVAL_BODY_INCLUDE;
	}

	@Override
	public int doEndTag() throws JspException {

		return Tag.SKIP_BODY;
	}

	public String getDataset() {
		return dataset;
	}

	public void setDataset(String dataset) {
		this.dataset = dataset;
	}

}
