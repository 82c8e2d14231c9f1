/*
 * Declares a WFLCSP service that adds a paged, condition-driven query to the inherited edit
 * operations.
 */
package com.galnonor.wf.service;

import com.galnonor.common.base.service.BaseEditService;
import com.galnonor.persistence.sql.RecordSet;
import com.galnonor.wf.vo.WflcspCondition;
import com.galnonor.wf.vo.WflcspVO;

public interface WflcspService extends BaseEditService {

	public RecordSet<WflcspVO> query(WflcspCondition condition);
}
