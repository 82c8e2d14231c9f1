// Stands in for the platform's ThreadContext: the current request's answer. As an interceptor it
// gives every request a new one.
package com.galnonor.common.utils;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.web.servlet.HandlerInterceptor;

public class ThreadContext implements HandlerInterceptor {

	private static final ThreadLocal<ReturnData> RETURN_DATA = ThreadLocal.withInitial(ReturnData::new);

	public static ReturnData getReturnData() {
		return RETURN_DATA.get();
	}

	@Override
	public boolean preHandle(HttpServletRequest request, HttpServletResponse response, Object handler) {
		RETURN_DATA.set(new ReturnData());
		return true;
	}
}
