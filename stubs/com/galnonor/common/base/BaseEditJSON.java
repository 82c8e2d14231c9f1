// Stands in for the platform's BaseEditJSON: an edit request, whose "master" object is the record.
package com.galnonor.common.base;

import com.alibaba.fastjson.JSONObject;

public class BaseEditJSON {

	private JSONObject master;

	public static BaseEditJSON parseJSON(JSONObject param) {
		BaseEditJSON editJSON = new BaseEditJSON();
		editJSON.master = param.getJSONObject("master");
		return editJSON;
	}

	public JSONObject getMaster() {
		return master;
	}
}
