// Stands in for the platform's RoleCondition: the condition of a role lookup.
package com.galnonor.kzzx.vo;

import com.galnonor.common.base.entity.BaseEntity;

public class RoleCondition extends BaseEntity {

	private static final long serialVersionUID = 1L;

	private String roleid;

	public String getRoleid() {
		return roleid;
	}

	public void setRoleid(String roleid) {
		this.roleid = roleid;
	}
}
