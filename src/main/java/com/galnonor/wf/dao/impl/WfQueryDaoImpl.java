/*
 * Implements the workflow queries as a Spring repository bean named wfQueryDao. Each method builds
 * its SQL in a fresh SqlMap one fragment at a time, binds named parameters and maps rows onto the
 * result class by column alias. The two condition methods pass the condition's page number and
 * page size to the SqlMap and return its RecordSet; the others return a list or a single entity.
 * The queries join the WFLOG, WFAWT, WFINST, WFVER, WFDEF, YYMK and USERS tables.
 */
package com.galnonor.wf.dao.impl;

import com.galnonor.common.base.dao.impl.BaseDaoImpl;
import com.galnonor.common.utils.StringUtils;
import com.galnonor.common.wf.persistent.WFAWT;
import com.galnonor.common.wf.persistent.WFLog;
import com.galnonor.common.wf.vo.WflogVO;
import com.galnonor.persistence.sql.RecordSet;
import com.galnonor.persistence.sql.SqlMap;
import com.galnonor.wf.dao.WfQueryDao;
import com.galnonor.wf.modal.MyWfawt;
import com.galnonor.wf.modal.MyWork;
import com.galnonor.wf.vo.WfawtCondition;
import com.galnonor.wf.vo.WflogCondition;

import java.util.List;

import org.springframework.stereotype.Repository;

@Repository("wfQueryDao")
public class WfQueryDaoImpl extends BaseDaoImpl implements WfQueryDao {

    /**
     * 查询工作流日志列表
     */
    @Override
    public RecordSet<WflogVO> query(WflogCondition condition) {
        SqlMap sqlMap = new SqlMap();
        sqlMap.setPageNo(condition.getPageNo());
        sqlMap.setRowCount(condition.getPageSize());

        sqlMap.append("select WFLOG_ID, WFLOG_WFID , WFLOG_INSTID ,  ");
        sqlMap.append("  WFLOG_NODEID , WFLOG_NODENAME , WFLOG_WUSERID , ");
        sqlMap.append("  WFLOG_WUSERNAME , WFLOG_NEXTNODEID , WFLOG_NEXTNODENAME, ");
        sqlMap.append("  WFLOG_NEXTUSERID , WFLOG_NEXTUSERNAME ,WFLOG_ACTION , WFLOG_ACTIONUSERID ,");
        sqlMap.append("  WFLOG_ACTIONUSERNAME , WFLOG_ACTIONTIME ,WFLOG_COMMENT, WFDEF_WFNAME AS GNMC  ");
        sqlMap.append("from WFLOG");
        // The left join keeps log rows with no matching WFDEF, with GNMC then null; the wfid
        // filter compares WFDEF_WFID, so it drops those rows.
        sqlMap.append("left join WFDEF on WFDEF_WFID = WFLOG_WFID");
        // where 1=1 lets each optional filter below start with and. A filter is added, and its
        // parameter bound, only when the condition value is non-empty, so an empty condition lists
        // every log row.
        sqlMap.append("where 1=1");
        if (StringUtils.isNotEmpty(condition.getInstId())) {
            sqlMap.append("and WFLOG_INSTID = :WFLOG_INSTID");
            sqlMap.setParamValue("WFLOG_INSTID", condition.getInstId());
        }
        if (StringUtils.isNotEmpty(condition.getWfid())) {
            sqlMap.append("and WFDEF_WFID = :id");
            sqlMap.setParamValue("id", condition.getWfid());
        }
        if (StringUtils.isNotEmpty(condition.getUser())) {
            sqlMap.append("and WFLOG_WUSERID = :user");
            sqlMap.setParamValue("user", condition.getUser());
        }
        // Oldest action first, so the page reads as the instance's history in order.
        sqlMap.append("order by WFLOG_ACTIONTIME");

        sqlMap.query(WflogVO.class);
        return sqlMap.getRecordSet();
    }

