// Stands in for the platform's BaseEntity: the parent of entities and query conditions, with paging.
package com.galnonor.common.base.entity;

import java.io.Serializable;

public class BaseEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	/** Page 1 is the first; 0 asks for no paging. */
	private int pageNo;

	private int pageSize;

	public int getPageNo() {
		return pageNo;
	}

	public void setPageNo(int pageNo) {
		this.pageNo = pageNo;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}
}
