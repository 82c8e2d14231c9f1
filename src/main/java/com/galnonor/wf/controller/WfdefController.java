/*
 * Manages workflow definitions over HTTP: page views, searches, single-definition reads, content
 * loading and saving, publishing state and manager changes, plus small name lookups for users,
 * roles and wflcsp records. Reads go through WfdefService or the DAOs and are wrapped with
 * buildReturnData. Most write endpoints call the service and then return the ReturnData held by
 * ThreadContext, the object that the service and this class's two try/catch blocks fill with
 * success, message or data. Several write and content endpoints carry a ResourcePermissions code.
 */
package com.galnonor.wf.controller;

import com.alibaba.fastjson.JSONObject;
import com.galnonor.common.annotation.ResourcePermissions;
import com.galnonor.common.base.BaseEditJSON;
import com.galnonor.common.base.controller.BaseController;
import com.galnonor.common.converter.DataConvert;
import com.galnonor.common.utils.ReturnData;
import com.galnonor.common.utils.ThreadContext;
import com.galnonor.common.wf.persistent.Wfdef;
import com.galnonor.kzzx.dao.RoleDao;
import com.galnonor.kzzx.dao.UserDao;
import com.galnonor.kzzx.vo.RoleCondition;
import com.galnonor.kzzx.vo.RoleVO;
import com.galnonor.kzzx.vo.UserCondition;
import com.galnonor.kzzx.vo.UserVO;
import com.galnonor.persistence.sql.RecordSet;
import com.galnonor.wf.dao.WfdefDao;
import com.galnonor.wf.dao.WflcspDao;
import com.galnonor.wf.service.WfdefService;
import com.galnonor.wf.vo.WfdefCondition;
import com.galnonor.wf.vo.WfdefVO;
import com.galnonor.wf.vo.WflcspCondition;
import com.galnonor.wf.vo.WflcspVO;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.ServletRequestUtils;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping("/wf/wfdef")
public class WfdefController extends BaseController {

	@Autowired
	private WfdefService wfdefService;

	@Autowired
	private WfdefDao wfdefDao;

	@Autowired
	private UserDao userDao;

	@Autowired
	private RoleDao roleDao;
	
	@Autowired
	private WflcspDao wflcspDao;

	@RequestMapping("/index")
	public String index() {
		return "wf/wfdef/index";
	}

	@RequestMapping("/edit")
	public String edit() {
		return "wf/wfdef/edit";
	}

	@RequestMapping("/sample")
	public String sample() {
		return "wf/wfdef/sample";
	}

	@RequestMapping("/design")
	public String design() {
		return "wf/wfdef/design";
	}

	@RequestMapping(value = "/get", method = RequestMethod.POST)
	@ResponseBody
	public Object get(@RequestBody JSONObject param) {
		// Uses the same condition path and service query as /query, but answers with one object
		// instead of the record set.
		WfdefCondition condition = DataConvert.getCondition(param, WfdefCondition.class);
		RecordSet<WfdefVO> records = wfdefService.query(condition);
		// Zero rows and a null list both give a null data object. With several matches only the
		// first row is returned, so callers need a condition narrow enough to match one
		// definition.
		if(records.getRecords() == null || records.getRecords().size() < 1)
		{
			return buildReturnData(WfdefVO.class,null);
		}
		else
		{
			return buildReturnData(WfdefVO.class, records.getRecords().get(0));
		}
	}
	
	@RequestMapping(value = "/query", method = RequestMethod.POST)
	@ResponseBody
	public Object query(@RequestBody JSONObject param) {
		WfdefCondition condition = DataConvert.getCondition(param, WfdefCondition.class);
		RecordSet<WfdefVO> records = wfdefService.query(condition);
		return buildReturnData(records, WfdefVO.class);
	}

