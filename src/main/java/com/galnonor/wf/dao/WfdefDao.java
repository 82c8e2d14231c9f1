/*
 * Declares workflow definition access: a condition query returning a RecordSet of WfdefVO and a
 * single WfdefVO lookup by an id string.
 */
package com.galnonor.wf.dao;

import com.galnonor.common.base.dao.BaseDao;
import com.galnonor.persistence.sql.RecordSet;
import com.galnonor.wf.vo.WfdefCondition;
import com.galnonor.wf.vo.WfdefVO;

public interface WfdefDao extends BaseDao {
    RecordSet<WfdefVO> query(WfdefCondition condition);

    WfdefVO queryLastVersionByWfid(String id);
}
