/*
 * Carries the settings of one workflow node as a JavaBean that JAXB can marshal to and from XML.
 * Getters marked @XmlAttribute become attributes of the node element, while the user list is
 * written as a Users element holding one User element per entry. The allow* and *Sign flags are
 * stored as Strings, and the deadline amounts as nullable Integers. Nothing here validates or
 * interprets these values, so callers decide which ones count as set. The only logic beyond plain
 * getters and setters is the list append in addUser.
 */
package com.galnonor.wf.vo;

import com.galnonor.common.wf.model.User;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;

public class NodeDataConv {
	/**
	 * Reads and writes the same allowDelete field as getAllowdelete/setAllowdelete, so a value set
	 * through either pair is returned by both.
	 */
	public String getAllowDelete() {
		return allowDelete;
	}

	public void setAllowDelete(String allowDelete) {
		this.allowDelete = allowDelete;
	}

	private String id;     //选取的节点ID，如Node_0-Node_XX

	private String description;  //选取的节点名称
	
	private String type;   //一定是节点
	
	private String text;  //节点名称与description一样
	private String goType; //执行类型
	private String ywzt;	//业务状态即签收，未签收，操作中等
	//流转方向
	private String nextNode;
	//人员
	private List<User> userList = new ArrayList<>();
	//允许撤回
	private String allowPullback;
	//是否返回首岗
	private String goBackToFirst;
	//条件
	private String condition;
	/**
	 * trueNode and falseNode sit beside condition and are exposed as attributes through their
	 * getters; this class only stores them and never evaluates the condition.
	 */
	private String trueNode;
	private String falseNode;
	
	/**
	 * wcqx and yjtqq are amounts whose units are kept separately in wcqxdw and yjtqqdw, so each
	 * number must be read together with its unit field; being Integer, they are null when unset.
	 */
	private Integer wcqx;//完成期限
	private String wcqxdw;//完成期限单位
	private Integer yjtqq;//预警提前期
	private String yjtqqdw;//预警提前期单位

	/**
	 * The allow* flags are plain Strings with no default, so an unset flag is null rather than a
	 * false value.
	 */
	private String allowUpdate;//允许更正
	private String allowBack;//允许退回
	private String allowReject;//允许驳回
	private String allowDelete;//允许删除

	private String backSign;//退回签收
	private String pullBackSign;//撤回签收
	private String rejectSign;//驳回要求签收
	private String submitSign;//提交要求签收
	
	private String afterHandleNotifyNext;//任务办理后通告下一流程节点
	private String afterHandleNotifyCreator;//任务办理后通知流程创建者
	private String afterHandleNotifyprevious;//任务办理后通知上一流程节点
	private String afterHandleNotifyOthers;//任务办理后通知其他人员
	
	private String messageRemind;//消息提醒
	private String shortMessageRemind;//短信提醒

	private String allowBackToPrevious;//允许退回上一节点
	private String allowBackToFirst;//允许退回首节点

	private String allSubmitToNext;//所有的节点都要提交才到下一节点
	/**
	 * leastSubmit is a String flag while leastSubmitCount holds the number; the two are set
	 * independently and nothing here keeps them consistent.
	 */
	private String leastSubmit;//最少提交人数
	private Integer leastSubmitCount;//最少提交人数数量

	@XmlAttribute
	public String getId() {
		return id;
	}
	
	public void setId(String id) {
		this.id = id;
	}
	@XmlAttribute
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	@XmlAttribute
	public String getGoType() {
		return goType;
	}
	
	public void setGoType(String goType) {
		this.goType = goType;
	}
	@XmlAttribute
	public String getNextNode() {
		return nextNode;
	}
	public void setNextNode(String nextNode) {
		this.nextNode = nextNode;
	}

	/**
	 * The list is wrapped in a Users element with one User child per entry; without the wrapper
	 * annotation the entries would appear as repeated siblings directly inside the node element.
	 */
	@XmlElementWrapper(name = "Users")
	@XmlElement(name = "User")
	public List<User> getUserList() {
		return userList;
	}

	/**
	 * Stores the given list object itself rather than copying its entries, so later addUser calls
	 * append to the caller's list; passing null makes addUser throw NullPointerException.
	 */
	public void setUserList(List<User> userList) {
		this.userList = userList;
	}
	@XmlAttribute
	public String getAllowPullback() {
		return allowPullback;
	}
	
	public void setAllowPullback(String allowPullback) {
		this.allowPullback = allowPullback;
	}

	public String getGoBackToFirst() {
		return goBackToFirst;
	}
	
	public void setGoBackToFirst(String goBackToFirst) {
		this.goBackToFirst = goBackToFirst;
	}
	@XmlAttribute
	public String getCondition() {
		return condition;
	}
	
	public void setCondition(String condition) {
		this.condition = condition;
	}
	
	@XmlAttribute
	public String getTrueNode() {
		return trueNode;
	}
	public void setTrueNode(String trueNode) {
		this.trueNode = trueNode;
	}
	@XmlAttribute
	public String getFalseNode() {
		return falseNode;
	}
	public void setFalseNode(String falseNode) {
		this.falseNode = falseNode;
	}
	@XmlAttribute
	public String getYwzt() {
		return ywzt;
	}

