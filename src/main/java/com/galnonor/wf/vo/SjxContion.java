/*
 * Query condition object that adds a single sjxId filter to the fields inherited from BaseEntity.
 */
package com.galnonor.wf.vo;

import com.galnonor.common.base.entity.BaseEntity;

/**
 * 数据项查询条件对象
 *
 */
public class SjxContion extends BaseEntity {

	private static final long serialVersionUID = 1L;

	private String sjxId;

	public String getSjxId() {
		return sjxId;
	}

	public void setSjxId(String sjxId) {
		this.sjxId = sjxId;
	}

}
