/*
 * Builds and runs SQL that joins each WFDEF definition with its highest-numbered WFVER row and
 * with the USERS row named by WFDEF_USERID. query returns a paged list, narrowed to one wfid when
 * one is given. queryLastVersionByWfid returns a single entity whose content comes from the latest
 * version, or from the definition itself when no version exists.
 */
package com.galnonor.wf.dao.impl;

import com.galnonor.common.base.dao.impl.BaseDaoImpl;
import com.galnonor.common.utils.StringUtils;
import com.galnonor.persistence.sql.RecordSet;
import com.galnonor.persistence.sql.SqlMap;
import com.galnonor.persistence.sql.SqlUtil;
import com.galnonor.wf.dao.WfdefDao;
import com.galnonor.wf.vo.WfdefCondition;
import com.galnonor.wf.vo.WfdefVO;

import org.springframework.stereotype.Repository;

@Repository("wfdefDao")
public class WfdefDaoImpl extends BaseDaoImpl implements WfdefDao{

	@Override
	public RecordSet<WfdefVO> query(WfdefCondition condition) {
		SqlMap sqlMap = new SqlMap();
		// Page number and page size come from the condition, so each call returns one page of the
		// joined result.
		sqlMap.setPageNo(condition.getPageNo());
		sqlMap.setRowCount(condition.getPageSize());
		sqlMap.append("select WFDEF_WFID, WFDEF_WFNAME, WFDEF_SM, ");
		sqlMap.append("  WFDEF_ZTLIST, WFDEF_MKID,");
		sqlMap.append("  WFVER_ID, WFVER_VERS, WFVER_BZ, WFVER_WHRID, WFVER_WHR,USERS_USERNAME, WFDEF_USERID,");
		sqlMap.append("  WFVER_WHSJ");
		sqlMap.append("from WFDEF");
		// The derived table keeps a WFVER row only when its version equals the maximum for its
		// wfid; with versions 1, 2 and 3 for one wfid, only the row with 3 passes the having test.
		// Because this is a left join, definitions without any version still appear, with null
		// version columns.
		sqlMap.append("  left join (select WFVER_ID, WFVER_WFID, WFVER_VERS, WFVER_CONTENT, ");
		sqlMap.append("               WFVER_ZTLIST, WFVER_MKID, WFVER_BZ, WFVER_WHRID, WFVER_WHR,WFVER_WHSJ");
		sqlMap.append("\t\t\t    from WFVER");
		sqlMap.append("\t\t\t    where exists(select MAX(WFVER_VERS)");
		sqlMap.append("\t\t\t\t\t\t     from WFVER A");
		sqlMap.append("\t\t\t\t\t\t     where A.WFVER_WFID = WFVER.WFVER_WFID");
		sqlMap.append("\t\t\t\t\t\t     having MAX(WFVER_VERS) = WFVER.WFVER_VERS)");
		sqlMap.append("             ) B on B.WFVER_WFID = WFDEF_WFID");
		sqlMap.append("left join USERS on USERS_USERID  =  WFDEF_USERID");
		// The constant true condition lets each optional filter below start with "and".
		sqlMap.append("where 1=1");
		// A null or empty wfid adds no filter, so every definition is paged.
		if (StringUtils.isNotEmpty(condition.getWfid())) {
			sqlMap.append("  and " + SqlUtil.getWhereSql("WFDEF_WFID", condition.getWfid()));
			sqlMap.setParamValue("WFDEF_WFID", condition.getWfid());
		}
		sqlMap.query(WfdefVO.class);
		return sqlMap.getRecordSet();
	}

	@Override
	public WfdefVO queryLastVersionByWfid(String wfid) {
		SqlMap sqlMap = new SqlMap();
		sqlMap.append("select WFDEF_WFID, WFDEF_WFNAME, WFDEF_SM, ");
		sqlMap.append("   WFDEF_ZTLIST, WFDEF_MKID,");
		// When the left join finds no version, WFVER_CONTENT is null and isnull falls back to the
		// definition's own WFDEF_CONTENT under the same column alias.
		sqlMap.append("  isnull(WFVER_CONTENT, WFDEF_CONTENT) as WFDEF_CONTENT,");
		sqlMap.append("  WFVER_ID, WFVER_VERS ,USERS_USERNAME, WFDEF_USERID");
		sqlMap.append("from WFDEF");
		sqlMap.append("  left join (select WFVER_ID, WFVER_WFID, WFVER_VERS, WFVER_CONTENT, ");
		sqlMap.append("               WFVER_ZTLIST, WFVER_MKID");
		sqlMap.append("\t\t\t    from WFVER");
		sqlMap.append("\t\t\t    where exists(select MAX(WFVER_VERS)");
		sqlMap.append("\t\t\t\t\t\t     from WFVER A");
		sqlMap.append("\t\t\t\t\t\t     where A.WFVER_WFID = WFVER.WFVER_WFID");
		sqlMap.append("\t\t\t\t\t\t     having MAX(WFVER_VERS) = WFVER.WFVER_VERS)");
		sqlMap.append("             ) B on B.WFVER_WFID = WFDEF_WFID");
		sqlMap.append("left join USERS on USERS_USERID  =  WFDEF_USERID");
		sqlMap.append("where 1=1");
		// The wfid filter is applied unconditionally here, so the caller is expected to pass the
		// definition's id.
		sqlMap.append("  and " + SqlUtil.getWhereSql("WFDEF_WFID", wfid));
		sqlMap.setParamValue("WFDEF_WFID", wfid);
		return sqlMap.queryEntity(WfdefVO.class);
	}

}
