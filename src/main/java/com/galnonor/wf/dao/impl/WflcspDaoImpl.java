/*
 * Reads WFLCSP rows through SqlMap. query returns a paged list joined with USERS, so each row
 * carries the user name for WFLCSP_SPRID, and it can be narrowed to top-level rows or to one lcid.
 * getParentNodeByPID loads a single row whose own id equals the given value.
 */
package com.galnonor.wf.dao.impl;

import com.galnonor.common.base.dao.impl.BaseDaoImpl;
import com.galnonor.common.utils.StringUtils;
import com.galnonor.persistence.sql.RecordSet;
import com.galnonor.persistence.sql.SqlMap;
import com.galnonor.persistence.sql.SqlUtil;
import com.galnonor.wf.dao.WflcspDao;
import com.galnonor.wf.db.entity.Wflcsp;
import com.galnonor.wf.vo.WflcspCondition;
import com.galnonor.wf.vo.WflcspVO;

import org.springframework.stereotype.Repository;

@Repository("WflcspDao")
public class WflcspDaoImpl extends BaseDaoImpl implements WflcspDao{

	@Override
	public RecordSet<WflcspVO> query(WflcspCondition condition) {
		SqlMap sqlMap = new SqlMap();
		sqlMap.setPageNo(condition.getPageNo());
		sqlMap.setRowCount(condition.getPageSize());
		sqlMap.append("select WFLCSP_ID, WFLCSP_LCID, WFLCSP_LCMC, WFLCSP_SPRID,");
		sqlMap.append("  WFLCSP_PID, WFLCSP_BZ, WFLCSP_WHRID, WFLCSP_WHR, WFLCSP_WHSJ,");
		sqlMap.append("  WFLCSP_CJRID, WFLCSP_CJR,WFLCSP_CJSJ, USERS_USERNAME");
		sqlMap.append("from WFLCSP");
		sqlMap.append("  left join USERS on USERS_USERID = WFLCSP_SPRID");
		sqlMap.append("where 1 = 1");
		// Only the exact value "Y" adds this filter. Wrapping WFLCSP_PID in isnull makes a null
		// parent compare like a blank one, so only rows without a parent id are kept.
		if (StringUtils.isNotEmpty(condition.getList()) && condition.getList().equals("Y")) {
			sqlMap.append("  and isnull(WFLCSP_PID, ' ') = ' ' ");
		}
		// An empty lcid adds no filter.
		if (StringUtils.isNotEmpty(condition.getLcid())) {
			sqlMap.append("  and " + SqlUtil.getWhereSql("WFLCSP_LCID", condition.getLcid()));
			sqlMap.setParamValue("WFLCSP_LCID", condition.getLcid());
		}
		sqlMap.query(WflcspVO.class);
		return sqlMap.getRecordSet();
	}

	@Override
	public Wflcsp getParentNodeByPID(String pid) {
		SqlMap sqlMap = new SqlMap();
		sqlMap.append("select WFLCSP_ID, WFLCSP_LCID, WFLCSP_LCMC, WFLCSP_SPRID,");
		sqlMap.append("  WFLCSP_PID, WFLCSP_BZ, WFLCSP_WHRID, WFLCSP_WHR, WFLCSP_WHSJ,");
		sqlMap.append("  WFLCSP_CJRID, WFLCSP_CJR,WFLCSP_CJSJ ");
		sqlMap.append("from WFLCSP ");
		// The argument is matched against the row's own WFLCSP_ID, not its PID, so passing a
		// child's PID returns that child's parent row.
		sqlMap.append("where WFLCSP_ID = :WFLCSP_ID ");
		sqlMap.setParamValue("WFLCSP_ID", pid);
		return sqlMap.queryEntity(Wflcsp.class);
	}

}
