/*
 * Holds one entry of a work list: node name, user name, title, action time, mkid, url, gnmc and
 * action. The class is a plain bean on BaseEntity, with a getter and setter for each field.
 */
package com.galnonor.wf.modal;

import com.galnonor.common.base.entity.BaseEntity;

import java.util.Date;

public class MyWork extends BaseEntity {

	private static final long serialVersionUID = 1L;
	
	private String nodeName;
	
	private String wUserName;
	
	private String title;
	
	private Date actionTime;
	
	private String mkid;
	
	private String url;
	
	private String gnmc;
	
	private String action;

	public String getNodeName() {
		return nodeName;
	}

	public void setNodeName(String nodeName) {
		this.nodeName = nodeName;
	}

	/**
	 * The lowercase w is what bean introspection maps to the property name wUserName. A getter
	 * named getWUserName would instead expose a property named WUserName, because names starting
	 * with two capitals are not decapitalized.
	 */
	public String getwUserName() {
		return wUserName;
	}

	public void setwUserName(String wUserName) {
		this.wUserName = wUserName;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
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

	public String getMkid() {
		return mkid;
	}

	public void setMkid(String mkid) {
		this.mkid = mkid;
	}

	public String getGnmc() {
		return gnmc;
	}

	public void setGnmc(String gnmc) {
		this.gnmc = gnmc;
	}

	public String getAction() {
		return action;
	}

	public void setAction(String action) {
		this.action = action;
	}
	
}
