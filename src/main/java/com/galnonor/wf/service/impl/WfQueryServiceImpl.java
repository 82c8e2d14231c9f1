/*
 * Builds an instance's history by loading its logged WFLog steps from the DAO and appending one
 * synthetic entry at the end. That entry describes the pending step from the instance's WFAWT row,
 * or it is an end marker when no such row exists. WFService decides which action code the pending
 * entry gets.
 */
package com.galnonor.wf.service.impl;

import com.galnonor.common.base.service.impl.BaseServiceImpl;
import com.galnonor.common.wf.persistent.WFAWT;
import com.galnonor.common.wf.persistent.WFLog;
import com.galnonor.common.wf.service.WFService;
import com.galnonor.wf.dao.WfQueryDao;
import com.galnonor.wf.service.WfQueryService;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("wfQueryService")
public class WfQueryServiceImpl extends BaseServiceImpl implements WfQueryService{

	@Autowired
	private WfQueryDao wfQueryDao;
	
	@Autowired
	private WFService wfService;
	
	@Override
	public List<WFLog> getWflog(String instId) {
		List<WFLog> wflogList = this.wfQueryDao.getWflog(instId);
		// A null result from the DAO becomes an empty list, so the trailing entry can always be
		// appended. The returned list is therefore never null and has at least one element.
		if(wflogList == null) {
			wflogList = new ArrayList<WFLog>();
		}
		WFAWT wfawt = this.wfQueryDao.getWFAWTByInstID(instId);
		// Trailing entry: the pending step, or an end marker if nothing is pending
		WFLog wflog = new WFLog();
		if(wfawt != null) {
			// The pending entry gets Long.MAX_VALUE as its id text.
			wflog.setId(String.valueOf(Long.MAX_VALUE));
			wflog.setWfId(wfawt.getWfId());
			wflog.setInstId(wfawt.getInstId());
			wflog.setNodeId(wfawt.getNodeId());
			wflog.setNodeName(wfawt.getNodeName());
			wflog.setwUserId(wfawt.getWUserId());
			wflog.setwUserName(wfawt.getWUserName());
			// The waiting user is copied into both the current and the next user fields.
			wflog.setNextUserId(wfawt.getWUserId());
			wflog.setNextUserName(wfawt.getWUserName());
			// An end node gives action "9"; any other node gives "8".
			if(wfService.nodeIsEnd(wflog.getNodeId())){
				wflog.setAction("9");
			}else{
				wflog.setAction("8");
			}
			wflog.setActionUserId("");
			wflog.setActionUserName("");
		}else {
			// The end marker sets only node id and node name; its other fields keep their
			// defaults.
			wflog.setNodeId("9999");
			wflog.setNodeName("结束");
		}
		wflogList.add(wflog);
		return wflogList;
	}

}
