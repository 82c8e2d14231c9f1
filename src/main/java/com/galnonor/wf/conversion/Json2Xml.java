/*
 * Turns a JSON object into XML text with dom4j: convert parses the string with fastjson, makes a
 * Content root element and hands it to parseJSON, which walks the object recursively. Scalar
 * values become attributes, and nested objects and arrays become child elements. A states object
 * becomes a Nodes element whose children are all named Node, with their key kept in a sid
 * attribute. Xml2Json reverses these naming rules, mapping Nodes back to states and keying each
 * Node by its sid. Blank or null input yields the XML of an empty document with no root element.
 */
package com.galnonor.wf.conversion;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.apache.commons.lang3.StringUtils;
import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;

public class Json2Xml {

    /**
     * Shared document with no root element whose XML is returned for every blank or null input;
     * anything added to it would change the output of every later blank call.
     */
    private static final Document EMPTY_DOCUMENT = DocumentHelper.createDocument();

    /**
     * Blank text (null, empty or whitespace only) skips parsing. Otherwise fastjson parses it and
     * the object overload builds the XML, so a parse result of null also ends in the empty
     * document.
     */
    public static String convert(String jsonStr) throws Exception {
        if (StringUtils.isBlank(jsonStr)) {
            return EMPTY_DOCUMENT.asXML();
        }
        return convert(JSONObject.parseObject(jsonStr));
    }

    public static String convert(JSONObject jsonObject) throws Exception {
        if (jsonObject == null) {
            return EMPTY_DOCUMENT.asXML();
        }
        // A new document for each call, so conversions share no state apart from the empty
        // document.
        Document document = DocumentHelper.createDocument();
        Element rootElement = document.addElement("Content");
        parseJSON(rootElement, jsonObject);
        return document.asXML();
    }

    /**
     * Recursion over one JSON value, where element is the XML element already created for that
     * value. The method only adds attributes, children or text to it, so a null value leaves the
     * element empty.
     */
    private static void parseJSON(Element element, Object object) {
        if (object == null) {
            return;
        }
        if (object instanceof JSONObject) {
            JSONObject jsonObject = (JSONObject) object;
            for (String key : jsonObject.keySet()) {
                Object value = jsonObject.get(key);
                // Strings, numbers and booleans become attributes. Null, objects and arrays become
                // a child element, an empty one for null or an empty array: "dots": [] gives
                // <dots/>.
                if (value instanceof Number || value instanceof String || value instanceof Boolean) {
                    element.addAttribute(key, value.toString());
                } else {
                    // sid stays null unless the parent is Nodes, and dom4j's addAttribute ignores
                    // a null value, so elements outside Nodes get no sid attribute.
                    String sid = null;
                    if ("states".equalsIgnoreCase(key)) {
                        key = "Nodes";
                    }
                    // Every child of a Nodes element is named Node whatever its key, and the key
                    // goes into its sid attribute. So {"states":{"n0020":{"type":"state"}}} gives
                    // <Nodes><Node sid="n0020" type="state"/></Nodes>, and Xml2Json keys the node
                    // by its sid again.
                    if ("Nodes".equalsIgnoreCase(element.getName())) {
                        sid = key;
                        key = "Node";
                    }
                    // addAttribute returns the new child element itself, so the recursion fills
                    // the child just created.
                    parseJSON(element.addElement(key).addAttribute("sid", sid), value);
                }
            }
        } else if (object instanceof JSONArray) {
            // Each item of an array becomes a child element named as the array's element.
            for (Object item : (JSONArray) object) {
                // Each item gets a new element, so "dots": [1, 2] gives
                // <dots><dots>1</dots><dots>2</dots></dots>; an object item gets attributes
                // instead of text.
                parseJSON(element.addElement(element.getName()), item);
            }
        } else {
            // A string, number or boolean item of an array becomes its element's text.
            element.setText(object.toString());
        }
    }

    /**
     * Prints the XML for a sample graph of three states and two paths, showing the Nodes, Node and
     * sid renaming and the empty <dots/> elements.
     */
    public static void main(String[] args) throws Exception {
        System.out.println(convert("{\n" +
                "    \"states\": {\n" +
                "        \"n0020\": {\n" +
                "            \"type\": \"state\",\n" +
                "            \"ID\": \"\",\n" +
                "            \"text\": {\n" +
                "                \"text\": \"执行\"\n" +
                "            },\n" +
                "            \"attr\": {\n" +
                "                \"x\": 246,\n" +
                "                \"y\": 177,\n" +
                "                \"width\": 100,\n" +
                "                \"height\": 50\n" +
                "            }\n" +
                "        },\n" +
                "        \"n0000\": {\n" +
                "            \"type\": \"start\",\n" +
                "            \"ID\": \"\",\n" +
                "            \"text\": {\n" +
                "                \"text\": \"初始\"\n" +
                "            },\n" +
                "            \"attr\": {\n" +
                "                \"x\": 271,\n" +
                "                \"y\": 30,\n" +
                "                \"width\": 50,\n" +
                "                \"height\": 50\n" +
                "            }\n" +
                "        },\n" +
                "        \"n9999\": {\n" +
                "            \"type\": \"end\",\n" +
                "            \"ID\": \"\",\n" +
                "            \"text\": {\n" +
                "                \"text\": \"结束\"\n" +
                "            },\n" +
                "            \"attr\": {\n" +
                "                \"x\": 293,\n" +
                "                \"y\": 306,\n" +
                "                \"width\": 50,\n" +
                "                \"height\": 50\n" +
                "            }\n" +
                "        }\n" +
                "    },\n" +
                "    \"paths\": {\n" +
                "        \"path1524069068749\": {\n" +
                "            \"lineID\": \"\",\n" +
                "            \"from\": \"n0000\",\n" +
                "            \"to\": \"n0020\",\n" +
                "            \"dots\": [],\n" +
                "            \"text\": {\n" +
                "                \"text\": \"\",\n" +
                "                \"textPos\": {\n" +
                "                    \"x\": 0,\n" +
                "                    \"y\": -10\n" +
                "                }\n" +
                "            },\n" +
                "            \"props\": {\n" +
                "                \"text\": {\n" +
                "                    \"value\": \"\"\n" +
                "                }\n" +
                "            }\n" +
                "        },\n" +
                "        \"path1524069070203\": {\n" +
                "            \"lineID\": \"\",\n" +
                "            \"from\": \"n0020\",\n" +
                "            \"to\": \"n9999\",\n" +
                "            \"dots\": [],\n" +
                "            \"text\": {\n" +
                "                \"text\": \"\",\n" +
                "                \"textPos\": {\n" +
                "                    \"x\": 0,\n" +
                "                    \"y\": -10\n" +
                "                }\n" +
                "            },\n" +
                "            \"props\": {\n" +
                "                \"text\": {\n" +
                "                    \"value\": \"\"\n" +
                "                }\n" +
                "            }\n" +
                "        }\n" +
                "    }\n" +
                "}"));

    }
}
