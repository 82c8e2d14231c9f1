package com.galnonor.wf.service;

import com.alibaba.fastjson.JSONObject;
import com.galnonor.common.base.service.BaseEditService;
import com.galnonor.persistence.sql.RecordSet;
import com.galnonor.wf.vo.WfdefCondition;
import com.galnonor.wf.vo.WfdefVO;

import java.util.Map;

public interface WfdefService extends BaseEditService {

	/**
	 * format "xml" gives the XML as stored, any other the design as JSON; any checked exception may
	 * propagate.
	 */
	public Map<?, ?> loadContent(String wfid, String format, String wfverid) throws Exception;
	
	public RecordSet<WfdefVO> query(WfdefCondition condition);

	public void updateWFContent(String wfid, JSONObject content, String wfverid) throws Exception;

	public void updateWF(JSONObject wfJson);

	public void publish(String wfid);

	public void unpublish(String wfid);

	public Object getContent(String wfid);

	public Object getZt(String wfid);

}
