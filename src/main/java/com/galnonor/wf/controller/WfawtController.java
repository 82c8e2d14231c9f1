/*
 * Offers the wfawt page view and one POST query. The query converts the body into a
 * WfawtCondition, forces its userid to the logged-in user and returns WfQueryDao.getWfawtByUserId
 * results typed as MyWfawt, which is the same call as /wf/query/get/mywfawt.
 */
package com.galnonor.wf.controller;

import com.alibaba.fastjson.JSONObject;
import com.galnonor.common.base.controller.BaseController;
import com.galnonor.common.converter.DataConvert;
import com.galnonor.common.utils.UserInfoUtil;
import com.galnonor.wf.dao.WfQueryDao;
import com.galnonor.wf.modal.MyWfawt;
import com.galnonor.wf.vo.WfawtCondition;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping("wf/wfawt")
public class WfawtController extends BaseController{

	@Autowired WfQueryDao wfQueryDao;
	
	@RequestMapping("/index")
    public String index()
    {
        return "wf/wfawt/index";
    }
	
	@RequestMapping(value="/query",method=RequestMethod.POST)
	@ResponseBody
	public Object query(@RequestBody JSONObject param)
	{
		WfawtCondition condition = (WfawtCondition) DataConvert.getData(param, WfawtCondition.class);
		// Because the userid is replaced after conversion, a client cannot ask for another user's
		// rows.
		condition.setUserid(UserInfoUtil.getUserId());
		return buildReturnData(wfQueryDao.getWfawtByUserId(condition),MyWfawt.class);
	}
}
