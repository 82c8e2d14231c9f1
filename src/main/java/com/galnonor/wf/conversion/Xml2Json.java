/*
 * Parses XML text into a fastjson object with dom4j, undoing Json2Xml's naming: the result is
 * keyed by the root element's name, and parseElement builds each element's object recursively.
 * Attributes become string entries, except x, y, width and height, which are parsed as numbers;
 * element text is never read. Child elements are keyed by name, and repeated names collect into an
 * array. Node children are keyed by sid (or n plus their id) and given default etype and text
 * entries, and Nodes becomes states.
 */
package com.galnonor.wf.conversion;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.StringReader;
import java.math.BigDecimal;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.dom4j.Attribute;
import org.dom4j.Document;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;

public class Xml2Json {

    /**
     * The same instance is returned for blank input and for a null document or element, so changes
     * a caller makes to it show up in those later results.
     */
    private static final JSONObject EMPTY_JSON = new JSONObject();

    public static JSONObject convert(String xmlStr) throws Exception {
        if (StringUtils.isBlank(xmlStr)) {
            return EMPTY_JSON;
        }
        // The reader is configured before read: the three features below make it skip external
        // general and parameter entities and not load an external DTD named in a DOCTYPE.
        SAXReader saxReader = new SAXReader();
        // 禁止解析外部实体
        saxReader.setFeature("http://xml.org/sax/features/external-general-entities", false);
        saxReader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        saxReader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        // The string is read as characters, so a declaration naming an encoding changes nothing.
        return parseDocument(saxReader.read(new StringReader(xmlStr)));
    }

    private static JSONObject parseDocument(Document xmlDocument) {
        if (xmlDocument == null) {
            return EMPTY_JSON;
        }
        JSONObject object = new JSONObject();

        Element root = xmlDocument.getRootElement();
        // Wraps the root's object under its name, so <Content mkid="0"/> gives
        // {"Content":{"mkid":"0"}}.
        object.put(root.getName(), parseElement(root));

        return object;
    }

    private static JSONObject parseElement(Element element) {
        if (element == null) {
            return EMPTY_JSON;
        }
        JSONObject object = new JSONObject();

        // The name check below ignores case but the stored key keeps it, so X="5" is stored as
        // "X": 5.
        for (int i = 0; i < element.attributes().size(); i++) {
            Attribute attr = element.attribute(i);
            String name = attr.getName();
            if ("x".equalsIgnoreCase(name) || "y".equalsIgnoreCase(name) || "height".equalsIgnoreCase(name) || "width".equalsIgnoreCase(name)) {
                // These four are stored as Long, or as BigDecimal with a fraction such as "12.5"; ""
                // throws NumberFormatException.
                String value = attr.getValue();
                // Any other non-numeric text, such as x="auto", also throws and aborts the whole
                // conversion.
                object.put(name, value.contains(".") ? new BigDecimal(value) : Long.parseLong(value));
            } else {
                object.put(name, attr.getValue());
            }
        }

        // Children are keyed by element name. Siblings with the same name are gathered in an array
        // under it, so several <Line> elements give "Line": [...]; Node children are keyed by their
        // sid or id instead.
        for (Element childElement : element.elements()) {
            String name = childElement.getName();
            // The child is converted before its key is chosen, so a Nodes child already holds its
            // Node entries under their sids when it is renamed to states.
            JSONObject json = parseElement(childElement);
            if ("Node".equalsIgnoreCase(name)) {
                //  如果工作流模型中存在sid,则优先设置为sid,然后在设置为id
                name = childElement.attributeValue("sid");
                if (StringUtils.isBlank(name)) {
                    // id="0020" with no sid gives the key n0020; with neither attribute the key is
                    // nnull.
                    name = "n" + childElement.attributeValue("id");
                }
                String etype = childElement.attributeValue("etype");
                // An etype attribute was already copied into json by the attribute loop and is
                // kept. A missing or blank one gets a default from id: 0000 gives start, 9999
                // gives end, and anything else, a missing id included, gives state.
                if (StringUtils.isBlank(etype)) {
                    String id = childElement.attributeValue("id");
                    if ("0000".equalsIgnoreCase(id)) {
                        json.put("etype", "start");
                    } else if ("9999".equalsIgnoreCase(id)) {
                        json.put("etype", "end");
                    } else {
                        json.put("etype", "state");
                    }
                }
                // The name attribute was copied as a plain entry; it is dropped here and appears
                // only as text.text.
                json.remove("name");
                // A name attribute replaces any text entry built from a child <text> element.
                // Without either, the text becomes the string "null".
                if (childElement.attributeValue("name") != null || !json.containsKey("text")) {
                    JSONObject textJson = new JSONObject();
                    textJson.put("text", String.valueOf(childElement.attributeValue("name")));
                    json.put("text", textJson);
                }
            } else if ("Nodes".equalsIgnoreCase(name)) {
                name = "states";
            }
            // One child gives an object, a second child of the same name turns it into an array of
            // both, and later ones are appended, so readers must accept both shapes. A child whose
            // key matches an attribute name replaces that string or number entry.
            Object previous = object.get(name);
            if (previous instanceof JSONArray) {
                ((JSONArray) previous).add(json);
            } else {
                object.put(name, previous instanceof JSONObject ? new JSONArray(List.of(previous, json)) : json);
            }
        }

        return object;
    }

