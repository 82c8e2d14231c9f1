/*
 * Spring transactional service that stores and serves workflow designs, each kept as versions
 * (Wfver) of a workflow definition (Wfdef). Saving accepts either raw XML or the JSON of a
 * graphical designer. updateWF flattens designer nodes into Node objects, coding user types as
 * digits and recording outgoing links as a next-node list, and getContent turns that back into
 * designer shape and rebuilds system variables from the record's fields. loadContent and
 * updateWFContent read and write the XML form, looking for it first in the version row and then in
 * XML files on disk. publish and unpublish switch the state of a workflow's newest version between
 * Y and N, and getZt splits a version's status list into value/text pairs.
 */
package com.galnonor.wf.service.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.galnonor.common.base.service.impl.BaseEditServiceImpl;
import com.galnonor.common.converter.DataConvert;
import com.galnonor.common.utils.MapList;
import com.galnonor.common.utils.PropertiesUtil;
import com.galnonor.common.utils.StringUtils;
import com.galnonor.common.wf.dao.WFverDao;
import com.galnonor.common.wf.model.Node;
import com.galnonor.common.wf.model.User;
import com.galnonor.common.wf.model.Variant;
import com.galnonor.common.wf.persistent.Wfdef;
import com.galnonor.common.wf.persistent.Wfver;
import com.galnonor.kzzx.model.Field;
import com.galnonor.kzzx.service.PrintConfService;
import com.galnonor.persistence.sql.RecordSet;
import com.galnonor.wf.conversion.Json2Xml;
import com.galnonor.wf.conversion.Xml2Json;
import com.galnonor.wf.dao.WfdefDao;
import com.galnonor.wf.service.WfdefService;
import com.galnonor.wf.vo.NodeDataConv;
import com.galnonor.wf.vo.WfdefCondition;
import com.galnonor.wf.vo.WfdefVO;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.commons.io.FileUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("wfdefService")
@Transactional
public class WfdefServiceImpl extends BaseEditServiceImpl implements WfdefService {

    @Autowired
    private WfdefDao wfdefDao;

    @Autowired
    private WFverDao wfverDao;

    @Autowired
    private PrintConfService printConfService;

    public void initService() {
        addMaster(new Wfdef());
    }


    @Override
    public RecordSet<WfdefVO> query(WfdefCondition condition) {
        return wfdefDao.query(condition);
    }

    /**
     * Returns null for a blank wfid, and an empty MapList when no source yields content. Otherwise
     * an "xml" request gets the raw text under the key "xml", and any other format gets the map
     * that Xml2Json builds from that XML. format is only compared once content has been found.
     */
    @Override
    public Map<?, ?> loadContent(String wfid, String format, String wfverid) throws Exception {
        if (StringUtils.isBlank(wfid)) {
            return null;
        }

        MapList result = new MapList();

        String wfXML = this.loadWFContent(wfid, wfverid);
        System.out.println("wfXML: " + wfXML);
        if (StringUtils.isNotBlank(wfXML)) {
            if (format.equalsIgnoreCase("xml")) {
                result.put("xml", wfXML);
            } else {
                return Xml2Json.convert(wfXML);
            }
        }

        return result;
    }

