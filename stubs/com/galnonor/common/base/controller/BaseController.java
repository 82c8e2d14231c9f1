// Stands in for the platform's BaseController: fills the current answer, and answers an exception
// thrown by a handler with success: false and the exception's message.
package com.galnonor.common.base.controller;

import com.galnonor.common.base.entity.BaseEntity;
import com.galnonor.common.utils.ReturnData;
import com.galnonor.common.utils.ThreadContext;
import com.galnonor.persistence.sql.RecordSet;

import java.util.List;

import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.ResponseBody;

public class BaseController {

	protected ReturnData buildReturnData(RecordSet<?> records, Class<?> type) {
		ReturnData returnData = buildReturnData(records.getRecords());
		returnData.add("total", records.getTotal());
		returnData.add("pageNo", records.getPageNo());
		returnData.add("pageSize", records.getPageSize());
		return returnData;
	}

	protected ReturnData buildReturnData(List<?> records, Class<?> type) {
		return buildReturnData(records);
	}

	protected ReturnData buildReturnData(Class<?> type, BaseEntity entity) {
		return buildReturnData(entity);
	}

	protected ReturnData buildReturnData(Object data) {
		ReturnData returnData = ThreadContext.getReturnData();
		returnData.setData(data);
		return returnData;
	}

	@ExceptionHandler(Exception.class)
	@ResponseBody
	public ReturnData handleException(Exception e) {
		ReturnData returnData = ThreadContext.getReturnData();
		returnData.setSuccess(false);
		returnData.setMessage(e.getMessage());
		return returnData;
	}
}
