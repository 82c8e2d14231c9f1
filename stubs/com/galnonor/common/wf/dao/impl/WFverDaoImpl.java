// Stands in for the platform's WFverDao implementation.
package com.galnonor.common.wf.dao.impl;

import com.galnonor.common.base.dao.impl.BaseDaoImpl;
import com.galnonor.common.wf.dao.WFverDao;
import com.galnonor.common.wf.persistent.Wfver;
import com.galnonor.persistence.sql.SqlMap;

import org.springframework.stereotype.Repository;

@Repository("wfverDao")
public class WFverDaoImpl extends BaseDaoImpl implements WFverDao {

	@Override
	public Wfver getLastWfVer(String wfid) {
		SqlMap sqlMap = new SqlMap();
		sqlMap.append("select * from WFVER where WFVER_WFID = :WFVER_WFID order by WFVER_VERS desc");
		sqlMap.setParamValue("WFVER_WFID", wfid);
		return sqlMap.queryEntity(Wfver.class);
	}
}
