// Stands in for the platform's WFAWT: a pending task of a workflow instance.
package com.galnonor.common.wf.persistent;

import com.galnonor.common.base.entity.BaseEntity;

import java.util.Date;

public class WFAWT extends BaseEntity {

	private static final long serialVersionUID = 1L;

	private String wfId;

	private String instId;

	private String nodeId;

	private String nodeName;

	private String wUserId;

	private String wUserName;

	private String preNodeId;

	private String preNodeName;

	private String preUserId;

	private String title;

	private String content;

	private String action;

	private Date actionTime;

	private String url;

	public String getWfId() {
		return wfId;
	}

	public void setWfId(String wfId) {
		this.wfId = wfId;
	}

	public String getInstId() {
		return instId;
	}

	public void setInstId(String instId) {
		this.instId = instId;
	}

	public String getNodeId() {
		return nodeId;
	}

	public void setNodeId(String nodeId) {
		this.nodeId = nodeId;
	}

	public String getNodeName() {
		return nodeName;
	}

	public void setNodeName(String nodeName) {
		this.nodeName = nodeName;
	}

	public String getWUserId() {
		return wUserId;
	}

	public void setWUserId(String wUserId) {
		this.wUserId = wUserId;
	}

	public String getWUserName() {
		return wUserName;
	}

	public void setWUserName(String wUserName) {
		this.wUserName = wUserName;
	}

	public String getPreNodeId() {
		return preNodeId;
	}

	public void setPreNodeId(String preNodeId) {
		this.preNodeId = preNodeId;
	}

	public String getPreNodeName() {
		return preNodeName;
	}

	public void setPreNodeName(String preNodeName) {
		this.preNodeName = preNodeName;
	}

	public String getPreUserId() {
		return preUserId;
	}

	public void setPreUserId(String preUserId) {
		this.preUserId = preUserId;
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

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
