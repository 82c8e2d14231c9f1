package com.galnonor.wf.service;

import com.galnonor.common.wf.persistent.WFLog;

import java.util.List;

public interface WfQueryService {

	/**
	 * The implementation always appends one trailing entry after the logged steps.
	 */
	public List<WFLog> getWflog(String instId);
}
