/*
 * Carries one pending task to the client: which user must act at which node of which instance, and
 * which node and user it came from. It also holds the task's title, content, action and action
 * time, plus url, gnmc and mkid. It has no @TableMeta or @FieldMeta, so unlike the entities it is
 * not bound to a table by annotations. The pending-task endpoint in the tests answers rows with
 * instid, preUserName and url, filled from WFAWT, USERS and YYMK rows.
 */
package com.galnonor.wf.modal;

import com.galnonor.common.base.entity.BaseEntity;

import java.util.Date;

/**
 * Plain entity holding one pending task: workflow, instance, node, handler, previous step, title,
 * content, action time, url, gnmc and mkid.
 */
public class MyWfawt extends BaseEntity {

	private static final long serialVersionUID = 1L;

	private String wfid;

	private String instid;

	private String nodeid;

	private String nodeName;

	/**
	 * Id of the user who must act next. The accessors getwUserid and setwUserid keep the lowercase
	 * w of the field, so renaming them changes the property name that bean and JSON tools derive.
	 */
	private String wUserid;

	/**
	 * Previous step: node id, node name and user id. preUserName holds that user's display name;
	 * in the tests it is u1's USERS name, 张三.
	 */
	private String preNodeid;

	private String preNodeName;

	private String preUserid;

	private String title;

	private String content;

	private String action;

	/**
	 * Time the task reached this node. The pending-task list in the tests comes back newest first
	 * by it.
	 */
	private Date actionTime;

	private String preUserName;

	/**
	 * Page address of the task's module; in the tests it is YYMK's '/leave/index' for a task of
	 * module m1.
	 */
	private String url;

	private String gnmc;

	private String mkid;

	public String getWfid() {
		return wfid;
	}

	public void setWfid(String wfid) {
		this.wfid = wfid;
	}

	public String getInstid() {
		return instid;
	}

	public void setInstid(String instid) {
		this.instid = instid;
	}

	public String getNodeid() {
		return nodeid;
	}

	public void setNodeid(String nodeid) {
		this.nodeid = nodeid;
	}

	public String getNodeName() {
		return nodeName;
	}

	public void setNodeName(String nodeName) {
		this.nodeName = nodeName;
	}

	public String getwUserid() {
		return wUserid;
	}

	public void setwUserid(String wUserid) {
		this.wUserid = wUserid;
	}

	public String getPreNodeid() {
		return preNodeid;
	}

	public void setPreNodeid(String preNodeid) {
		this.preNodeid = preNodeid;
	}

	public String getPreNodeName() {
		return preNodeName;
	}

	public void setPreNodeName(String preNodeName) {
		this.preNodeName = preNodeName;
	}

	public String getPreUserid() {
		return preUserid;
	}

	public void setPreUserid(String preUserid) {
		this.preUserid = preUserid;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getAction() {
		return action;
	}

	public void setAction(String action) {
		this.action = action;
	}

	public Date getActionTime() {
		return actionTime;
	}

	public void setActionTime(Date actionTime) {
		this.actionTime = actionTime;
	}

	public String getPreUserName() {
		return preUserName;
	}

	public void setPreUserName(String preUserName) {
		this.preUserName = preUserName;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getGnmc() {
		return gnmc;
	}

	public void setGnmc(String gnmc) {
		this.gnmc = gnmc;
	}

	public String getMkid() {
		return mkid;
	}

	public void setMkid(String mkid) {
		this.mkid = mkid;
	}
}
