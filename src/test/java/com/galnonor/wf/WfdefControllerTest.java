/*
 * Drives the workflow-definition endpoints against three definitions: wf1 with versions 1 and 2,
 * wf2 with one, and wf3 with none and no state list or owner. The tests cover several areas:
 * listing with the newest version joined in, and reading a design as stored or translated. They
 * also cover saving a designer JSON design in place or as a new version, refusing repeated node or
 * variable ids, and publishing. The rest cover the file fallbacks for content and the lookups of
 * user, role and approval-flow names. Helpers build designer nodes linked in a chain and read
 * WFVER back through JdbcTemplate, so stored content is checked directly.
 */
package com.galnonor.wf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.forwardedUrl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.commons.io.FileUtils;
import org.junit.Before;
import org.junit.Test;
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders;

public class WfdefControllerTest extends WebTestBase {

	@Before
	public void setUp() {
		jdbc.update("insert into USERS values ('u1', '张三'), ('u2', '李四')");
		jdbc.update("insert into ROLES values ('r1', '审批员')");
		jdbc.update("insert into MKFIELD values ('m1', 'days', '天数')");
		jdbc.update("insert into WFLCSP (WFLCSP_ID, WFLCSP_LCID, WFLCSP_LCMC) values ('n1', 'LC1', '采购审批')");
		// WFDEF_ZTLIST holds states as value:text pairs separated by semicolons; wf3's list is
		// null.
		jdbc.update("insert into WFDEF (WFDEF_WFID, WFDEF_WFNAME, WFDEF_ZTLIST, WFDEF_MKID, WFDEF_USERID) values"
				+ " ('wf1', '请假流程', '1:草稿;2:完成', 'm1', 'u1'), ('wf2', '报销流程', 'A:新建', 'm1', 'u2'), ('wf3', '无版本', null, 'm1', null)");
		// The content starts as small distinct XML strings, so a returned design can be matched
		// exactly against the one stored.
		jdbc.update("insert into WFVER (WFVER_ID, WFVER_WFID, WFVER_VERS, WFVER_CONTENT) values"
				+ " ('v1', 'wf1', 1, '<Content a=\"1\"/>'), ('v2', 'wf1', 2, '<Content a=\"2\"/>'), ('v3', 'wf2', 1, '<Content b=\"1\"/>')");
	}

	@Test
	public void everyPageOpens() throws Exception {
		// Each URL maps to a view name, and the forwarded URL is that name wrapped in
		// /WEB-INF/views/ and .html. /wf/wflcsp/add reuses the edit view.
		Map<String, String> pages = Map.of("/wf/wfdef/index", "wf/wfdef/index", "/wf/wfdef/edit", "wf/wfdef/edit",
				"/wf/wfdef/sample", "wf/wfdef/sample", "/wf/wfdef/design", "wf/wfdef/design", "/wf/wflcsp/index", "wf/wflcsp/index",
				"/wf/wflcsp/add", "wf/wflcsp/edit", "/wf/wflcsp/edit", "wf/wflcsp/edit", "/wf/query/index", "wf/query/index",
				"/wf/wfawt/index", "wf/wfawt/index");
		for (Map.Entry<String, String> page : pages.entrySet()) {
			String view = "/WEB-INF/views/" + page.getValue() + ".html";
			mvc.perform(MockMvcRequestBuilders.get(page.getKey())).andExpect(forwardedUrl(view));
			// The file check catches a view that forwards correctly but whose template is absent
			// from src/main/webapp.
			assertTrue(view, new File("src/main/webapp" + view).isFile());
		}
	}

	@Test
	public void queryListsDefinitionsWithTheirNewestVersionPagedAndFiltered() throws Exception {
		JSONObject all = post("/wf/wfdef/query", "{}");
		// wf3 is counted although it has no version, so definitions without one still appear in
		// the list.
		assertEquals(3, all.getIntValue("total"));
		JSONObject wf1 = post("/wf/wfdef/query", "{'wfid': 'wf1'}").getJSONArray("data").getJSONObject(0);
		// The newest version is v2 (vers 2), and username is the USERS name of owner u1.
		assertEquals(2, wf1.getIntValue("wfververs"));
		assertEquals("v2", wf1.getString("wfverid"));
		assertEquals("张三", wf1.getString("username"));

		// With three rows and page size 2, page 2 holds one row, total still counts three, and
		// pageNo is echoed back.
		JSONObject page2 = post("/wf/wfdef/query", "{'pageNo': 2, 'pageSize': 2}");
		assertEquals(3, page2.getIntValue("total"));
		assertEquals(1, page2.getJSONArray("data").size());
		assertEquals(2, page2.getIntValue("pageNo"));
	}

