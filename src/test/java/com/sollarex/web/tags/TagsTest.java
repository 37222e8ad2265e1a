package com.sollarex.web.tags;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.sollarex.web.exception.TagException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.Tag;

import org.junit.Before;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockPageContext;
import org.springframework.mock.web.MockServletContext;

/**
 * Drives the tags as the JSP container does: setPageContext, setParent, doStartTag, then the
 * nested tags, then doEndTag.
 */
public class TagsTest {

	private MockHttpServletRequest request = new MockHttpServletRequest();

	private MockHttpServletResponse response = new MockHttpServletResponse();

	private MockPageContext page;

	@Before
	public void setUp() {
		response.setCharacterEncoding("UTF-8");
		page = new MockPageContext(new MockServletContext(), request, response);
	}

	private <T extends AbstractTag> T start(T tag, String name, Tag parent) throws JspException {
		tag.setPageContext(page);
		tag.setParent(parent);
		tag.setName(name);
		tag.doStartTag();
		return tag;
	}

	/**
	 * Starts and ends a tag that holds no other tag.
	 */
	private <T extends AbstractTag> T leaf(T tag, String name, Tag parent) throws JspException {
		start(tag, name, parent).doEndTag();
		return tag;
	}

	private String html() throws Exception {
		return response.getContentAsString();
	}

	private static void assertAfter(String html, String earlier, String later) {
		assertTrue(earlier + " missing", html.indexOf(earlier) >= 0);
		assertTrue(later + " not after " + earlier, html.indexOf(later) > html.indexOf(earlier));
	}

	@Test
	public void bodyWritesTheScriptOfItsTagsAfterItself() throws Exception {
		BodyTag body = new BodyTag();
		body.setAction("com.sollarex.web.action.TestAction");
		start(body, null, null);
		TextTag text = new TextTag();
		text.setValue("v");
		leaf(text, "memo", body);
		leaf(new ButtonTag(), "btn", body);
		GridTag grid = new GridTag();
		grid.setDataset("ds");
		leaf(grid, "grid", body);
		leaf(new TreeTag(), "tree", body);
		ToolBarTag toolBar = start(new ToolBarTag(), "bar", body);
		leaf(new ToolBarItemTag(), "save", toolBar);
		toolBar.doEndTag();
		RecordNavigatorTag navigator = new RecordNavigatorTag();
		navigator.setDataset("ds");
		leaf(navigator, "nav", body);
		body.doEndTag();

		String html = html();
		assertAfter(html, "<body>", "<input id=\"memo\" class=\"l-text\" type=\"text\" />");
		assertAfter(html, "<ul id='tree'></ul><div id=\"bar\"></div><div class='l-record-navigator' id='nav'>", "</body>");
		assertAfter(html, "</body>", "<script>");
		assertAfter(html, "<script>", "initBody(\"com.sollarex.web.action.TestAction\");");
		assertAfter(html, "initBody(", "var memo = new Text('memo','null','text',false,null);");
		assertAfter(html, "memo.init('null','text',false);", "var btn = new Button('btn');");
		assertAfter(html, "var btn", "grid.init('ds','null','null','auto'");
		assertAfter(html, "grid.init(", "var tree = new Tree('tree');");
		assertAfter(html, "tree.init(", "var bar = new ToolBar(\"bar\");bar.init();bar.addItem(\"save\",");
		assertAfter(html, "bar.addItem(", "nav.init('ds');");
		assertAfter(html, "nav.init('ds');", "memo.setValue('v');");
		assertTrue(html.trim().endsWith("</script>"));
	}

