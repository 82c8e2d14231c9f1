// Stands in for the platform's ReturnData: the JSON answer {success, message, data} plus added keys.
package com.galnonor.common.utils;

import java.util.LinkedHashMap;

public class ReturnData extends LinkedHashMap<String, Object> {

	private static final long serialVersionUID = 1L;

	public ReturnData() {
		setSuccess(true);
	}

	public void setSuccess(boolean success) {
		put("success", success);
	}

	public String getMessage() {
		return (String) get("message");
	}

	public void setMessage(String message) {
		put("message", message);
	}

	public void setData(Object data) {
		put("data", data);
	}

	public void add(String key, Object value) {
		put(key, value);
	}
}
