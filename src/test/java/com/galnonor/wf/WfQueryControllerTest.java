/*
 * Checks the query endpoints over one fixed set of rows: two users, one module, two workflows with
 * one version each, four instances, three pending tasks and four log entries. The instances cover
 * the cases the endpoints must tell apart. i1 and i3 wait on u2, i2 has ended at node 9999, and i4
 * sits at the end node yet still has a task. Each test posts or gets through WebTestBase and
 * compares one key per row with the ids helper, so row order is part of every assertion.
 */
package com.galnonor.wf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders;

public class WfQueryControllerTest extends WebTestBase {

	@Before
	public void setUp() {
		jdbc.update("insert into USERS values ('u1', '张三'), ('u2', '李四')");
		jdbc.update("insert into YYMK values ('m1', '请假', '/leave/index')");
		jdbc.update("insert into WFDEF (WFDEF_WFID, WFDEF_WFNAME, WFDEF_MKID) values ('wf1', '请假流程', 'm1'), ('wf2', '报销流程', 'm1')");
		jdbc.update("insert into WFVER (WFVER_ID, WFVER_WFID, WFVER_VERS) values ('v1', 'wf1', 1), ('v2', 'wf2', 1)");
		// i1 and i3 wait for u2, i2 has ended, i4 waits at the end node
		jdbc.update("insert into WFINST values ('i1', 'v1', '0020', '审批', '李四', '请假1', 'u1', ',u1,u2,'),"
				+ " ('i2', 'v1', '9999', '结束', '', '请假2', 'u1', ',u1,u2,'), ('i3', 'v2', '0020', '审批', '李四', '报销1', 'u2', ',u2,'),"
				+ " ('i4', 'v1', '9999', '结束', '', '请假3', 'u2', ',u2,')");
		// WFAWT_WFID holds version ids here (v1, v2), as WFINST's second column does, not WFDEF
		// ids.
		jdbc.update("insert into WFAWT (WFAWT_WFID, WFAWT_INSTID, WFAWT_NODEID, WFAWT_NODENAME, WFAWT_WUSERID, WFAWT_PREUSERID,"
				+ " WFAWT_TITLE, WFAWT_ACTIONTIME) values ('v1', 'i1', '0020', '审批', 'u2', 'u1', '请假1', '2026-12-01 10:00:00'),"
				+ " ('v2', 'i3', '0020', '审批', 'u2', 'u2', '报销1', '2026-12-03 10:00:00'),"
				+ " ('v1', 'i4', '9999', '结束', 'u1', 'u2', '请假3', '2026-12-04 10:00:00')");
		// l3 is inserted before l2, so an answer of l2 then l3 cannot come from insertion order.
		jdbc.update("insert into WFLOG (WFLOG_ID, WFLOG_WFID, WFLOG_INSTID, WFLOG_NODEID, WFLOG_WUSERID, WFLOG_ACTION, WFLOG_ACTIONTIME) values"
				+ " ('l1', 'wf1', 'i1', '0000', 'u1', '1', '2026-12-01 10:00:00'), ('l3', 'wf1', 'i2', '0020', 'u2', '9', '2026-11-02 10:00:00'),"
				+ " ('l2', 'wf1', 'i2', '0000', 'u1', '1', '2026-11-01 10:00:00'), ('l4', 'wf2', 'i3', '0000', 'u2', '1', '2026-12-03 10:00:00')");
	}

	@Test
	public void queryFiltersTheLogAndPagesIt() throws Exception {
		// Filtered by instance, the two i2 entries come back oldest first, and each row carries
		// the workflow's WFDEF name as gnmc.
		JSONObject byInstance = post("/wf/query/query", "{'instId': 'i2'}");
		assertEquals(List.of("l2", "l3"), ids(byInstance.getJSONArray("data"), "id"));
		assertEquals("请假流程", byInstance.getJSONArray("data").getJSONObject(0).getString("gnmc"));
		assertEquals(List.of("l4"), ids(post("/wf/query/query", "{'wfid': 'wf2'}").getJSONArray("data"), "id"));
		// The user filter matches the acting user: u2 acted in l3 and l4.
		assertEquals(List.of("l3", "l4"), ids(post("/wf/query/query", "{'user': 'u2'}").getJSONArray("data"), "id"));

		// Page 2 of size 3 skips three of the four entries and leaves only the last, while total
		// still counts all four.
		JSONObject page = post("/wf/query/query", "{'pageNo': 2, 'pageSize': 3}");
		assertEquals(4, page.getIntValue("total"));
		assertEquals(List.of("l4"), ids(page.getJSONArray("data"), "id"));
	}

