// Stands in for the platform's UserDao: reads the USERS table.
package com.galnonor.kzzx.dao;

import com.galnonor.common.utils.StringUtils;
import com.galnonor.common.wf.model.User;
import com.galnonor.kzzx.vo.UserCondition;
import com.galnonor.kzzx.vo.UserVO;
import com.galnonor.persistence.sql.RecordSet;
import com.galnonor.persistence.sql.SqlMap;

import java.util.List;

import org.springframework.stereotype.Repository;

@Repository("userDao")
public class UserDao {

	/** Id and name of every user. */
	public List<User> getUserLookList() {
		SqlMap sqlMap = new SqlMap();
		sqlMap.append("select USERS_USERID as id, USERS_USERNAME as name from USERS order by USERS_USERID");
		return sqlMap.query(User.class);
	}

	public RecordSet<UserVO> query(UserCondition condition) {
		SqlMap sqlMap = new SqlMap();
		sqlMap.setPageNo(condition.getPageNo());
		sqlMap.setRowCount(condition.getPageSize());
		sqlMap.append("select USERS_USERID as userid, USERS_USERNAME as username from USERS where 1 = 1");
		if (StringUtils.isNotEmpty(condition.getUserid())) {
			sqlMap.append("  and USERS_USERID = :userid");
			sqlMap.setParamValue("userid", condition.getUserid());
		}
		sqlMap.query(UserVO.class);
		return sqlMap.getRecordSet();
	}
}