	/**
	 * 查询工作流最新版本
	 * 
	 * @param param
	 * @return
	 */
	@RequestMapping(value = "/queryone", method = RequestMethod.POST)
	@ResponseBody
	public Object queryLastVersionByWfid(@RequestBody JSONObject param) {
		// Only the wfid field of the body is read.
		WfdefVO wfdef = wfdefDao.queryLastVersionByWfid(param.getString("wfid"));
		List<WfdefVO> list = new ArrayList<WfdefVO>();
		// The single definition is wrapped in a one-element list so the answer has the same list
		// form as /query. If the DAO returns null, the list holds one null entry.
		list.add(wfdef);
		return buildReturnData(list, WfdefVO.class);
	}

	/**
	 * 查询流程内容 for up
	 */
	@RequestMapping(value = "/query/up", method = RequestMethod.POST)
	@ResponseBody
	public Object queryLastVersionByWfidForUp(@RequestBody JSONObject param) {
		String id = param.getString("wfid");
		// The service result goes to the single-argument buildReturnData, with no element class
		// given.
		return buildReturnData(wfdefService.getContent(id));
	}

	/**
	 * 查询流程状态
	 */
	@RequestMapping(value = "/query/zt", method = RequestMethod.POST)
	@ResponseBody
	public Object queryZt(@RequestBody JSONObject param) {
		String id = param.getString("wfid");
		return buildReturnData(wfdefService.getZt(id));
	}

	/**
	 * 更新工作流信息
	 * 
	 * @param param
	 * @return
	 */
	@ResourcePermissions("24")
	@RequestMapping(value = "/update", method = RequestMethod.POST)
	@ResponseBody
	public Object update(@RequestBody JSONObject param) {
		// The whole body goes to the service, and the response is whatever the service left in the
		// ReturnData from ThreadContext.
		wfdefService.updateWF(param);
		return ThreadContext.getReturnData();
	}

	/**
	 * 获取可分享的信息
	 * 
	 * @return
	 */
	@RequestMapping(value = "/init", method = RequestMethod.POST)
	@ResponseBody
	public ReturnData pageInit() {
		ReturnData returnData = ThreadContext.getReturnData();
		// The front end reads the user list under the key "users".
		returnData.add("users", userDao.getUserLookList());
		return returnData;
	}

	/**
	 * 通过id获取用户名称
	 * 
	 * @param param
	 * @return username
	 */
	@RequestMapping(value = "/getusername", method = RequestMethod.POST)
	@ResponseBody
	public Object getUserName(@RequestBody JSONObject param) {
		ReturnData returnData = ThreadContext.getReturnData();
		UserCondition userCondition = DataConvert.getCondition(param, UserCondition.class);
		List<UserVO> userList = userDao.query(userCondition).getRecords();
		// A username is returned only when exactly one user matches. No match and several matches
		// both yield an empty string, so the key is always present.
		if (userList != null && userList.size() == 1) {
			returnData.add("username", userList.get(0).getUsername());
		} else {
			returnData.add("username", "");
		}
		return returnData;
	}

	/**
	 * 通过id获取角色名称
	 * 
	 * @param param
	 * @return rolename
	 */
	@RequestMapping(value = "/getrolename", method = RequestMethod.POST)
	@ResponseBody
	public Object getRoleName(@RequestBody JSONObject param) {
		ReturnData returnData = ThreadContext.getReturnData();
		RoleCondition roleCondition = DataConvert.getCondition(param, RoleCondition.class);
		List<RoleVO> roleList = roleDao.query(roleCondition).getRecords();
		// Same exactly-one rule as getUserName, applied to roles and the "rolename" key.
		if (roleList != null && roleList.size() == 1) {
			returnData.add("rolename", roleList.get(0).getRolename());
		} else {
			returnData.add("rolename", "");
		}
		return returnData;
	}

	/**
	 * 获取用户组名称,当前不返回任何数据
	 * 
	 * @param param
	 * @return
	 */
	@RequestMapping(value = "/getugname", method = RequestMethod.POST)
	@ResponseBody
	public Object getUGName(@RequestBody JSONObject param) {
		// Returns the ReturnData unchanged; the body is not read.
		ReturnData returnData = ThreadContext.getReturnData();
		return returnData;
	}

