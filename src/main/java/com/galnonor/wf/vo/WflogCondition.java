/*
 * Holds the filters of a workflow-log query: instance id, workflow id and user. In the tests each
 * filter alone narrows the log, and with none set every entry is paged.
 */
package com.galnonor.wf.vo;

import com.galnonor.common.base.entity.BaseEntity;

/**
 * 工作流日志查询条件对象
 *
 */
public class WflogCondition extends BaseEntity {

	private static final long serialVersionUID = 1L;

	private String instId;

	private String wfid;

	private String user;

	public String getInstId() {
		return instId;
	}

	public void setInstId(String instId) {
		this.instId = instId;
	}

	public String getWfid() {
		return wfid;
	}

	public void setWfid(String wfid) {
		this.wfid = wfid;
	}

	public String getUser() {
		return user;
	}

	public void setUser(String user) {
		this.user = user;
	}
}
