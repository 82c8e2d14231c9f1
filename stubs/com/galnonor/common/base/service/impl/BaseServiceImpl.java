// Stands in for the platform's BaseServiceImpl: the parent of services.
package com.galnonor.common.base.service.impl;

import com.galnonor.common.utils.ThreadContext;

public class BaseServiceImpl {

	/** Sets the message of the current answer. */
	protected void setReturnMessage(String message) {
		ThreadContext.getReturnData().setMessage(message);
	}
}