	@Test
	public void getAnswersTheFirstMatchOrNone() throws Exception {
		assertEquals("报销流程", post("/wf/wfdef/get", "{'wfid': 'wf2'}").getJSONObject("data").getString("wfname"));
		// An unknown id still answers success, with data absent rather than an error.
		JSONObject none = post("/wf/wfdef/get", "{'wfid': 'none'}");
		assertTrue(none.getBooleanValue("success"));
		assertNull(none.get("data"));
	}

	@Test
	public void queryoneAnswersTheNewestVersion() throws Exception {
		JSONObject wf1 = post("/wf/wfdef/queryone", "{'wfid': 'wf1'}").getJSONArray("data").getJSONObject(0);
		// Of wf1's two versions, the content and number of version 2 are answered.
		assertEquals("<Content a=\"2\"/>", wf1.getString("content"));
		assertEquals(2, wf1.getIntValue("wfververs"));
	}

	@Test
	public void queryUpAnswersAnXmlDesignAsItIs() throws Exception {
		// Stored XML is answered untouched as a string, while stored JSON comes back as an object,
		// as the user-types test shows.
		assertEquals("<Content b=\"1\"/>", post("/wf/wfdef/query/up", "{'wfid': 'wf2'}").getString("data"));
		// no version and no content of its own: an empty design
		assertEquals(0, post("/wf/wfdef/query/up", "{'wfid': 'wf3'}").getJSONObject("data").size());
	}

	@Test
	public void queryZtSplitsTheStates() throws Exception {
		JSONArray states = post("/wf/wfdef/query/zt", "{'wfid': 'wf1'}").getJSONArray("data");
		// '1:草稿;2:完成' becomes two {value, text} objects in stored order. An unknown workflow and a
		// null list both give an empty array.
		assertEquals(JSON.parseArray("[{'value': '1', 'text': '草稿'}, {'value': '2', 'text': '完成'}]"), states);
		assertEquals(0, post("/wf/wfdef/query/zt", "{'wfid': 'none'}").getJSONArray("data").size());
		assertEquals(0, post("/wf/wfdef/query/zt", "{'wfid': 'wf3'}").getJSONArray("data").size());
	}

	@Test
	public void updateSavesInPlaceOrAsANewVersion() throws Exception {
		// Two nodes, 0000 then 9999, joined by one link.
		String design = design(new JSONArray(), node("0000"), node("9999"));
		// no wfverid and no issaveother: into the newest version, in place
		assertTrue(update("{'wfid': 'wf1', 'wfververs': 2}", design).getBooleanValue("success"));
		// Still two versions, because v2 was overwritten.
		assertEquals(List.of(1, 2), versions("wf1"));
		String stored = jdbc.queryForObject("select WFVER_CONTENT from WFVER where WFVER_ID = 'v2'", String.class);
		// Each stored node gains nextNode, built from the links as target ids each followed by a
		// semicolon; here it is '9999;'.
		assertEquals("9999;", JSON.parseObject(stored).getJSONArray("nodeDataArray").getJSONObject(0).getString("nextNode"));

		// issaveother 'Y' creates a version numbered one past the highest, 3, even though wfverid
		// names v1.
		assertTrue(update("{'wfid': 'wf1', 'wfverid': 'v1', 'issaveother': 'Y'}", "<Content/>").getBooleanValue("success"));
		assertEquals(List.of(1, 2, 3), versions("wf1"));
		assertEquals("<Content/>", jdbc.queryForObject("select WFVER_CONTENT from WFVER where WFVER_VERS = 3", String.class));

		// no version yet: a new one, numbered 1
		update("{'wfid': 'wf3'}", "<Content/>");
		assertEquals(List.of(1), versions("wf3"));
	}

