/*
 * Persistent form of one approval-flow node. @TableMeta binds the class to table WFLCSP, and each
 * @FieldMeta ties a field to its column and to a display caption, so values move in and out only
 * through the plain getters and setters. Rows link into levels through the parent field.
 * Maintainer and creator are each stored as an id, a name and a timestamp.
 */
package com.galnonor.wf.db.entity;

import com.galnonor.common.base.entity.BaseEntity;
import com.galnonor.persistence.annotation.FieldMeta;
import com.galnonor.persistence.annotation.TableMeta;

import java.util.Date;

/**
 * 审批流程节点: a WFLCSP row. The key is WFLCSP_ID; WFLCSP_PID names the node above.
 */
@TableMeta(name = "WFLCSP")
public class Wflcsp extends BaseEntity {

	private static final long serialVersionUID = 1L;

	@FieldMeta(fieldName = "WFLCSP_ID", caption = "ID")
	private String id;

	/**
	 * Flow code. In the tests, the approval-flow name lookup finds a row by this column: LCID
	 * 'LC1' gives LCMC '采购审批'.
	 */
	@FieldMeta(fieldName = "WFLCSP_LCID", caption = "流程编码")
	private String lcid;

	@FieldMeta(fieldName = "WFLCSP_LCMC", caption = "流程名称")
	private String lcmc;

	/**
	 * User id of the approver. WflcspVO adds that user's USERS name beside it.
	 */
	@FieldMeta(fieldName = "WFLCSP_SPRID", caption = "审批人")
	private String sprid;

	/**
	 * Holds the WFLCSP_ID of the parent row, which is how the rows form levels.
	 */
	@FieldMeta(fieldName = "WFLCSP_PID", caption = "上层节点")
	private String pid;

	@FieldMeta(fieldName = "WFLCSP_BZ", caption = "备注")
	private String bz;

	/**
	 * The last maintainer is kept as id, name (WHR) and time (WHSJ) in three separate columns, and
	 * this class does not keep them in step.
	 */
	@FieldMeta(fieldName = "WFLCSP_WHRID", caption = "维护人ID")
	private String whrid;

	@FieldMeta(fieldName = "WFLCSP_WHR", caption = "维护人")
	private String whr;

	@FieldMeta(fieldName = "WFLCSP_WHSJ", caption = "维护时间")
	private Date whsj;

	/**
	 * The creator is stored the same way as the maintainer: id, name and creation time.
	 */
	@FieldMeta(fieldName = "WFLCSP_CJRID", caption = "创建人ID")
	private String cjrid;

	@FieldMeta(fieldName = "WFLCSP_CJR", caption = "创建人")
	private String cjr;

	@FieldMeta(fieldName = "WFLCSP_CJSJ", caption = "创建时间")
	private Date cjsj;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getLcid() {
		return lcid;
	}

	public void setLcid(String lcid) {
		this.lcid = lcid;
	}

	public String getLcmc() {
		return lcmc;
	}

	public void setLcmc(String lcmc) {
		this.lcmc = lcmc;
	}

	public String getSprid() {
		return sprid;
	}

	public void setSprid(String sprid) {
		this.sprid = sprid;
	}

	public String getPid() {
		return pid;
	}

	public void setPid(String pid) {
		this.pid = pid;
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

	public String getCjrid() {
		return cjrid;
	}

	public void setCjrid(String cjrid) {
		this.cjrid = cjrid;
	}

	public String getCjr() {
		return cjr;
	}

	public void setCjr(String cjr) {
		this.cjr = cjr;
	}

	public Date getCjsj() {
		return cjsj;
	}

	public void setCjsj(Date cjsj) {
		this.cjsj = cjsj;
	}
}
