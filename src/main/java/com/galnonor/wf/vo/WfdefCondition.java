/*
 * Query condition with a single wfid filter, whose @FieldMeta describes it as a text control of
 * width 20 captioned as the workflow ID.
 */
package com.galnonor.wf.vo;

import com.galnonor.common.base.entity.BaseEntity;
import com.galnonor.persistence.annotation.FieldMeta;
import com.galnonor.persistence.annotation.TableMeta;

/**
 * 流程定义查询条件对象
 *
 */
@TableMeta(name = "")
public class WfdefCondition extends BaseEntity {

	private static final long serialVersionUID = 1L;


/** 流程ID */
@FieldMeta(caption = "工作流ID", controlType = "text", width = 20)
private String	wfid;



public String getWfid() {
	return wfid;
}





public void setWfid(String wfid) {
	this.wfid = wfid;
}



}
