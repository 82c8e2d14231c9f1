package com.galnonor.wf.vo;

/**
 * 事务类型: one action type of the log, as value and description.
 */
public class SwVO {

	private String value;

	private String desc;

	public SwVO(String value, String desc) {
		this.value = value;
		this.desc = desc;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}
}
