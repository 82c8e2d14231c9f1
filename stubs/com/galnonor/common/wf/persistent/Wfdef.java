// Stands in for the platform's Wfdef: a WFDEF row, the workflow definition. The key is WFDEF_WFID.
package com.galnonor.common.wf.persistent;

import com.galnonor.common.base.entity.BaseEntity;
import com.galnonor.persistence.annotation.FieldMeta;
import com.galnonor.persistence.annotation.TableMeta;

@TableMeta(name = "WFDEF")
public class Wfdef extends BaseEntity {

	private static final long serialVersionUID = 1L;

	@FieldMeta(fieldName = "WFDEF_WFID", caption = "工作流ID")
	private String wfid;

	@FieldMeta(fieldName = "WFDEF_WFNAME", caption = "工作流名称")
	private String wfname;

	@FieldMeta(fieldName = "WFDEF_SM", caption = "说明")
	private String sm;

	@FieldMeta(fieldName = "WFDEF_ZTLIST", caption = "状态列表")
	private String ztlist;

	@FieldMeta(fieldName = "WFDEF_MKID", caption = "模块ID")
	private String mkid;

	@FieldMeta(fieldName = "WFDEF_CONTENT", caption = "内容")
	private String content;

	@FieldMeta(fieldName = "WFDEF_USERID", caption = "流程管理员ID")
	private String userid;

	public String getWfid() {
		return wfid;
	}

	public void setWfid(String wfid) {
		this.wfid = wfid;
	}

	public String getWfname() {
		return wfname;
	}

	public void setWfname(String wfname) {
		this.wfname = wfname;
	}

	public String getSm() {
		return sm;
	}

	public void setSm(String sm) {
		this.sm = sm;
	}

	public String getZtlist() {
		return ztlist;
	}

	public void setZtlist(String ztlist) {
		this.ztlist = ztlist;
	}

	public String getMkid() {
		return mkid;
	}

	public void setMkid(String mkid) {
		this.mkid = mkid;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}
}
