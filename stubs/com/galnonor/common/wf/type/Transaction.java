// Stands in for the platform's Transaction: the actions that a workflow log row records.
package com.galnonor.common.wf.type;

public enum Transaction {
	SUBMIT("1", "提交"),
	BACK("2", "退回"),
	REJECT("3", "驳回"),
	PULLBACK("4", "撤回"),
	PENDING("8", "待处理"),
	END("9", "结束");

	private final String value;

	private final String desc;

	Transaction(String value, String desc) {
		this.value = value;
		this.desc = desc;
	}

	public String getValue() {
		return value;
	}

	public String getDesc() {
		return desc;
	}
}