	@Test
	public void swqueryListsTheActionTypes() throws Exception {
		JSONArray types = post("/wf/query/swquery", "{}").getJSONArray("data");
		// The action types come in a fixed order; the fifth, value 8, is described as 待处理.
		assertEquals(List.of("1", "2", "3", "4", "8", "9"), ids(types, "value"));
		assertEquals("待处理", types.getJSONObject(4).getString("desc"));
	}

	@Test
	public void pendingTasksOfTheUserNewestFirst() throws Exception {
		// a task of u22 is not u2's
		jdbc.update("insert into WFAWT (WFAWT_WFID, WFAWT_INSTID, WFAWT_WUSERID, WFAWT_ACTIONTIME) values ('v2', 'i3', 'u22', '2026-12-05 10:00:00')");
		// The userid header chooses whose tasks are listed: i3 (acted 12-03) comes before i1
		// (12-01).
		JSONArray mine = post("/wf/query/get/mywfawt", "{}", "u2").getJSONArray("data");
		assertEquals(List.of("i3", "i1"), ids(mine, "instid"));
		// For i1, preUserName is the USERS name of preceding user u1, and url is the path of
		// module m1 in YYMK.
		assertEquals("张三", mine.getJSONObject(1).getString("preUserName"));
		assertEquals("/leave/index", mine.getJSONObject(1).getString("url"));
		// Filtering by WFDEF id wf1 is expected to find the task stored under version v1. A user
		// with no tasks gets an empty list, not an error.
		assertEquals(List.of("i1"), ids(post("/wf/wfawt/query", "{'wfid': 'wf1'}", "u2").getJSONArray("data"), "instid"));
		assertEquals(List.of(), ids(post("/wf/wfawt/query", "{}", "u3").getJSONArray("data"), "instid"));
	}

	@Test
	public void myWorkListsStartedInstancesThatHaveNotEnded() throws Exception {
		// u1 started i1 and i2, and only i1 is listed because i2 is at the end node 9999. gnmc
		// here is the YYMK module name, not the workflow name.
		JSONArray work = post("/wf/query/get/mywork", "{}", "u1").getJSONArray("data");
		assertEquals(List.of("请假1"), ids(work, "title"));
		assertEquals("请假", work.getJSONObject(0).getString("gnmc"));
	}

	@Test
	public void hWorkListsInstancesTakenPartInThatHaveNotEnded() throws Exception {
		// Participation comes from the comma-wrapped user list in WFINST's last column, so
		// ',u1,u2,' counts for both users. i4 is left out for u2 because it is at 9999.
		assertEquals(List.of("报销1", "请假1"), ids(post("/wf/query/get/hwork", "{}", "u2").getJSONArray("data"), "title"));
		assertEquals(List.of("请假1"), ids(post("/wf/query/get/hwork", "{}", "u1").getJSONArray("data"), "title"));
	}

	@Test
	public void instanceLogEndsWithThePendingStepOrTheEndMarker() throws Exception {
		// A waiting instance gets a last row with id Long.MAX_VALUE and action 8. That row names
		// the waiting user as nextUserId and gives its USERS name as wUserName.
		JSONArray pending = log("i1");
		assertEquals(List.of("l1", String.valueOf(Long.MAX_VALUE)), ids(pending, "id"));
		JSONObject step = pending.getJSONObject(1);
		assertEquals("8", step.getString("action"));
		assertEquals("u2", step.getString("nextUserId"));
		assertEquals("李四", step.getString("wUserName"));

		// An ended instance gets a closing row at node 9999 named 结束, with no action.
		JSONArray ended = log("i2");
		assertEquals(List.of("0000", "0020", "9999"), ids(ended, "nodeId"));
		assertEquals("结束", ended.getJSONObject(2).getString("nodeName"));
		assertEquals(null, ended.getJSONObject(2).getString("action"));

		// i4 has no log entries, so its first row comes from its task at node 9999, with action 9
		// rather than the 8 of a pending step.
		assertEquals("9", log("i4").getJSONObject(0).getString("action"));
	}

	/**
	 * The log is fetched by GET with the instance id in the path, and success is asserted before
	 * data is read.
	 */
	private JSONArray log(String instId) throws Exception {
		JSONObject answer = answer(MockMvcRequestBuilders.get("/wf/query/wflog/" + instId));
		assertTrue(answer.getBooleanValue("success"));
		return answer.getJSONArray("data");
	}

	/**
	 * Takes one key from every row in order, so list equality checks both membership and order.
	 */
	private static List<String> ids(JSONArray rows, String key) {
		return rows.stream().map(row -> ((JSONObject) row).getString(key)).collect(Collectors.toList());
	}
}