	@Test
	public void updateRefusesARepeatedNodeIdOrVariableId() throws Exception {
		// Two nodes with id 0000 are refused with the message 节点id重复.
		JSONObject nodes = update("{'wfid': 'wf2'}", design(new JSONArray(), node("0000"), node("0000")));
		assertFalse(nodes.getBooleanValue("success"));
		assertEquals("节点id重复！", nodes.getString("message"));

		JSONArray ownVars = JSON.parseArray("[{'id': 'x', 'type': '1'}, {'id': 'x', 'type': '2'}]");
		assertEquals("变量id重复！", update("{'wfid': 'wf2'}", design(ownVars, node("0000"))).getString("message"));
		// v3 still holds its original XML, which shows that neither refused save wrote anything.
		assertEquals("<Content b=\"1\"/>", jdbc.queryForObject("select WFVER_CONTENT from WFVER where WFVER_ID = 'v3'", String.class));

		// system variables (type 0) are not checked
		JSONArray systemVars = JSON.parseArray("[{'id': 'days', 'type': '0'}, {'id': 'days', 'type': '0'}]");
		assertTrue(update("{'wfid': 'wf2'}", design(systemVars, node("0000"))).getBooleanValue("success"));
	}

	@Test
	public void userTypesAreStoredAsDigitsAndComeBackAsLettersWithTheModuleFields() throws Exception {
		// One node with a user of each letter type: U, R, G, Z, L and X.
		update("{'wfid': 'wf2'}", design(new JSONArray(), node("0000", "U", "R", "G", "Z", "L", "X")));
		JSONObject stored = JSON.parseObject(jdbc.queryForObject("select WFVER_CONTENT from WFVER where WFVER_ID = 'v3'", String.class));
		// The letters are stored as digit codes: U→1, R→2, G→3, Z→4, L→6, X→5, so L and X do not
		// follow list order.
		assertEquals(List.of("1", "2", "3", "4", "6", "5"), userTypes(stored.getJSONArray("nodeDataArray").getJSONObject(0)));

		JSONObject up = post("/wf/wfdef/query/up", "{'wfid': 'wf2'}").getJSONObject("data");
		JSONObject node = up.getJSONArray("nodeDataArray").getJSONObject(0);
		// Reading back as JSON turns the codes into letters again, and code 5 comes back as an
		// empty type.
		assertEquals(List.of("U", "R", "G", "Z", "L", ""), userTypes(node.getJSONObject("data")));
		// Designer fields such as text and top, and data like allowBack, come back as saved.
		assertEquals("N0000", node.getString("text"));
		assertEquals(7, node.getIntValue("top"));
		assertEquals("Y", node.getJSONObject("data").getString("allowBack"));
		// vars gains the module's MKFIELD entries (m1's 'days', type 0) although the saved design
		// had none.
		assertEquals(JSON.parseArray("[{'id': 'days', 'name': '天数', 'type': 0}]"), up.getJSONArray("vars"));
		// saved back as it came, the module's fields are not added twice
		update("{'wfid': 'wf2'}", up.toJSONString());
		assertEquals(1, post("/wf/wfdef/query/up", "{'wfid': 'wf2'}").getJSONObject("data").getJSONArray("vars").size());
	}

	@Test
	public void publishAndUnpublishSetTheStateOnce() throws Exception {
		// v3 starts with a null state, so the first call meets the not-yet-published refusal.
		jdbc.update("update WFVER set WFVER_STATE = null where WFVER_ID = 'v3'");
		assertEquals("尚未发布，无法取消发布", post("/wf/wfdef/unpublish", "{'wfid': 'wf2'}").getString("message"));
		assertTrue(post("/wf/wfdef/publish", "{'wfid': 'wf2'}").getBooleanValue("success"));
		assertEquals("Y", state("v3"));
		assertEquals("已经发布！", post("/wf/wfdef/publish", "{'wfid': 'wf2'}").getString("message"));
		// A successful unpublish carries no message and sets the state to N.
		assertNull(post("/wf/wfdef/unpublish", "{'wfid': 'wf2'}").getString("message"));
		assertEquals("N", state("v3"));
		// the newest version of a workflow with several
		post("/wf/wfdef/publish", "{'wfid': 'wf1'}");
		// Only the newest version, v2, becomes Y; afterwards v1 reads N.
		assertEquals(List.of("N", "Y"), List.of(state("v1"), state("v2")));

		// An empty wfid is refused with a message about parameter id.
		JSONObject empty = post("/wf/wfdef/publish", "{'wfid': ''}");
		assertFalse(empty.getBooleanValue("success"));
		assertEquals("参数[id]传值不正确!", empty.getString("message"));
	}

