/*
 * Holds the request path constants for the workflow modules. Each module has a base path (WFDEF,
 * WFCOMMON, WFLCSP) and shorter sub-paths listed under it that are joined onto that base.
 * WFCOMMON_GETLOG carries an {instId} path variable that is filled in per request.
 */
package com.galnonor.wf.utils;

import com.galnonor.common.BaseURL;

/**
 *
 * @Description  相对路径的定义，便于阅读和修订
 *
 */
public class WfURL extends BaseURL {

	// 各模块相对路径定义
	public static final String WFDEF = "/wf/wfdef";
	public static final String WFDEF_GETUSERNAME = "/getusername";
	public static final String WFDEF_GETROLENAME = "/getrolename";
	public static final String WFDEF_GETUGNAME = "/getugname";
	public static final String OP_WF_GETSPLCNAME = "/getsplcname";
	
	public static final String WFCOMMON = "/wf/common";
	public static final String WFCOMMON_GETLOG = "/wflog/{instId}";
	public static final String WFCOMMON_GETSWLXLIST = "/swquery"; 

	public static final String WFLCSP = "/wf/wflcsp";
}