    @Override
    public RecordSet<MyWfawt> getWfawtByUserId(WfawtCondition condition) {
        // Lists the WFAWT rows whose WFAWT_WUSERID is the given user, newest action first, each
        // with the name of its WFAWT_PREUSERID from USERS and the url and name of its module from
        // YYMK.
        SqlMap sqlMap = new SqlMap();
        sqlMap.setPageNo(condition.getPageNo());
        sqlMap.setRowCount(condition.getPageSize());
        sqlMap.append("select WFAWT_WFID as wfid, WFAWT_INSTID as instid, ");
        sqlMap.append("  WFAWT_NODEID as nodeid, WFAWT_NODENAME as nodeName, WFAWT_WUSERID as wUserid, ");
        sqlMap.append("  WFAWT_PERNODEID as preNodeid, WFAWT_PRENODENAME as preNodeName,");
        sqlMap.append("  WFAWT_PREUSERID as preUserid, WFAWT_TITLE as title, WFAWT_CONTENT as content, ");
        sqlMap.append("  WFAWT_ACTION as action, WFAWT_ACTIONTIME as actionTime, USERS_USERNAME as preUserName, ");
        sqlMap.append("  YYMK_URL as url,YYMK_MKMC as gnmc, WFDEF_MKID as mkid ");
        // The comma-joined tables are tied together by the where clause (instance to WFAWT,
        // version to instance and to definition), while USERS and YYMK are left joins, so a
        // missing user or module only leaves preUserName, url or gnmc null.
        sqlMap.append("from WFVER, WFINST, WFAWT");
        sqlMap.append("  left join USERS on USERS_USERID = WFAWT_PREUSERID, ");
        sqlMap.append("  WFDEF left join YYMK on YYMK_MKID = WFDEF_MKID");
        sqlMap.append("where WFINST_INSTID = WFAWT_INSTID and WFAWT_WUSERID = :WFAWT_WUSERID");
        sqlMap.append("  and WFVER_WFID = WFDEF_WFID and WFVER_ID = WFINST_WFID");
        if (StringUtils.isNotEmpty(condition.getWfid())) {
            sqlMap.append("and  WFDEF_WFID = :id");
            sqlMap.setParamValue("id", condition.getWfid());
        }
        // The user filter is always applied and bound, unlike the optional wfid filter.
        sqlMap.setParamValue("WFAWT_WUSERID", condition.getUserid());
        sqlMap.append(" order by actionTime desc ");
        sqlMap.query(MyWfawt.class);
        return sqlMap.getRecordSet();
    }

    /**
     * 获取我发起的流程列表
     */
    @Override
    public List<MyWork> getWorkByUserId(String userid) {
        // Lists instances created by the user that are not at node 9999, the id Xml2Json maps to
        // etype end, each with its latest log entry.
        SqlMap sqlMap = new SqlMap();
        sqlMap.append("select WFINST_NODENAME as nodeName, WFINST_WUSERNAME as wUserName, ");
        sqlMap.append("  WFINST_TITLE as title, WFLOG_ACTIONTIME as actionTime,WFDEF_MKID as mkid, ");
        sqlMap.append("  YYMK_URL as url,YYMK_MKMC as gnmc, WFLOG_ACTION as action");
        sqlMap.append("from WFINST");
        // Subquery A finds each instance's latest WFLOG_ACTIONTIME, and WFLOG is joined back at
        // that time to get the last action. Two log rows sharing that time list the instance
        // twice, and an instance without log rows still appears, with a null time and action.
        sqlMap.append("  left join (select max(WFLOG_ACTIONTIME) as actionTime, WFLOG_INSTID as INSTID");
        sqlMap.append("             from WFLOG ");
        sqlMap.append("             group by WFLOG_INSTID ");
        sqlMap.append("            ) A on A.INSTID = WFINST_INSTID");
        sqlMap.append("  left join WFLOG on WFLOG_INSTID = A.INSTID and WFLOG_ACTIONTIME = A.actionTime");
        sqlMap.append("  left join WFVER on WFVER_ID = WFINST_WFID");
        sqlMap.append("  left join WFDEF on WFDEF_WFID = WFVER_WFID");
        sqlMap.append("  left join YYMK on YYMK_MKID = WFDEF_MKID");
        sqlMap.append("where WFINST_CREATEUSERID = :WFINST_CREATEUSERID ");
        sqlMap.append("  and WFINST_NODEID <> :WFINST_NODEID ");
        sqlMap.setParamValue("WFINST_CREATEUSERID", userid);
        sqlMap.setParamValue("WFINST_NODEID", "9999");
        sqlMap.append("   order by actionTime desc");
        return sqlMap.query(MyWork.class);
    }

