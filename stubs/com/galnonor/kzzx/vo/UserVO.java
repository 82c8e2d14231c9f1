// Stands in for the platform's UserVO: a user.
package com.galnonor.kzzx.vo;

import com.galnonor.common.base.entity.BaseEntity;

public class UserVO extends BaseEntity {

	private static final long serialVersionUID = 1L;

	private String userid;

	private String username;

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}
}
