// Stands in for the platform's Wfver: a WFVER row, one version of a workflow design. The key is WFVER_ID.
package com.galnonor.common.wf.persistent;

import com.galnonor.common.base.entity.BaseEntity;
import com.galnonor.persistence.annotation.FieldMeta;
import com.galnonor.persistence.annotation.TableMeta;

import java.util.Date;

@TableMeta(name = "WFVER")
public class Wfver extends BaseEntity {

	private static final long serialVersionUID = 1L;

	@FieldMeta(fieldName = "WFVER_ID", caption = "ID")
	private String id;

	@FieldMeta(fieldName = "WFVER_WFID", caption = "工作流ID")
	private String wfid;

	@FieldMeta(fieldName = "WFVER_VERS", caption = "版本")
	private Integer vers;

	@FieldMeta(fieldName = "WFVER_CONTENT", caption = "内容")
	private String content;

	@FieldMeta(fieldName = "WFVER_ZTLIST", caption = "状态列表")
	private String ztlist;

	@FieldMeta(fieldName = "WFVER_MKID", caption = "模块ID")
	private String mkid;

	@FieldMeta(fieldName = "WFVER_BZ", caption = "备注")
	private String bz;

	@FieldMeta(fieldName = "WFVER_WHRID", caption = "维护人ID")
	private String whrid;

	@FieldMeta(fieldName = "WFVER_WHR", caption = "维护人")
	private String whr;

	@FieldMeta(fieldName = "WFVER_WHSJ", caption = "维护时间")
	private Date whsj;

	@FieldMeta(fieldName = "WFVER_STATE", caption = "发布状态")
	private String state;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getWfid() {
		return wfid;
	}

	public void setWfid(String wfid) {
		this.wfid = wfid;
	}

	public Integer getVers() {
		return vers;
	}

	public void setVers(Integer vers) {
		this.vers = vers;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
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

	public String getBz() {
		return bz;
	}

	public void setBz(String bz) {
		this.bz = bz;
	}

	public String getWhrid() {
		return whrid;
	}

	public void setWhrid(String whrid) {
		this.whrid = whrid;
	}

	public String getWhr() {
		return whr;
	}

	public void setWhr(String whr) {
		this.whr = whr;
	}

	public Date getWhsj() {
		return whsj;
	}

	public void setWhsj(Date whsj) {
		this.whsj = whsj;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}
}