    @Override
    public List<WFLog> getWflog(String instId) {
        // Every log row of one instance, oldest first and not paged, aliased onto WFLog's
        // properties.
        SqlMap sqlMap = new SqlMap();
        sqlMap.append("select WFLOG_ID as id, WFLOG_WFID as wfid, WFLOG_INSTID as instId,  ");
        sqlMap.append("  WFLOG_NODEID as nodeid, WFLOG_NODENAME as nodename, WFLOG_WUSERID as wUserId, ");
        sqlMap.append("  WFLOG_WUSERNAME as wUserName, WFLOG_NEXTNODEID as nextNodeid, WFLOG_NEXTNODENAME as nextNodeName, ");
        sqlMap.append("  WFLOG_NEXTUSERID as nextUserid, WFLOG_NEXTUSERNAME as nextUserName, ");
        sqlMap.append("  WFLOG_ACTION as action, WFLOG_ACTIONUSERID as actionUserid, ");
        sqlMap.append("  WFLOG_ACTIONUSERNAME as actionUserName, WFLOG_ACTIONTIME as actionTime,");
        sqlMap.append("  WFLOG_COMMENT as comment ");
        sqlMap.append("from WFLOG");
        sqlMap.append("where WFLOG_INSTID = :WFLOG_INSTID");
        sqlMap.append("order by WFLOG_ACTIONTIME");
        sqlMap.setParamValue("WFLOG_INSTID", instId);
        return sqlMap.query(WFLog.class);
    }

    @Override
    public WFAWT getWFAWTByInstID(String instId) {
        // Same joins as getWfawtByUserId, but USERS is matched on WFAWT_WUSERID, so wUserName is
        // the name of the row's own user; the row is picked by instance id and read through
        // queryEntity.
        SqlMap sqlMap = new SqlMap();
        sqlMap.append("select WFAWT_WFID as wfid, WFAWT_INSTID as instid, WFAWT_NODEID as nodeid, WFAWT_NODENAME as nodeName, ");
        sqlMap.append("  WFAWT_WUSERID as wUserId, WFAWT_PERNODEID as preNodeid, WFAWT_PRENODENAME as preNodeName, ");
        sqlMap.append("  WFAWT_PREUSERID as preUserid, WFAWT_TITLE as title, WFAWT_CONTENT as content, WFAWT_ACTION as action, ");
        sqlMap.append("  WFAWT_ACTIONTIME as actionTime, USERS_USERNAME as wUserName, YYMK_URL as url ");
        sqlMap.append("from WFVER, WFINST, WFAWT  ");
        sqlMap.append("  left join USERS on USERS_USERID = WFAWT_WUSERID, ");
        sqlMap.append("  WFDEF left join YYMK on YYMK_MKID = WFDEF_MKID");
        sqlMap.append("where WFINST_INSTID = WFAWT_INSTID and WFINST_INSTID = :WFINST_INSTID ");
        sqlMap.append("  and WFVER_WFID = WFDEF_WFID and WFVER_ID = WFINST_WFID");
        sqlMap.setParamValue("WFINST_INSTID", instId);

        return sqlMap.queryEntity(WFAWT.class);
    }

    /**
     * 获取我参与的流程的列表
     */
    @Override
    public List<MyWork> getHWorkByUserId(String userid) {
        // Same shape as getWorkByUserId, but picks instances whose WFINST_HUSERID contains the
        // user rather than those the user created.
        SqlMap sqlMap = new SqlMap();
        sqlMap.append("select WFINST_NODENAME as nodeName, WFINST_WUSERNAME as wUserName, ");
        sqlMap.append("  WFINST_TITLE as title, WFLOG_ACTIONTIME as actionTime,WFDEF_MKID as mkid, ");
        sqlMap.append("  YYMK_URL as url,YYMK_MKMC as gnmc, WFLOG_ACTION as action");
        sqlMap.append("from WFINST");
        sqlMap.append("  left join (select max(WFLOG_ACTIONTIME) as actionTime, WFLOG_INSTID as INSTID");
        sqlMap.append("             from WFLOG ");
        sqlMap.append("             group by WFLOG_INSTID ");
        sqlMap.append("            ) A on INSTID = WFINST_INSTID");
        sqlMap.append("  left join WFLOG on WFLOG_INSTID = WFINST_INSTID and WFLOG_ACTIONTIME = actionTime");
        sqlMap.append("  left join WFVER on WFVER_ID = WFINST_WFID");
        sqlMap.append("  left join WFDEF on WFDEF_WFID = WFVER_WFID");
        sqlMap.append("  left join YYMK on YYMK_MKID = WFDEF_MKID");
        sqlMap.append("where WFINST_HUSERID like :WFINST_HUSERID ");
        sqlMap.append("  and WFINST_NODEID <> :WFINST_NODEID ");
        // WFINST_HUSERID is matched as a comma-delimited list: user u1 gives '%,u1,%', which
        // matches ',u0,u1,u2,' but not ',u10,' or a list without commas around u1.
        sqlMap.setParamValue("WFINST_HUSERID", "%," + userid + ",%");
        sqlMap.setParamValue("WFINST_NODEID", "9999");
        sqlMap.append("order by actionTime desc");
        return sqlMap.query(MyWork.class);
    }
}
