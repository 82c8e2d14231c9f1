// Stands in for the platform's RoleVO: a role.
package com.galnonor.kzzx.vo;

import com.galnonor.common.base.entity.BaseEntity;

public class RoleVO extends BaseEntity {

	private static final long serialVersionUID = 1L;

	private String roleid;

	private String rolename;

	public String getRoleid() {
		return roleid;
	}

	public void setRoleid(String roleid) {
		this.roleid = roleid;
	}

	public String getRolename() {
		return rolename;
	}

	public void setRolename(String rolename) {
		this.rolename = rolename;
	}
}