	public void setYwzt(String ywzt) {
		this.ywzt = ywzt;
	}
	/**
	 * Appends to the list created at construction, so it works on a fresh object without first
	 * calling setUserList.
	 */
	public void addUser(User user) {
		this.userList.add(user);
	}

	/**
	 * From here on the getters carry no JAXB annotation, so these properties are not written as
	 * attributes of the node.
	 */
	public Integer getWcqx() {
		return wcqx;
	}

	public void setWcqx(Integer wcqx) {
		this.wcqx = wcqx;
	}

	public String getWcqxdw() {
		return wcqxdw;
	}

	public void setWcqxdw(String wcqxdw) {
		this.wcqxdw = wcqxdw;
	}

	public Integer getYjtqq() {
		return yjtqq;
	}

	public void setYjtqq(Integer yjtqq) {
		this.yjtqq = yjtqq;
	}

	public String getYjtqqdw() {
		return yjtqqdw;
	}

	public void setYjtqqdw(String yjtqqdw) {
		this.yjtqqdw = yjtqqdw;
	}

	public String getAllowUpdate() {
		return allowUpdate;
	}

	public void setAllowUpdate(String allowUpdate) {
		this.allowUpdate = allowUpdate;
	}

	public String getAllowBack() {
		return allowBack;
	}

	public void setAllowBack(String allowBack) {
		this.allowBack = allowBack;
	}

	public String getAllowReject() {
		return allowReject;
	}

	public void setAllowReject(String allowReject) {
		this.allowReject = allowReject;
	}

	/**
	 * Lower-case-d alias of getAllowDelete/setAllowDelete that reaches the same field.
	 */
	public String getAllowdelete() {
		return allowDelete;
	}

	public void setAllowdelete(String allowdelete) {
		this.allowDelete = allowdelete;
	}

	public String getBackSign() {
		return backSign;
	}

	public void setBackSign(String backSign) {
		this.backSign = backSign;
	}

	public String getPullBackSign() {
		return pullBackSign;
	}

	public void setPullBackSign(String pullBackSign) {
		this.pullBackSign = pullBackSign;
	}

	public String getRejectSign() {
		return rejectSign;
	}

	public String getAllowBackToFirst() {
		return allowBackToFirst;
	}

	public void setAllowBackToFirst(String allowBackToFirst) {
		this.allowBackToFirst = allowBackToFirst;
	}

	public void setRejectSign(String rejectSign) {
		this.rejectSign = rejectSign;
	}

	public String getSubmitSign() {
		return submitSign;
	}

	public void setSubmitSign(String submitSign) {
		this.submitSign = submitSign;
	}

	public String getAfterHandleNotifyNext() {
		return afterHandleNotifyNext;
	}

	public void setAfterHandleNotifyNext(String afterHandleNotifyNext) {
		this.afterHandleNotifyNext = afterHandleNotifyNext;
	}

	public String getAfterHandleNotifyCreator() {
		return afterHandleNotifyCreator;
	}

	public void setAfterHandleNotifyCreator(String afterHandleNotifyCreator) {
		this.afterHandleNotifyCreator = afterHandleNotifyCreator;
	}

	public String getAfterHandleNotifyprevious() {
		return afterHandleNotifyprevious;
	}

	public void setAfterHandleNotifyprevious(String afterHandleNotifyprevious) {
		this.afterHandleNotifyprevious = afterHandleNotifyprevious;
	}

	public String getAfterHandleNotifyOthers() {
		return afterHandleNotifyOthers;
	}

	public void setAfterHandleNotifyOthers(String afterHandleNotifyOthers) {
		this.afterHandleNotifyOthers = afterHandleNotifyOthers;
	}

	public String getMessageRemind() {
		return messageRemind;
	}

	public void setMessageRemind(String messageRemind) {
		this.messageRemind = messageRemind;
	}

	public String getShortMessageRemind() {
		return shortMessageRemind;
	}

	public void setShortMessageRemind(String shortMessageRemind) {
		this.shortMessageRemind = shortMessageRemind;
	}

	public String getAllowBackToPrevious() {
		return allowBackToPrevious;
	}

	public void setAllowBackToPrevious(String allowBackToPrevious) {
		this.allowBackToPrevious = allowBackToPrevious;
	}

	public String getAllSubmitToNext() {
		return allSubmitToNext;
	}

	public void setAllSubmitToNext(String allSubmitToNext) {
		this.allSubmitToNext = allSubmitToNext;
	}

	public String getLeastSubmit() {
		return leastSubmit;
	}

	public void setLeastSubmit(String leastSubmit) {
		this.leastSubmit = leastSubmit;
	}

	public Integer getLeastSubmitCount() {
		return leastSubmitCount;
	}

	public void setLeastSubmitCount(Integer leastSubmitCount) {
		this.leastSubmitCount = leastSubmitCount;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}
}
