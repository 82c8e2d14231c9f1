// Stands in for the platform's RoleDao: reads the ROLES table.
package com.galnonor.kzzx.dao;

import com.galnonor.common.utils.StringUtils;
import com.galnonor.kzzx.vo.RoleCondition;
import com.galnonor.kzzx.vo.RoleVO;
import com.galnonor.persistence.sql.RecordSet;
import com.galnonor.persistence.sql.SqlMap;

import org.springframework.stereotype.Repository;

@Repository("roleDao")
public class RoleDao {

	public RecordSet<RoleVO> query(RoleCondition condition) {
		SqlMap sqlMap = new SqlMap();
		sqlMap.setPageNo(condition.getPageNo());
		sqlMap.setRowCount(condition.getPageSize());
		sqlMap.append("select ROLES_ROLEID as roleid, ROLES_ROLENAME as rolename from ROLES where 1 = 1");
		if (StringUtils.isNotEmpty(condition.getRoleid())) {
			sqlMap.append("  and ROLES_ROLEID = :roleid");
			sqlMap.setParamValue("roleid", condition.getRoleid());
		}
		sqlMap.query(RoleVO.class);
		return sqlMap.getRecordSet();
	}
}
