// Stands in for the platform's UserCondition: the condition of a user lookup.
package com.galnonor.kzzx.vo;

import com.galnonor.common.base.entity.BaseEntity;

public class UserCondition extends BaseEntity {

	private static final long serialVersionUID = 1L;

	private String userid;

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}
}
