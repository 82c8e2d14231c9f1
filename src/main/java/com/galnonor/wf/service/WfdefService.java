package com.galnonor.wf.service;

import com.alibaba.fastjson.JSONObject;
import com.galnonor.common.base.service.BaseEditService;
import com.galnonor.persistence.sql.RecordSet;
import com.galnonor.wf.vo.WfdefCondition;
import com.galnonor.wf.vo.WfdefVO;

import java.util.Map;

public interface WfdefService extends BaseEditService {

	/**
	 * The version is passed as a string named viersion; any checked exception may propagate.
	 */
	public Map<?, ?> loadContent(String modelId, String viersion, String mkid) throws Exception;
	
	public RecordSet<WfdefVO> query(WfdefCondition condition);

	public void updateWFContent(String mkid, JSONObject wfJson, String gnmc) throws Exception;

	public void updateWF(JSONObject wfJson);

	/**
	 * publish and unpublish take an mkid, whereas getContent and getZt take a wfid.
	 */
	public void publish(String mkid);

	public void unpublish(String mkid);

	public Object getContent(String wfid);

	public Object getZt(String wfid);

}
