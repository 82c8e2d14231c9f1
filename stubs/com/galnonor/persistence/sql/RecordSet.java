// Stands in for the platform's RecordSet: one page of query results with the total row count.
package com.galnonor.persistence.sql;

import java.util.List;

public class RecordSet<T> {

	private List<T> records;

	private int pageNo;

	private int pageSize;

	private int total;

	public RecordSet(Class<T> type) {
	}

	public List<T> getRecords() {
		return records;
	}

	public void setRecords(List<T> records) {
		this.records = records;
	}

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

	public int getTotal() {
		return total;
	}

	public void setTotal(int total) {
		this.total = total;
	}
}
