/*
 * Calls the /wf/wflcsp endpoints through post and checks the JSON answers. Where the answer alone
 * proves too little, it reads WFLCSP rows back through jdbc. Every count and name expected below
 * follows from the rows that setUp seeds.
 */
package com.galnonor.wf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.junit.Before;
import org.junit.Test;

public class WflcspControllerTest extends WebTestBase {

	@Before
	public void setUp() {
		jdbc.update("insert into USERS values ('u1', '张三'), ('u2', '李四'), ('u3', '王五')");
		// LC1 is a chain: n1 (u1) at the top and n2 (u2) under n1. n3 (u3) stands alone at the top
		// of LC2.
		jdbc.update("insert into WFLCSP (WFLCSP_ID, WFLCSP_LCID, WFLCSP_LCMC, WFLCSP_SPRID, WFLCSP_PID) values"
				+ " ('n1', 'LC1', '采购审批', 'u1', null), ('n2', 'LC1', '采购审批', 'u2', 'n1'), ('n3', 'LC2', '报销审批', 'u3', null)");
	}

	@Test
	public void queryFiltersByLcidAndKeepsTopLevelNodesForListY() throws Exception {
		JSONArray lc1 = post("/wf/wflcsp/query", "{'lcid': 'LC1'}").getJSONArray("data");
		assertEquals(2, lc1.size());
		assertEquals("李四", find(lc1, "n2").getString("username"));

		// Y keeps only rows whose pid is null, which are n1 and n3, so total is 2. N applies no
		// such filter and counts all three.
		JSONObject top = post("/wf/wflcsp/query", "{'list': 'Y'}");
		assertEquals(2, top.getIntValue("total"));
		top.getJSONArray("data").forEach(row -> assertEquals(null, ((JSONObject) row).getString("pid")));
		assertEquals(3, post("/wf/wflcsp/query", "{'list': 'N'}").getIntValue("total"));
	}

	@Test
	public void addUpdateDeleteAndInit() throws Exception {
		// u3 is not in the chain above n4 (n2, then n1), so this add is accepted. The update then
		// sends only id and bz.
		assertTrue(post("/wf/wflcsp/add", "{'master': {'id': 'n4', 'lcid': 'LC1', 'lcmc': '采购审批', 'sprid': 'u3', 'pid': 'n2'}}").getBooleanValue("success"));
		assertTrue(post("/wf/wflcsp/update", "{'master': {'id': 'n4', 'bz': '第三级'}}").getBooleanValue("success"));
		assertEquals("第三级", find(post("/wf/wflcsp/query", "{}").getJSONArray("data"), "n4").getString("bz"));

		assertTrue(post("/wf/wflcsp/delete", "{'master': {'id': 'n4'}}").getBooleanValue("success"));
		assertEquals(0, count("n4"));
		assertEquals(3, post("/wf/wflcsp/init", "{}").getJSONArray("userlist").size());
	}

	@Test
	public void anApproverAlreadyUpTheChainIsRefusedAndNothingIsWritten() throws Exception {
		String message = "审批人编码：u1已经存在上层审批节点中，请检查！";
		// u1 already approves n1, which lies above n2, so the add fails and no n5 row may remain.
		JSONObject add = post("/wf/wflcsp/add", "{'master': {'id': 'n5', 'lcid': 'LC1', 'sprid': 'u1', 'pid': 'n2'}}");
		assertFalse(add.getBooleanValue("success"));
		assertEquals(message, add.getString("message"));
		assertEquals(0, count("n5"));

		// Setting n2's approver to u1 under n1 is refused the same way, and the stored approver
		// stays u2.
		JSONObject update = post("/wf/wflcsp/update", "{'master': {'id': 'n2', 'sprid': 'u1', 'pid': 'n1'}}");
		assertEquals(message, update.getString("message"));
		assertEquals("u2", jdbc.queryForObject("select WFLCSP_SPRID from WFLCSP where WFLCSP_ID = 'n2'", String.class));
	}

	private int count(String id) {
		return jdbc.queryForObject("select count(*) from WFLCSP where WFLCSP_ID = ?", Integer.class, id);
	}

	/**
	 * Gives null when no row has that id, so the caller's getString then fails with a
	 * NullPointerException.
	 */
	private static JSONObject find(JSONArray rows, String id) {
		return rows.stream().map(JSONObject.class::cast).filter(row -> id.equals(row.getString("id"))).findFirst().orElse(null);
	}
}
