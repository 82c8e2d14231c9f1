/*
 * Checks the two converters between the designer's JSON model and its XML form. Json2Xml is
 * expected to turn the states map into Node elements keyed by sid, scalar members into attributes
 * and arrays into repeated child elements, and to answer only the XML declaration for blank input.
 * A round trip through Xml2Json must keep text, numbers and nested paths, though booleans and long
 * stamps come back as strings. Xml2Json also rebuilds the states map from Nodes, keying each by
 * sid or by 'n' plus its id and giving it an etype. Both mains are run with stdout captured so
 * their sample output can be checked.
 */
package com.galnonor.wf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;
import com.galnonor.wf.conversion.Json2Xml;
import com.galnonor.wf.conversion.Xml2Json;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

public class ConversionTest {

	@Test
	public void json2XmlTurnsStatesIntoNodes() throws Exception {
		String xml = Json2Xml.convert("{'title': 't', 'states': {'n0000': {'type': 'start', 'attr': {'x': 1}}}}");
		assertTrue(xml, xml.endsWith("<Content title=\"t\"><Nodes><Node sid=\"n0000\" type=\"start\"><attr x=\"1\"/></Node></Nodes></Content>"));
		assertEquals("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n", Json2Xml.convert(" "));
		// An array member becomes an element holding one same-named element per item, here tags
		// inside tags.
		assertTrue(Json2Xml.convert("{'tags': ['a']}").endsWith("<Content><tags><tags>a</tags></tags></Content>"));
		assertTrue(run(() -> Json2Xml.main(new String[0])).contains("<Node sid=\"n9999\" ID=\"\" type=\"end\">"));
	}

	@Test
	public void aJsonModelComesBackWholeThroughXml() throws Exception {
		String xml = Json2Xml.convert("{'states': {'n0000': {'type': 'start', 'text': {'text': '开始'}, 'attr': {'x': 12.5}},"
				+ " 'n0020': {'locked': true, 'text': {'text': '执行'}}}, 'paths': {'p1': {'stamp': 1524069068749, 'dots': [{'x': 1}, {'x': 2}]}}}");
		JSONObject content = Xml2Json.convert(xml).getJSONObject("Content");
		JSONObject states = content.getJSONObject("states");
		assertEquals("开始", states.getJSONObject("n0000").getJSONObject("text").getString("text"));
		assertEquals(12.5, states.getJSONObject("n0000").getJSONObject("attr").getDoubleValue("x"), 0);
		assertEquals("执行", states.getJSONObject("n0020").getJSONObject("text").getString("text"));
		// The boolean and the long stamp come back as text, so they are read with getString and
		// compared as strings.
		assertEquals("true", states.getJSONObject("n0020").getString("locked"));
		JSONObject path = content.getJSONObject("paths").getJSONObject("p1");
		assertEquals("1524069068749", path.getString("stamp"));
		// Each dot was written as a repeated element, so the array is found one level down, under
		// dots inside dots.
		assertEquals(2, path.getJSONObject("dots").getJSONArray("dots").size());
	}

	@Test
	public void xml2JsonKeysNodesBySidOrIdAndGivesTheirType() throws Exception {
		JSONObject content = Xml2Json.convert("<Content><Nodes><Node id=\"0000\" name=\"开始\"><attr x=\"5\"/></Node>"
				+ "<Node sid=\"s1\" id=\"0020\"/><Node id=\"9999\" etype=\"stop\"/></Nodes></Content>").getJSONObject("Content");
		JSONObject states = content.getJSONObject("states");
		// Without an etype attribute, id 0000 yields 'start' and other ids yield 'state'; an
		// explicit etype wins, as the 'stop' of n9999 shows.
		assertEquals("start", states.getJSONObject("n0000").getString("etype"));
		assertEquals("开始", states.getJSONObject("n0000").getJSONObject("text").getString("text"));
		// Numeric attribute text is parsed into a Long, so the value is compared with 5L, not 5.
		assertEquals(5L, states.getJSONObject("n0000").getJSONObject("attr").get("x"));
		assertEquals("state", states.getJSONObject("s1").getString("etype"));
		// A node without a name gets the literal text "null", not a missing text.
		assertEquals("null", states.getJSONObject("s1").getJSONObject("text").getString("text"));
		assertEquals("stop", states.getJSONObject("n9999").getString("etype"));
		assertTrue(run(() -> Xml2Json.main(new String[0])).contains("\"etype\":\"end\""));
	}

	/**
	 * Lets a main that throws checked exceptions be passed as a lambda, which Runnable would not
	 * allow.
	 */
	private interface Main {
		void run() throws Exception;
	}

	/** What a main prints. */
	private static String run(Main main) throws Exception {
		// System.out is swapped for a UTF-8 buffer and put back in finally, so a failing main
		// cannot leave later tests printing into the buffer. The buffer is decoded with the same
		// charset it was written in, which keeps the Chinese text intact.
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true, "UTF-8"));
		try {
			main.run();
		} finally {
			System.setOut(out);
		}
		return printed.toString(StandardCharsets.UTF_8.name());
	}
}