    /**
     * Prints the JSON of a sample model. Its Node elements have no sid, so they are keyed n0020,
     * n0000 and n9999 and get etype state, start and end from their ids, while their <text>
     * children supply the text entry.
     */
    public static void main(String[] args) throws Exception {
        System.out.println(convert("<?xml version=\"1.0\" encoding=\"UTF-8\"?>  \n" +
                "<Content content=\" \" title=\"\" manager=\"\" mkid=\"0\" wRunParam=\"\" hRunParam=\"\" url=\"\"><paths/><Lines><Line pointSource=\"10\" nodeDest=\"2\" arrowDestType=\"1\" arrowSourceType=\"3\" arrowSourceColor=\"255\" style=\"0\" pointDest=\"2\" judge=\"N\" arrowSourceWidth=\"5\" arrowSourceHeight=\"5\" description=\"\" arrowDestColor=\"255\" arrowDestWidth=\"10\" arrowDestHeight=\"10\" nodeSource=\"0\"/></Lines><Nodes><Node width=\"97\" nextNode=\"9999\" shapeType=\"1\" goType=\"1\" type=\"state\" shapeColor=\"0\" id=\"0020\" height=\"40\" description=\"\" ID=\", name: eee\" ywzt=\"E\" left=\"145\" allowPullback=\"N\" backColor=\"2424612\" top=\"149\"><text text=\"eee\"/><attr height=\"50\" width=\"100\" y=\"121\" x=\"191\"/></Node><Node width=\"108\" nextNode=\"0020\" shapeType=\"1\" goType=\"1\" type=\"start\" shapeColor=\"0\" id=\"0000\" height=\"45\" description=\"工作流的起始事务\" ID=\", name: null\" ywzt=\"I\" left=\"138\" allowPullback=\"N\" backColor=\"16777109\" top=\"30\"><text text=\"null\"/><attr height=\"50\" width=\"50\" y=\"50\" x=\"200\"/></Node><Node width=\"102\" nextNode=\"\" shapeType=\"1\" goType=\"1\" type=\"end\" shapeColor=\"0\" id=\"9999\" height=\"47\" description=\"工作流的结束事务\" ID=\", name: null\" ywzt=\"C\" left=\"153\" allowPullback=\"N\" backColor=\"16753407\" top=\"315\"><text text=\"null\"/><attr height=\"50\" width=\"50\" y=\"205\" x=\"208\"/></Node></Nodes></Content>").toJSONString());
    }
}