	@Test
	public void setManagerUpdatesTheFieldsSent() throws Exception {
		// Only the fields inside master change: owner and sm are updated and wfname is kept.
		post("/wf/wfdef/setManager", "{'master': {'wfid': 'wf1', 'userid': 'u2', 'sm': '说明'}}");
		JSONObject wf1 = post("/wf/wfdef/get", "{'wfid': 'wf1'}").getJSONObject("data");
		assertEquals("李四", wf1.getString("username"));
		assertEquals("说明", wf1.getString("sm"));
		assertEquals("请假流程", wf1.getString("wfname"));
	}

	@Test
	public void contentComesFromTheVersionThenWfDirThenTheClasspath() throws Exception {
		// With wfverid, content comes from that version. format=xml answers it raw under 'xml';
		// otherwise it is converted into an object keyed by its root element.
		assertEquals("<Content a=\"1\"/>", content("wfid=wf1&wfverid=v1&format=xml").getString("xml"));
		assertEquals("1", content("wfid=wf1&wfverid=v1").getJSONObject("Content").getString("a"));

		// With no version row, content is read from data/wfdef/<wfid>.xml in the working
		// directory, and failing that from uploadfiles/wf/<wfid>.xml on the classpath.
		File dir = new File("data/wfdef/wfdir.xml");
		File outside = new File("data/outside.xml");
		File classpath = new File(getClass().getResource("/").toURI().getPath() + "uploadfiles/wf/wfcp.xml");
		try {
			FileUtils.writeStringToFile(dir, "<Content from=\"dir\"/>", StandardCharsets.UTF_8);
			FileUtils.writeStringToFile(classpath, "<Content from=\"classpath\"/>", StandardCharsets.UTF_8);
			FileUtils.writeStringToFile(outside, "<Content/>", StandardCharsets.UTF_8);
			assertEquals("<Content from=\"dir\"/>", content("wfid=wfdir&format=xml").getString("xml"));
			assertEquals("classpath", content("wfid=wfcp").getJSONObject("Content").getString("from"));
			// A wfid that climbs out of data/wfdef with ../ gets an empty object, even though the
			// file exists.
			assertEquals("{}", content("wfid=../outside&format=xml").toJSONString());
		} finally {
			dir.delete();
			classpath.delete();
			outside.delete();
		}
		// An id with no version and no file answers success with an empty object.
		assertEquals("{}", content("wfid=none").toJSONString());
	}

	@Test
	public void updateWfidSavesTheModelAsXml() throws Exception {
		String model = "{'title': '新流程', 'states': {'n0000': {'type': 'start', 'text': {'text': '开始'}}}}";
		// Posting a model to update/<wfid> creates the definition, named after its id, and version
		// 1 holding the model converted to XML as Json2Xml would.
		assertTrue(post("/wf/wfdef/update/wf9", model).getBooleanValue("success"));
		assertEquals("wf9", jdbc.queryForObject("select WFDEF_WFNAME from WFDEF where WFDEF_WFID = 'wf9'", String.class));
		Map<String, Object> version = jdbc.queryForMap("select WFVER_ID, WFVER_VERS, WFVER_CONTENT from WFVER where WFVER_WFID = 'wf9'");
		assertEquals(1, version.get("WFVER_VERS"));
		assertTrue(version.get("WFVER_CONTENT").toString().contains("<Content title=\"新流程\"><Nodes><Node sid=\"n0000\" type=\"start\"><text text=\"开始\"/></Node></Nodes></Content>"));

		post("/wf/wfdef/update/wf9", "{'wfverid': '" + version.get("WFVER_ID") + "', 'title': '改'}");
		// After the version's own id is sent back, wf9 has only version 2.
		assertEquals(List.of(2), versions("wf9"));
	}

