// Stands in for the platform's DataConvert: turns request JSON into conditions, entities and lists.
package com.galnonor.common.converter;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.galnonor.common.base.BaseEditJSON;

import java.util.List;

public class DataConvert {

	/** A condition's fields, pageNo and pageSize stand at the top level of the JSON. */
	public static <T> T getCondition(JSONObject json, Class<T> type) {
		return json.toJavaObject(type);
	}

	public static Object getData(JSONObject json, Class<?> type) {
		return json.toJavaObject(type);
	}

	public static <T> List<T> getData2List(JSONArray array, Class<T> type) {
		return array.toJavaList(type);
	}

	public static BaseEditJSON getData2BaseEditJSON(JSONObject json) {
		return BaseEditJSON.parseJSON(json);
	}
}
