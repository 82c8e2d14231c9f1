/*
 * Query condition holding two text filters, lcid and list, each described by @FieldMeta as a text
 * control of width 40. Both are plain Strings that stay null until set.
 */
package com.galnonor.wf.vo;

import com.galnonor.common.base.entity.BaseEntity;
import com.galnonor.persistence.annotation.FieldMeta;
import com.galnonor.persistence.annotation.TableMeta;

/**
 * 流程查询条件
 *
 */
@TableMeta(name = "")
public class WflcspCondition extends BaseEntity {

	private static final long serialVersionUID = 1L;


/** 流程编码 */
@FieldMeta(caption = "流程编码", controlType = "text", width = 40)
private String	lcid;


/** 列表查询 */
@FieldMeta(caption = "列表查询", controlType = "text", width = 40)
private String	list;

public String getLcid() {
	return lcid;
}

public void setLcid(String lcid) {
	this.lcid = lcid;
}

public String getList() {
	return list;
}

public void setList(String list) {
	this.list = list;
}


}
