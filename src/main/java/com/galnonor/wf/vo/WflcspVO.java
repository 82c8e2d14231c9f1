/*
 * Extends the node entity with the approver's display name. @FieldMeta maps it to USERS_USERNAME,
 * so it is set only when a query selects that column.
 */
package com.galnonor.wf.vo;

import com.galnonor.persistence.annotation.FieldMeta;
import com.galnonor.wf.db.entity.Wflcsp;

/**
 * 审批流程节点VO: adds the approver's name from USERS.
 */
public class WflcspVO extends Wflcsp {

	private static final long serialVersionUID = 1L;

	@FieldMeta(fieldName = "USERS_USERNAME", caption = "审批人名称")
	private String username;

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}
}
