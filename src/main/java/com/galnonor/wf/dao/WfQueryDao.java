/*
 * Declares the workflow lookups that WfQueryDaoImpl runs as SQL: a user's WFAWT rows and a
 * filtered log list as paged RecordSets, the instances a user created or appears in, one
 * instance's log, and its WFAWT row.
 */
package com.galnonor.wf.dao;

import com.galnonor.common.base.dao.BaseDao;
import com.galnonor.common.wf.persistent.WFAWT;
import com.galnonor.common.wf.persistent.WFLog;
import com.galnonor.common.wf.vo.WflogVO;
import com.galnonor.persistence.sql.RecordSet;
import com.galnonor.wf.modal.MyWfawt;
import com.galnonor.wf.modal.MyWork;
import com.galnonor.wf.vo.WfawtCondition;
import com.galnonor.wf.vo.WflogCondition;

import java.util.List;

public interface WfQueryDao extends BaseDao {

    RecordSet<MyWfawt> getWfawtByUserId(WfawtCondition wfawtCondition);

    List<MyWork> getWorkByUserId(String userid);

    List<MyWork> getHWorkByUserId(String userid);

    List<WFLog> getWflog(String instId);

    WFAWT getWFAWTByInstID(String instId);

    RecordSet<WflogVO> query(WflogCondition condition);

}
