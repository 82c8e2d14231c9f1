/*
 * Query condition holding a userid and a wfid as plain Strings on top of BaseEntity. Either may be
 * null when unset, and nothing here checks them.
 */
package com.galnonor.wf.vo;

import com.galnonor.common.base.entity.BaseEntity;

/**
 * 待接收流程查询条件对象
 *
 */
public class WfawtCondition extends BaseEntity {

	private static final long serialVersionUID = -5691999636047191828L;
	
	private String userid;
	
	private String wfid;

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public String getWfid() {
		return wfid;
	}

	public void setWfid(String wfid) {
		this.wfid = wfid;
	}

	
}