	@Test
	public void viewWritesOneScriptWithItsObjects() throws Exception {
		ViewTag view = start(new ViewTag(), null, null);
		CommandTag command = new CommandTag();
		command.setAction("com.sollarex.web.action.TestAction");
		command.setMethod("loadTree");
		start(command, "cmd", view);
		ParameterTag parameter = new ParameterTag();
		parameter.setValue("1");
		leaf(parameter, "level", command);
		DataSetInfoTag info = new DataSetInfoTag();
		info.setDataset("ds");
		leaf(info, "info", command);
		command.doEndTag();
		DataSetTag dataSet = new DataSetTag();
		dataSet.setPageSize(10);
		start(dataSet, "ds", view);
		DataFieldTag field = new DataFieldTag();
		field.setColumn("amt");
		leaf(field, "amt", dataSet);
		dataSet.doEndTag();
		ListDropdownTag dropdown = start(new ListDropdownTag(), "sel", view);
		ListDropdownItemTag item = new ListDropdownItemTag();
		item.setLabel("甲");
		item.setValue("a");
		leaf(item, "sel0", dropdown);
		dropdown.doEndTag();
		leaf(new DataDropdownTag(), "dd", view);
		LookupDropdownTag lookup = new LookupDropdownTag();
		lookup.setUrl("lookup.jsp");
		leaf(lookup, "look", view);
		DateDropdownTag date = new DateDropdownTag();
		date.setOnChangeDate("dateChanged");
		leaf(date, "date", view);
		view.doEndTag();

		String html = html();
		assertTrue(html.startsWith("<script>var basePath = 'http://localhost:80/';"));
		assertTrue(html.endsWith("</script>"));
		assertEquals(html.indexOf("<script>"), html.lastIndexOf("<script>"));
		assertAfter(html, "var cmd=new Command('cmd');cmd.init('com.sollarex.web.action.TestAction','loadTree',true,'none','true'", "var cmd_params=new Array();");
		assertAfter(html, "var cmd_params", "var cmdlevel = new Parameter('level','1');cmd_params[cmd_params.length]=cmdlevel;");
		assertAfter(html, "cmdlevel;", "var cmdinfo=new DataSetInfo('info');cmdinfo.init('cmd','ds','none',true);cmd_datasetInfos[cmd_datasetInfos.length]=cmdinfo;");
		assertAfter(html, "cmdinfo;", "var ds=new DataSet('ds');ds.init('10','null');var ds_fields=new Array();");
		assertAfter(html, "var ds_fields", "var dsamt = new DataField('amt');dsamt.init('null','amt',");
		assertAfter(html, "dsamt.init(", "ds_fields[ds_fields.length]=dsamt;");
		assertAfter(html, "dsamt;", "var sel = new ListDropdown('sel');var sel0 = new ListDropdownItem(\"sel0\",\"甲\",\"a\");sel.addItem(sel0);");
		assertAfter(html, "sel.addItem(sel0);", "var dd = new DataDropdown('dd');dd.init(");
		assertAfter(html, "dd.init(", "var look = new LookupDropdown('look');look.init('null','700','300',basePath + 'lookup.jsp',true,true,false,true,'null');");
		assertAfter(html, "look.init(", "var date = new DateDropdown('date');date.init('null',null,'null');date.changeDate(\"dateChanged\");");
	}

	@Test
	public void tabAndMenuWriteTheirMarkup() throws Exception {
		TabTag tab = start(new TabTag(), "tab", null);
		TabItemTag framed = new TabItemTag();
		framed.setTitle("甲");
		framed.setSrc("page/a.jsp");
		framed.setSelected("true");
		leaf(framed, "a", tab);
		TabItemTag plain = new TabItemTag();
		plain.setTitle("乙");
		leaf(plain, "b", tab);
		tab.doEndTag();
		MenuBarTag menuBar = start(new MenuBarTag(), "menu", null);
		MenuItemTag menuItem = new MenuItemTag();
		menuItem.setMenuName("file");
		menuItem.setItem("[]");
		leaf(menuItem, "open", menuBar);
		menuBar.doEndTag();

		assertEquals("<div id=\"tab\" style=\"null\">"
				+ "<div tabid=\"a\" title=\"甲\"lselected = \"true\" ><iframe frameborder=\"0\" src=\"http://localhost:80/page/a.jsp\" style=\"null\"></iframe></div>"
				+ "<div tabid=\"b\" title=\"乙\"><div style=\"null\">乙</div></div>"
				+ "</div><script>var tab = new Tab('tab');tab.init(true,true,'null','null');</script>"
				+ "<div id=\"menu\"></div><script>var file= new Menu('file');file.init([]);</script>", html());
	}

	@Test
	public void tagValuesTakeRequestSessionAndMessageValues() throws Exception {
		request.addParameter("x", "r");
		request.getSession().setAttribute("x", "s");
		BodyTag body = start(new BodyTag(), null, null);
		TextTag fromRequest = new TextTag();
		fromRequest.setValue("{request.x}-1");
		leaf(fromRequest, "t1", body);
		TextTag fromSession = new TextTag();
		fromSession.setValue("{session.x}");
		leaf(fromSession, "t2", body);
		ButtonTag message = new ButtonTag();
		message.setLabel("{message.execSucc}");
		leaf(message, "b1", body);
		ButtonTag missing = new ButtonTag();
		missing.setLabel("{message.noSuchKey}");
		leaf(missing, "b2", body);
		body.doEndTag();

		String html = html();
		assertTrue(html.contains("t1.setValue('r-1');"));
		assertTrue(html.contains("t2.setValue('s');"));
		assertTrue(html.contains("b1.init(\"执行成功\","));
		assertTrue(html.contains("b2.init(\"null\","));
	}

