/*
 * Provides the wflcsp maintenance pages and JSON endpoints. The search converts the body into a
 * WflcspCondition and returns the service's RecordSet. The add, update and delete endpoints parse
 * the body into a BaseEditJSON, hand it to WflcspService and return the ReturnData from
 * ThreadContext. The add, edit and delete endpoints each carry their own ResourcePermissions code,
 * and an init call supplies the user list for the edit page.
 */
package com.galnonor.wf.controller;

import com.alibaba.fastjson.JSONObject;
import com.galnonor.common.annotation.ResourcePermissions;
import com.galnonor.common.base.BaseEditJSON;
import com.galnonor.common.base.controller.BaseController;
import com.galnonor.common.converter.DataConvert;
import com.galnonor.common.utils.ReturnData;
import com.galnonor.common.utils.ThreadContext;
import com.galnonor.kzzx.dao.UserDao;
import com.galnonor.persistence.sql.RecordSet;
import com.galnonor.wf.service.WflcspService;
import com.galnonor.wf.vo.WflcspCondition;
import com.galnonor.wf.vo.WflcspVO;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping("/wf/wflcsp")
public class WflcspController extends BaseController {

    @Autowired
    private WflcspService wflcspService;
    
    @Autowired
    private UserDao userDao;

    @RequestMapping("/index")
    public String index()
    {
        return "wf/wflcsp/index";
    }

    /**
     * The add page and the POST insert share the /add path. For POST requests Spring prefers the
     * mapping that names POST, so this method serves the page for the other methods.
     */
    @ResourcePermissions("01")
    @RequestMapping("/add")
    public String add()
    {
        // Adding and editing use the same view.
        return "wf/wflcsp/edit";
    }

    @ResourcePermissions("02")
    @RequestMapping("/edit")
    public String edit()
    {
        return "wf/wflcsp/edit";
    }

    @RequestMapping(value = "/query", method = RequestMethod.POST)
    @ResponseBody
    public Object query(@RequestBody JSONObject param)
    {
        WflcspCondition condition = DataConvert.getCondition(param, WflcspCondition.class);
        RecordSet<WflcspVO> records = wflcspService.query(condition);
        return buildReturnData(records, WflcspVO.class);
    }


    @ResourcePermissions("01")
    @RequestMapping(value = "/add", method = RequestMethod.POST)
    @ResponseBody
    public Object insert(@RequestBody JSONObject param)
    {
        // Parsing here uses BaseEditJSON.parseJSON, not DataConvert.getData2BaseEditJSON as in
        // WfdefController.
        BaseEditJSON editJson = BaseEditJSON.parseJSON(param);
        wflcspService.insert(editJson);
        return ThreadContext.getReturnData();
    }

    @ResourcePermissions("02")
    @RequestMapping(value = "/update", method = RequestMethod.POST)
    @ResponseBody
    public Object update(@RequestBody JSONObject param)
    {
        BaseEditJSON editJson = BaseEditJSON.parseJSON(param);
        wflcspService.update(editJson);
        return ThreadContext.getReturnData();
    }

    @ResourcePermissions("03")
    @RequestMapping(value = "/delete", method = RequestMethod.POST)
    @ResponseBody
    public Object delete(@RequestBody JSONObject param)
    {
        BaseEditJSON editJson = BaseEditJSON.parseJSON(param);
        wflcspService.delete(editJson);
        return ThreadContext.getReturnData();
    }

    @RequestMapping(value = "/init", method = RequestMethod.POST)
    @ResponseBody
    public ReturnData pageInit() {
        // The key here is "userlist", whereas WfdefController's init uses "users" for the same DAO
        // call.
        ReturnData returnData = ThreadContext.getReturnData();
        // 用户列表
        returnData.add("userlist", userDao.getUserLookList());
        return returnData;
    }
}
