/*
 * Serves read-only workflow lookups as JSON. Request bodies are turned into condition objects by
 * DataConvert, passed to WfQueryDao or WfQueryService, and the results are wrapped by
 * BaseController.buildReturnData together with their element class. Endpoints about the caller's
 * own data take the user id from UserInfoUtil, not from the request. The /swquery endpoint builds
 * its list from the Transaction enum without touching storage, and /index only returns the view
 * name of the query page.
 */
package com.galnonor.wf.controller;

import com.alibaba.fastjson.JSONObject;
import com.galnonor.common.base.controller.BaseController;
import com.galnonor.common.converter.DataConvert;
import com.galnonor.common.utils.UserInfoUtil;
import com.galnonor.common.wf.persistent.WFLog;
import com.galnonor.common.wf.type.Transaction;
import com.galnonor.common.wf.vo.WflogVO;
import com.galnonor.persistence.sql.RecordSet;
import com.galnonor.wf.dao.WfQueryDao;
import com.galnonor.wf.modal.MyWfawt;
import com.galnonor.wf.modal.MyWork;
import com.galnonor.wf.service.WfQueryService;
import com.galnonor.wf.vo.SwVO;
import com.galnonor.wf.vo.WfawtCondition;
import com.galnonor.wf.vo.WflogCondition;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping("wf/query")
public class WfQueryController extends BaseController {

	@Autowired
	WfQueryDao wfQueryDao;
	
	@Autowired
	WfQueryService wfQueryService;
	
	@RequestMapping("/index")
    public String index()
    {
        return "wf/query/index";
    }
	
	/**
	 * 查询流水信息
	 * 
	 * @param param
	 * @return
	 */
	@RequestMapping(value="/query",method=RequestMethod.POST)
	@ResponseBody
	public Object query(@RequestBody JSONObject param)
	{
		WflogCondition condition = DataConvert.getCondition(param, WflogCondition.class);
		// The whole converted condition goes to the DAO, including any paging fields
		// DataConvert.getCondition filled in, and the RecordSet is returned to the client as it
		// comes back.
		RecordSet<WflogVO> records = wfQueryDao.query(condition);
		return buildReturnData(records,WflogVO.class);
	}
	
	@RequestMapping(value="/swquery",method=RequestMethod.POST)
	@ResponseBody
	public Object search(@RequestBody JSONObject param)
	{
		// The request body is ignored. The result holds one SwVO per Transaction constant, in enum
		// declaration order, with the constant's value and description as its two fields.
		RecordSet<SwVO> set = new RecordSet<SwVO>(SwVO.class);
		List<SwVO> list = new ArrayList<SwVO>();
		for(Transaction transaction:Transaction.values()){
			list.add(new SwVO(transaction.getValue(),transaction.getDesc()));
		}
		set.setRecords(list);
		return buildReturnData(set,SwVO.class);
	}

	/**
	 * 根据登陆人id获取相关岗位信息
	 * @param param
	 * @return
	 */
	@RequestMapping(value="/get/mywfawt",method=RequestMethod.POST)
	@ResponseBody
	public Object getwfawtbyuser(@RequestBody JSONObject param)
	{
		WfawtCondition condition = (WfawtCondition) DataConvert.getData(param,WfawtCondition.class);
		// Any userid sent in the body is overwritten here, so the lookup is always for the
		// logged-in user.
		condition.setUserid(UserInfoUtil.getUserId());
		return buildReturnData(wfQueryDao.getWfawtByUserId(condition),MyWfawt.class);
	}
	/**
	 * 获取用户可处理的工作
	 * @param param
	 * @return
	 */
	@RequestMapping(value="/get/mywork", method=RequestMethod.POST)
	@ResponseBody
	public Object getMywork(@RequestBody JSONObject param)
	{
		// The body is not read; only the current user's id selects the rows.
		List<MyWork> list = wfQueryDao.getWorkByUserId(UserInfoUtil.getUserId());
		return buildReturnData(list,MyWork.class);
	}
	
	/**
	 * 获取用户可处理过的工作
	 * @param param
	 * @return
	 */
	@RequestMapping(value="/get/hwork", method=RequestMethod.POST)
	@ResponseBody
	public Object getHwork(@RequestBody JSONObject param)
	{
		// Same shape as /get/mywork, but reads through getHWorkByUserId.
		List<MyWork> list = wfQueryDao.getHWorkByUserId(UserInfoUtil.getUserId());
		return buildReturnData(list,MyWork.class);
	}
	
	/**
	 * 根据实例ID获取工作流日志
	 * @param instId
	 * @return
	 */
	@RequestMapping("/wflog/{instId}")
    @ResponseBody
    public Object getWflogList(@PathVariable String instId)
    {
        // No method is set on this mapping, so it answers GET as well as POST. The instance id
        // comes from the path, not from a body.
        List<WFLog> list = wfQueryService.getWflog(instId);
        return buildReturnData(list,WFLog.class);
    }
	
}