	@Test
	public void requestValuesAreEscapedWhereTheyLand() throws Exception {
		request.addParameter("q", "$1\\'\"</script>");
		ViewTag view = start(new ViewTag(), null, null);
		CommandTag command = start(new CommandTag(), "cmd", view);
		ParameterTag parameter = new ParameterTag();
		parameter.setValue("{request.q}");
		leaf(parameter, "p", command);
		command.doEndTag();
		DataSetTag dataSet = start(new DataSetTag(), "ds", view);
		DataFieldTag field = new DataFieldTag();
		field.setDisplay("{request.q}");
		leaf(field, "f", dataSet);
		dataSet.doEndTag();
		view.doEndTag();
		TabTag tab = start(new TabTag(), "tab", null);
		TabItemTag item = new TabItemTag();
		item.setSrc("a.jsp?q={request.q}");
		leaf(item, "a", tab);
		tab.doEndTag();
		BodyTag body = start(new BodyTag(), null, null);
		ButtonTag button = new ButtonTag();
		button.setLabel("{request.q}");
		leaf(button, "b", body);
		body.doEndTag();

		String html = html();
		String js = "$1\\u005c\\u0027\\u0022\\u003c/script\\u003e";
		String markup = "$1\\&#39;&quot;&lt;/script&gt;";
		assertTrue(html.contains("new Parameter('p','" + js + "');"));
		assertTrue(html.contains("dsf.init('" + js + "','null',"));
		assertTrue(html.contains("src=\"http://localhost:80/a.jsp?q=" + markup + "\" "));
		assertTrue(html.contains("<div class=\"l-btn-inner\">" + markup + "</div>"));
		assertTrue(html.contains("b.init(\"" + js + "\","));
	}

	/**
	 * The container may hand one handler to several tags with the same attributes.
	 */
	@Test
	public void aReusedHandlerKeepsTheAttributesAsSet() throws Exception {
		BodyTag body = start(new BodyTag(), null, null);
		TextTag text = new TextTag();
		ButtonTag button = new ButtonTag();
		for (String visiable : new String[] {"false", "true"}) {
			text.setVisiable(visiable);
			leaf(text, "t" + visiable, body);
			button.setVisiable(visiable);
			leaf(button, "b" + visiable, body);
		}
		body.doEndTag();

		String html = html();
		assertTrue(html.contains("<input id=\"tfalse\" class=\"l-text\" type=\"hidden\" />"));
		assertTrue(html.contains("<input id=\"ttrue\" class=\"l-text\" type=\"text\" />"));
		assertTrue(html.contains("<div class=\"l-btn\" id=\"bfalse\" style=\"display:none;\">"));
		assertTrue(html.contains("<div class=\"l-btn\" id=\"btrue\" style=\"null\">"));
	}

	@Test
	public void tagsRefuseMissingOrWrongAttributes() throws Exception {
		BodyTag body = start(new BodyTag(), null, null);
		TextTag noField = new TextTag();
		noField.setDataset("ds");
		assertEquals("Text标签[t1]dataField属性不能为空", assertThrows(TagException.class, () -> start(noField, "t1", body)).getMessage());
		TextTag checkbox = new TextTag();
		checkbox.setEditorType("checkbox");
		assertEquals("Text标签[t2]dropdown属性不能为空", assertThrows(TagException.class, () -> start(checkbox, "t2", body)).getMessage());
		assertEquals("Grid标签[g]dataset属性不能为空", assertThrows(TagException.class, () -> start(new GridTag(), "g", body)).getMessage());
		ViewTag view = start(new ViewTag(), null, null);
		LookupDropdownTag lookup = new LookupDropdownTag();
		lookup.setContextRelative("yes");
		assertEquals("look标签属性contextRelative必须为true或false", assertThrows(TagException.class, () -> start(lookup, "look", view)).getMessage());
		assertEquals("Command标签必须包含在View内", assertThrows(JspException.class, () -> start(new CommandTag(), "cmd", null)).getMessage());
	}
}
