// Stands in for the platform's WFLog: one logged step of a workflow instance.
package com.galnonor.common.wf.persistent;

import com.galnonor.common.base.entity.BaseEntity;
import com.galnonor.persistence.annotation.FieldMeta;

import java.util.Date;

public class WFLog extends BaseEntity {

	private static final long serialVersionUID = 1L;

	@FieldMeta(fieldName = "WFLOG_ID", caption = "ID")
	private String id;

	@FieldMeta(fieldName = "WFLOG_WFID", caption = "工作流ID")
	private String wfId;

	@FieldMeta(fieldName = "WFLOG_INSTID", caption = "实例ID")
	private String instId;

	@FieldMeta(fieldName = "WFLOG_NODEID", caption = "节点ID")
	private String nodeId;

	@FieldMeta(fieldName = "WFLOG_NODENAME", caption = "节点名称")
	private String nodeName;

	@FieldMeta(fieldName = "WFLOG_WUSERID", caption = "处理人ID")
	private String wUserId;

	@FieldMeta(fieldName = "WFLOG_WUSERNAME", caption = "处理人")
	private String wUserName;

	@FieldMeta(fieldName = "WFLOG_NEXTNODEID", caption = "下一节点ID")
	private String nextNodeId;

	@FieldMeta(fieldName = "WFLOG_NEXTNODENAME", caption = "下一节点")
	private String nextNodeName;

	@FieldMeta(fieldName = "WFLOG_NEXTUSERID", caption = "下一处理人ID")
	private String nextUserId;

	@FieldMeta(fieldName = "WFLOG_NEXTUSERNAME", caption = "下一处理人")
	private String nextUserName;

	@FieldMeta(fieldName = "WFLOG_ACTION", caption = "事务")
	private String action;

	@FieldMeta(fieldName = "WFLOG_ACTIONUSERID", caption = "操作人ID")
	private String actionUserId;

	@FieldMeta(fieldName = "WFLOG_ACTIONUSERNAME", caption = "操作人")
	private String actionUserName;

	@FieldMeta(fieldName = "WFLOG_ACTIONTIME", caption = "操作时间")
	private Date actionTime;

	@FieldMeta(fieldName = "WFLOG_COMMENT", caption = "意见")
	private String comment;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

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

	public String getwUserId() {
		return wUserId;
	}

	public void setwUserId(String wUserId) {
		this.wUserId = wUserId;
	}

	public String getwUserName() {
		return wUserName;
	}

	public void setwUserName(String wUserName) {
		this.wUserName = wUserName;
	}

	public String getNextNodeId() {
		return nextNodeId;
	}

	public void setNextNodeId(String nextNodeId) {
		this.nextNodeId = nextNodeId;
	}

	public String getNextNodeName() {
		return nextNodeName;
	}

	public void setNextNodeName(String nextNodeName) {
		this.nextNodeName = nextNodeName;
	}

	public String getNextUserId() {
		return nextUserId;
	}

	public void setNextUserId(String nextUserId) {
		this.nextUserId = nextUserId;
	}

	public String getNextUserName() {
		return nextUserName;
	}

	public void setNextUserName(String nextUserName) {
		this.nextUserName = nextUserName;
	}

	public String getAction() {
		return action;
	}

	public void setAction(String action) {
		this.action = action;
	}

	public String getActionUserId() {
		return actionUserId;
	}

	public void setActionUserId(String actionUserId) {
		this.actionUserId = actionUserId;
	}

	public String getActionUserName() {
		return actionUserName;
	}

	public void setActionUserName(String actionUserName) {
		this.actionUserName = actionUserName;
	}

	public Date getActionTime() {
		return actionTime;
	}

	public void setActionTime(Date actionTime) {
		this.actionTime = actionTime;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}
}
