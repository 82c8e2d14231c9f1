/*
 * Extends the persisted Wfdef with version and maintenance fields. Each field is mapped through
 * @FieldMeta to a named column and flagged for list and edit display. wfverid, wfververs and
 * issaveother are hidden from lists. The remark and maintainer fields (bz, whrid, whr, whsj) are
 * excluded from editing.
 */
package com.galnonor.wf.vo;

import com.galnonor.common.wf.persistent.Wfdef;
import com.galnonor.persistence.annotation.FieldMeta;

import java.util.Date;

/**
 * <p>
 * Title: WfdefVO.java
 * </p>
 * <p>
 * Description:流程定义修订VO
 * </p>
 *
 *
 */
public class WfdefVO extends Wfdef {
	private static final long serialVersionUID = 1L;

	@FieldMeta(caption = "ID", fieldName = "WFVER_ID", showList=false)
	private String wfverid;
	@FieldMeta(caption = "版本", fieldName = "WFVER_VERS", showList=false)
	private Integer wfververs;

	/**
	 * This is the only field here with no fieldName set, unlike the column-mapped fields around
	 * it.
	 */
	@FieldMeta(caption = "是否保存新版本", showList=false)
	private String issaveother;

	@FieldMeta(fieldName = "WFVER_BZ", caption = "备注", width = 50, showEdit = false, showList=false, index = 7)
	private String bz;

	/**
	 * whrid and whr share the same caption and index 8; whrid is hidden from lists while whr is
	 * listed, so only whr appears in list views.
	 */
	@FieldMeta(fieldName = "WFVER_WHRID", caption = "维护人", width = 10, showEdit = false, showList=false, index = 8)
	private String whrid;

	@FieldMeta(fieldName = "WFVER_WHR", caption = "维护人", width = 10, showEdit = false, index = 8)
	private String whr;

	@FieldMeta(fieldName = "WFVER_WHSJ", caption = "维护时间", width = 18, showEdit = false, index = 9)
	private Date whsj;

	/**
	 * USERS_USERNAME is the only column without the WFVER_ prefix, and it sets no display flags,
	 * leaving them at the FieldMeta defaults.
	 */
	@FieldMeta(fieldName = "USERS_USERNAME", caption = "流程管理员")
	private String username;


	public String getWfverid() {
		return wfverid;
	}


	public void setWfverid(String wfverid) {
		this.wfverid = wfverid;
	}


	public Integer getWfververs() {
		return wfververs;
	}


	public void setWfververs(Integer wfververs) {
		this.wfververs = wfververs;
	}


	public String getIssaveother() {
		return issaveother;
	}


	public void setIssaveother(String issaveother) {
		this.issaveother = issaveother;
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


	public String getUsername() {
		return username;
	}


	public void setUsername(String username) {
		this.username = username;
	}



}