	/**
	 * 加载工作流文件内容
	 * 
	 * @param request
	 *            请求参数 wfid(工作流标识)、format(返回数据格式,默认json)、wfverid
	 * @return
	 */
	@ResourcePermissions("24")
	@RequestMapping(value = "content", method = RequestMethod.GET)
	@ResponseBody
	public Object loadWFContent(HttpServletRequest request) {
		// Missing parameters fall back to defaults: an empty wfid, an empty wfverid, and json as
		// the format.
		String wfid = ServletRequestUtils.getStringParameter(request, "wfid", "");
		String format = ServletRequestUtils.getStringParameter(request, "format", "json");
		String wfverid = ServletRequestUtils.getStringParameter(request, "wfverid", "");
		try {
			ThreadContext.getReturnData().setData(wfdefService.loadContent(wfid, format,wfverid));
		} catch (Exception e) {
			// Any exception from loading becomes success=false with the exception's message, so it
			// does not propagate out of the handler.
			ThreadContext.getReturnData().setSuccess(false);
			ThreadContext.getReturnData().setMessage(e.getMessage());
		}
		return ThreadContext.getReturnData();
	}

	/**
	 * 发布工作流
	 */
	@ResourcePermissions("23")
	@RequestMapping(value = "/publish", method = RequestMethod.POST)
	@ResponseBody
	public Object publish(@RequestBody JSONObject param) {
		// Only wfid is read, and the service's outcome is reported through the ThreadContext
		// ReturnData.
		String id = param.getString("wfid");
		wfdefService.publish(id);
		return ThreadContext.getReturnData();
	}

	/**
	 * 更新工作流发布状态
	 */
	@ResourcePermissions("23")
	@RequestMapping(value = "/unpublish", method = RequestMethod.POST)
	@ResponseBody
	public Object unpublish(@RequestBody JSONObject param) {
		String id = param.getString("wfid");
		wfdefService.unpublish(id);
		return ThreadContext.getReturnData();
	}

	/**
	 * 更新工作流负责人
	 */
	@ResourcePermissions("21")
	@RequestMapping(value = "/setManager", method = RequestMethod.POST)
	@ResponseBody
	public Object setManager(@RequestBody JSONObject param) {
		// The body is parsed into an edit envelope and only its master part is used. That part is
		// converted to a Wfdef and passed to a general update, so the service receives exactly the
		// fields the master carries.
		BaseEditJSON editJSON = DataConvert.getData2BaseEditJSON(param);
		Wfdef wfdef = editJSON.getMaster().toJavaObject(Wfdef.class);
		wfdefService.update(wfdef);
		return ThreadContext.getReturnData();
	}

	@ResourcePermissions("24")
	@RequestMapping(value = "update/{wfid}", method = RequestMethod.POST)
	@ResponseBody
	public Object updateWFContent(@RequestBody JSONObject param, @PathVariable String wfid) {
		// The wfid comes from the path and the version id from the body, while the whole body is
		// handed to the service as the content.
		String wfverid = param.getString("wfverid");
		try {
			wfdefService.updateWFContent(wfid, param, wfverid);
		} catch (Exception e) {
			// Failures are reported the same way as in loadWFContent.
			ThreadContext.getReturnData().setSuccess(false);
			ThreadContext.getReturnData().setMessage(e.getMessage());
		}
		return ThreadContext.getReturnData();
	}
	
	/**
	 * 通过程序流程id获取功能名称
	 * 
	 * @param param
	 * @return lcmc
	 */
	@RequestMapping(value = "/getsplcname", method = RequestMethod.POST)
	@ResponseBody
	public Object getSPLCName(@RequestBody JSONObject param) {
		ReturnData returnData = ThreadContext.getReturnData();
		WflcspCondition wflcspCondition = DataConvert.getCondition(param, WflcspCondition.class);
		List<WflcspVO> wflcspList = wflcspDao.query(wflcspCondition).getRecords();
		// Unlike the user and role lookups, any non-empty result is accepted and the first row's
		// lcmc is used. An empty or null list gives an empty string.
		if (wflcspList != null && wflcspList.size() > 0) {
			returnData.add("lcmc", wflcspList.get(0).getLcmc());
		} else {
			returnData.add("lcmc", "");
		}
		return returnData;
	}
}
