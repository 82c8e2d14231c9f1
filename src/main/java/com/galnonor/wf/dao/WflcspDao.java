package com.galnonor.wf.dao;

import com.galnonor.common.base.dao.BaseDao;
import com.galnonor.persistence.sql.RecordSet;
import com.galnonor.wf.db.entity.Wflcsp;
import com.galnonor.wf.vo.WflcspCondition;
import com.galnonor.wf.vo.WflcspVO;

public interface WflcspDao extends BaseDao {

    RecordSet<WflcspVO> query(WflcspCondition condition);

    /**
     * Looks up the parent node, the Wflcsp whose id is the given pid.
     */
    Wflcsp getParentNodeByPID(String pid);
}
