// Stands in for the platform's WFverDao: the versions of a workflow design.
package com.galnonor.common.wf.dao;

import com.galnonor.common.base.dao.BaseDao;
import com.galnonor.common.wf.persistent.Wfver;

public interface WFverDao extends BaseDao {

	/** That workflow's version with the highest WFVER_VERS, or null. */
	Wfver getLastWfVer(String wfid);
}