	@Test
	public void lookupsAnswerUsersRolesAndApprovalFlowNames() throws Exception {
		// init answers every user as {id, name} under users.
		assertEquals(JSON.parseArray("[{'id': 'u1', 'name': '张三'}, {'id': 'u2', 'name': '李四'}]"), post("/wf/wfdef/init", "{}").getJSONArray("users"));
		assertEquals("李四", post("/wf/wfdef/getusername", "{'userid': 'u2'}").getString("username"));
		// An unknown user gives an empty name, not null.
		assertEquals("", post("/wf/wfdef/getusername", "{'userid': 'nobody'}").getString("username"));
		assertEquals("审批员", post("/wf/wfdef/getrolename", "{'roleid': 'r1'}").getString("rolename"));
		// getugname answers only success, with no other field.
		assertEquals("{\"success\":true}", post("/wf/wfdef/getugname", "{}").toJSONString());
		assertEquals("采购审批", post("/wf/wfdef/getsplcname", "{'lcid': 'LC1'}").getString("lcmc"));
	}

	private JSONObject update(String master, String content) throws Exception {
		// Puts the design string into master.content next to the other master fields, the shape
		// the update endpoint is posted.
		JSONObject param = JSON.parseObject(master).fluentPut("content", content);
		return post("/wf/wfdef/update", new JSONObject().fluentPut("master", param).toJSONString());
	}

	private JSONObject content(String query) throws Exception {
		JSONObject answer = answer(MockMvcRequestBuilders.get("/wf/wfdef/content?" + query));
		assertTrue(answer.getBooleanValue("success"));
		return answer.getJSONObject("data");
	}

	private List<Integer> versions(String wfid) {
		return jdbc.queryForList("select WFVER_VERS from WFVER where WFVER_WFID = ? order by WFVER_VERS", Integer.class, wfid);
	}

	private String state(String wfverid) {
		return jdbc.queryForObject("select WFVER_STATE from WFVER where WFVER_ID = ?", String.class, wfverid);
	}

	/** A designer node whose id is given, with one user of each given type. */
	private static JSONObject node(String id, String... userTypes) {
		JSONArray users = new JSONArray();
		for (String type : userTypes) {
			users.add(new JSONObject().fluentPut("id", "u" + type).fluentPut("type", type));
		}
		// type '1' and allowBack 'Y' are fixed so the tests can see them come back. Each user id
		// is 'u' plus its type.
		JSONObject data = new JSONObject().fluentPut("id", id).fluentPut("type", "1").fluentPut("allowBack", "Y").fluentPut("userList", users);
		// key, text 'N'+id and top 7 are designer-only fields kept outside data.
		return new JSONObject().fluentPut("key", "k" + id).fluentPut("text", "N" + id).fluentPut("type", "state").fluentPut("top", 7).fluentPut("data", data);
	}

	/** A designer JSON design whose nodes are linked in a row. */
	private static String design(JSONArray vars, JSONObject... nodes) {
		JSONArray links = new JSONArray();
		// Each node is linked to the next by data.id, so n nodes give n-1 links and a single node
		// gives none.
		for (int i = 1; i < nodes.length; i++) {
			links.add(new JSONObject().fluentPut("data", new JSONObject().fluentPut("fromName", nodes[i - 1].getJSONObject("data").getString("id"))
					.fluentPut("toName", nodes[i].getJSONObject("data").getString("id"))));
		}
		// The nodes pass through a JSON string so the design holds plain JSON arrays and objects.
		return new JSONObject().fluentPut("nodeDataArray", JSONArray.parseArray(JSON.toJSONString(nodes))).fluentPut("linkDataArray", links)
				.fluentPut("vars", vars).toJSONString();
	}

	private static List<String> userTypes(JSONObject node) {
		return node.getJSONArray("userList").stream().map(user -> ((JSONObject) user).getString("type")).collect(Collectors.toList());
	}
}