    /**
     * Tries three sources in order and returns the first one with content: the content column of
     * the Wfver whose id is wfverid, then <wf.dir>/<wfid>.xml with wf.dir read from
     * config.properties, then uploadfiles/wf/<wfid>.xml under the class path root. An exception in
     * any step, such as a missing property or an unreadable file, drops through to the next
     * source, and null comes back when none of them yields content.
     */
    private String loadWFContent(String wfid, String wfverid) {
        try {
            Wfver wfver = this.wfdefDao.queryById(Wfver.class, wfverid);
            if ((wfver != null) && (StringUtils.isNotEmpty(wfver.getContent()))) {
                System.out.println("[数据库]工作流");
                return wfver.getContent();
            }
        } catch (Exception e) {
        }

        try {
            String wfdir = PropertiesUtil.readProperty("config.properties", "wf.dir");
            if (StringUtils.isNotBlank(wfdir)) {
                String filename = wfdir + File.separator + wfid + ".xml";
                File file = new File(filename);
                // The file must resolve inside wf.dir, exist and be a regular file; otherwise the
                // default directory is tried.
                if (isWithinDir(new File(wfdir), file) && (file.exists()) && (file.isFile())) {
                    System.out.println("[配置路径]工作流文件： " + filename);
                    return FileUtils.readFileToString(file, "UTF8");
                }
            }
        } catch (Exception e) {
        }

        try {
            // If the class path root cannot be located or turned into a path, the exception ends
            // the search with null.
            String defaultDir = getClass().getResource("/").toURI().getPath() + "uploadfiles/wf/";
            String filename = defaultDir + wfid + ".xml";
            File file = new File(filename);
            if (!isWithinDir(new File(defaultDir), file) || (!file.exists()) || (!file.isFile())) {
                return null;
            }
            System.out.println("[缺省路径]工作流文件： " + filename);
            return FileUtils.readFileToString(file, "UTF8");
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Compares canonical paths, so "..", "." and symbolic links are resolved before the prefix
     * test. The trailing separator stops a sibling that shares the prefix from matching: for dir
     * /data/wf, the file /data/wf/a.xml passes but /data/wfx/a.xml fails against "/data/wf/".
     */
    private static boolean isWithinDir(File dir, File file) throws IOException {
        String dirPath = dir.getCanonicalPath();
        if (!dirPath.endsWith(File.separator)) {
            dirPath = dirPath + File.separator;
        }
        return file.getCanonicalPath().startsWith(dirPath);
    }

    /**
     * Converts the designer JSON to XML and saves it as the version with id wfverid. A missing
     * Wfdef is created first, using wfid as both id and name. An existing version gets the new
     * content and its vers raised by one, so 3 becomes 4; otherwise a new version numbered 1 is
     * inserted and copies the definition's ztlist. The previous content is loaded only to be
     * printed beside the new one.
     */
    @Override
    public void updateWFContent(String wfid, JSONObject content, String wfverid) throws Exception {
        String xml = Json2Xml.convert(content);
        String wfXML = this.loadWFContent(wfid, wfverid);
        System.out.println(wfid + " Org: " + wfXML);
        System.out.println(wfid + " Mod: " + xml);

        Wfdef wfdef = this.wfdefDao.queryById(Wfdef.class, wfid);
        if (wfdef == null) {
            wfdef = new Wfdef();
            wfdef.setWfid(wfid);
            wfdef.setWfname(wfid);
            this.wfdefDao.insert(wfdef);
        }

        Wfver wfver = this.wfdefDao.queryById(Wfver.class, wfverid);
        if (wfver != null) {
            wfver.setContent(xml);
            wfver.setVers(wfver.getVers() + 1);
            this.wfdefDao.update(wfver);
        } else {
            wfver = new Wfver();
            wfver.setWfid(wfid);
            wfver.setVers(1);
            wfver.setContent(xml);
            if (wfdef != null) {
                wfver.setZtlist(wfdef.getZtlist());
            }
            this.wfdefDao.insert(wfver);
        }
    }

    /**
     * Saves the master object from param as a version's content. The target is the given wfverid,
     * or the newest version of wfid when none is given. A new version is inserted instead when
     * issaveother is "Y" or no version exists at all. Content starting with "<" is kept as XML
     * text. Anything else is designer JSON, which is rebuilt node by node and checked for
     * duplicate node and variable ids before it is stored.
     */
    @Override
    public void updateWF(JSONObject param) {
        WfdefVO wfdefVO = (WfdefVO) DataConvert.getData(param.getJSONObject("master"), WfdefVO.class);
        boolean saveOther = StringUtils.equalsIgnoreCase(wfdefVO.getIssaveother(), "Y");

        // 对于wfverid不存在或者为空的，调用保存至最新的一个版本下
        if (StringUtils.isEmpty(wfdefVO.getWfverid())) {
            Wfver wfver = wfverDao.getLastWfVer(wfdefVO.getWfid());
            if (null != wfver) {
                wfdefVO.setWfverid(wfver.getId());
            }
        }

        // 仍无对应版本时新增版本
        if (!saveOther) {
            saveOther = StringUtils.isEmpty(wfdefVO.getWfverid());
        }

        String content = "";
        if (wfdefVO.getContent().startsWith("<")) {
            content = wfdefVO.getContent();
        } else {
            // In the designer JSON, nodeDataArray holds the nodes with layout at top level and
            // properties under "data", linkDataArray holds the links, and vars holds the
            // variables.
            JSONObject jsonObject = JSONObject.parseObject(wfdefVO.getContent());
            JSONArray array = jsonObject.getJSONArray("nodeDataArray");
            JSONArray vars = jsonObject.getJSONArray("vars");

            List<Node> nodes = new ArrayList<>();
            for (int i = 0; i < array.size(); i++) {
                JSONArray lines = jsonObject.getJSONArray("linkDataArray");
                JSONObject obj = (JSONObject) array.get(i);
                JSONObject data = obj.getJSONObject("data");
                Node node = null;
                // A node without data becomes an empty Node with no users, so only its layout
                // fields survive.
                if (data != null) {
                    node = (Node) DataConvert.getData(data, Node.class);
                    node.setGoType(data.getString("type"));
                } else {
                    node = new Node();
                    node.setUserList(null);
                }
                // fastjson's getIntValue yields 0 for a missing number, so absent geometry is
                // stored as 0.
                node.setEleText(obj.getString("text"));
                node.setKey(obj.getString("key"));
                node.setEleType(obj.getString("type"));
                node.setTop(obj.getIntValue("top"));
                node.setLeft(obj.getIntValue("left"));
                node.setHeight(obj.getIntValue("height"));
                node.setWidth(obj.getIntValue("width"));
                node.setBgColor(obj.getString("bgColor"));
                // User types are stored as digit codes; getContent maps them back to letters.
                userTypeConvert(node);

                // Next nodes are the toName of every link whose data.fromName equals this node's
                // id, each followed by ";". Links A→B and A→C give "B;C;" for node A, while a node
                // with no id or no outgoing links gets "". Every link is expected to carry a data
                // object.
                StringBuilder sb = new StringBuilder();
                if (StringUtils.isNotEmpty(node.getId())) {
                    for (int j = 0; j < lines.size(); j++) {
                        JSONObject line = (JSONObject) lines.get(j);
                        JSONObject l = line.getJSONObject("data");
                        if (StringUtils.equals(l.getString("fromName"), node.getId())) {
                            sb.append(l.getString("toName") + ";");
                        }
                    }
                }
                node.setNextNode(sb.toString());
                nodes.add(node);
            }

            // id判断，保证id不会重复，添加号变量保存前校验。
            List<String> ids = nodes.stream().map(Node::getId).collect(Collectors.toList());
            if (ids.size() != new HashSet<>(ids).size()) {
                throw new RuntimeException("节点id重复！");
            }
            // 取vars进行判断。系统定义的字段不进行校验（0）,只校验自定义(1)跟文件类型（2）
            if (vars != null) {
                // For example, two type-1 variables with id amount fail, as do a type-1 and a
                // type-2 variable sharing an id, while two type-0 variables with the same id pass.
                List<Variant> variants = DataConvert.getData2List(vars, Variant.class);
                List<Variant> checkedVariants = variants.stream().filter(s -> !"0".equals(s.getType())).collect(Collectors.toList());
                List<Variant> fileVariants = variants.stream().filter(s -> "2".equals(s.getType())).collect(Collectors.toList());
                List<String> checkedIds = checkedVariants.stream().map(Variant::getId).collect(Collectors.toList());
                List<String> fileIds = fileVariants.stream().map(Variant::getId).collect(Collectors.toList());
                if (checkedIds.size() != new HashSet<>(checkedIds).size() || fileIds.size() != new HashSet<>(fileIds).size()) {
                    throw new RuntimeException("变量id重复！");
                }
            }

            // Only nodeDataArray is replaced, by the serialized Node list; links, vars and any
            // other keys are stored as received.
            jsonObject.put("nodeDataArray", JSONObject.parseArray(JSON.toJSONString(nodes)));
            content = jsonObject.toJSONString();
        }

        // Updates in place, writing id, content, ztlist and the vers sent by the client, and
        // clearing mkid.
        if ((!saveOther) && (!StringUtils.isEmpty(wfdefVO.getWfverid()))) {
            Wfver wfver = new Wfver();
            wfver.setId(wfdefVO.getWfverid());
            wfver.setWfid(wfdefVO.getWfid());
            wfver.setVers(wfdefVO.getWfververs());
            wfver.setContent(content);
            wfver.setZtlist(wfdefVO.getZtlist());
            wfver.setMkid(null);
            this.update(wfver);
        } else {
            // 新插入
            Wfver wfver = new Wfver();
            // The new number follows the workflow's newest version: a newest version of 3 gives 4,
            // and no version gives 1.
            Wfver lastwfver = wfverDao.getLastWfVer(wfdefVO.getWfid());
            wfver.setWfid(wfdefVO.getWfid());
            if (null == lastwfver) {
                wfver.setVers(1);
            } else {
                wfver.setVers(lastwfver.getVers() + 1);
            }
            wfver.setContent(content);
            wfver.setZtlist(wfdefVO.getZtlist());
            wfver.setBz("");
            wfver.setMkid(null);

            this.insert(wfver);
        }
    }

    /**
     * id is a workflow id, not a version id. Only the newest version's state is touched, and
     * publishing again only sets a message.
     */
    @Override
    public void publish(String id) {
        if (StringUtils.isEmpty(id)) {
            throw new RuntimeException("参数[id]传值不正确!");
        }
        // The workflow's newest version, the one that the definition list shows.
        Wfver wfver = wfverDao.getLastWfVer(id);
        if (StringUtils.equalsIgnoreCase(wfver.getState(), "Y")) {
            this.setReturnMessage("已经发布！");
            return;
        }
        wfver.setState("Y");
        this.wfdefDao.update(wfver);
    }

    /**
     * Counterpart of publish: it looks up the same newest version by workflow id and sets its
     * state to N.
     */
    @Override
    public void unpublish(String id) {
        if (StringUtils.isEmpty(id)) {
            throw new RuntimeException("参数[id]传值不正确!");
        }
        Wfver wfver = wfverDao.getLastWfVer(id);

        // Unpublishing a version that is not in state "Y" (N, or no state yet) only sets a message
        // and writes nothing.
        if (!StringUtils.equalsIgnoreCase(wfver.getState(), "Y")) {
            setReturnMessage("尚未发布，无法取消发布");
            return;
        }
        wfver.setState("N");
        this.wfverDao.update(wfver);
    }

    /**
     * Maps designer user types to stored codes, ignoring case: U→1, R→2, G→3, Z→4, L→6, and any
     * other value, including null, becomes 5. The User objects in the list are changed in place,
     * and an empty or missing list is left alone.
     */
    private void userTypeConvert(Node node) {
        if ((node.getUserList() == null) || (node.getUserList().size() == 0)) {
            return;
        }
        List<User> users = node.getUserList();
        users.forEach(x -> {
            if ("U".equalsIgnoreCase(x.getType()))
                x.setType("1");
            else if ("R".equalsIgnoreCase(x.getType()))
                x.setType("2");
            else if ("G".equalsIgnoreCase(x.getType()))
                x.setType("3");
            else if ("Z".equalsIgnoreCase(x.getType()))
                x.setType("4");
            else if ("L".equalsIgnoreCase(x.getType()))
                x.setType("6");
            else {
                x.setType("5");
            }
        });
    }

    /**
     * Inverse of userTypeConvert, used on reads: 1→U, 2→R, 3→G, 4→Z, 6→L. Every other code,
     * including the catch-all 5, becomes "", so a type such as X saved earlier reads back as
     * empty.
     */
    private void userTypeReConvert(NodeDataConv node) {
        if ((node.getUserList() == null) || (node.getUserList().size() == 0)) {
            return;
        }
        List<User> users = node.getUserList();
        users.forEach(x -> {
            if ("1".equalsIgnoreCase(x.getType()))
                x.setType("U");
            else if ("2".equalsIgnoreCase(x.getType()))
                x.setType("R");
            else if ("3".equalsIgnoreCase(x.getType()))
                x.setType("G");
            else if ("4".equalsIgnoreCase(x.getType()))
                x.setType("Z");
            else if ("6".equalsIgnoreCase(x.getType()))
                x.setType("L");
            else {
                x.setType("");
            }
        });
    }

    /**
     * Returns the newest version's design for wfid. That is an empty JSONObject when nothing is
     * stored, the XML string as stored, or designer JSON rebuilt into the shape that updateWF
     * accepts.
     */
    @Override
    public Object getContent(String id) {
        // 使用wfid查询最后一条版本数据
        WfdefVO wfdef = wfdefDao.queryLastVersionByWfid(id);
        // No definition, or neither a version nor the definition holds content: an empty design.
        if (wfdef == null || StringUtils.isEmpty(wfdef.getContent())) {
            return new JSONObject();
        }
        String content = wfdef.getContent();
        // 非xml内容转换为前端所需格式
        if (!content.startsWith("<")) {
            JSONObject jsonObject = JSONObject.parseObject(content);
            JSONArray array = new JSONArray();
            JSONArray nodes = jsonObject.getJSONArray("nodeDataArray");
            // Each stored Node becomes {text, key, type, top, left, height, width, bgColor, data}
            // again. eleText and eleType go back to text and type, and the whole node, with its
            // user types decoded, becomes data.
            for (int i = 0; i < nodes.size(); i++) {
                JSONObject obj = (JSONObject) nodes.get(i);
                JSONObject object = new JSONObject();
                NodeDataConv data = (NodeDataConv) DataConvert.getData(obj, NodeDataConv.class);
                userTypeReConvert(data);
                JSONObject element = JSONObject.parseObject(JSON.toJSONString(data));

                object.put("text", obj.getString("eleText"));
                object.put("key", obj.getString("key"));
                object.put("type", obj.getString("eleType"));
                object.put("top", obj.getIntValue("top"));
                object.put("left", obj.getIntValue("left"));
                object.put("height", obj.getIntValue("height"));
                object.put("width", obj.getIntValue("width"));
                object.put("bgColor", obj.getString("bgColor"));
                object.put("data", element);
                array.add(object);
            }
            jsonObject.put("nodeDataArray", array);
            JSONArray vars = jsonObject.getJSONArray("vars");

            if (vars == null) {
                vars = new JSONArray();
            }
            // Fields of the record's mkid replace the stored type-0 variables on every read, so a
            // design saved back does not gather copies. Type 0 is skipped by the duplicate check in
            // updateWF.
            vars.removeIf(variable -> "0".equals(((JSONObject) variable).getString("type")));
            // Each field becomes a type-0 variable whose id is the field name and whose name is
            // the field title.
            List<Field> fields = printConfService.loadEntity(wfdef.getMkid());
            for (Field field : fields) {
                JSONObject object = new JSONObject();
                object.put("id", field.getName());
                object.put("name", field.getTitle());
                object.put("type", 0);
                vars.add(object);
            }

            jsonObject.put("vars", vars);

            return jsonObject;
        }
        return content;
    }

    @Override
    public Object getZt(String id) {
        // Reads the newest version of workflow id; no version or a blank ztlist gives an empty
        // array.
        WfdefVO wfdef = wfdefDao.queryLastVersionByWfid(id);
        if (wfdef == null || StringUtils.isBlank(wfdef.getZtlist())) {
            return new JSONArray();
        }
        JSONArray array = new JSONArray();
        // ztlist holds "value:text" entries separated by ";". For example, "1:Draft;2:Done" gives
        // two items; an empty or unset list gives none. Each entry must contain ":", and anything
        // after the first colon, including further colons, becomes the text.
        String[] zt = wfdef.getZtlist().split(";");
        for (int i = 0; i < zt.length; i++) {
            JSONObject object = new JSONObject();
            String key = zt[i].substring(0, zt[i].indexOf(":"));
            String value = zt[i].substring(zt[i].indexOf(":") + 1, zt[i].length());
            object.put("value", key);
            object.put("text", value);
            array.add(object);
        }
        return array;
    }
}
