// Stands in for the platform's sign-in, which is not rebuilt: the user is the request's "userid"
// header, with no login and no password.
package com.galnonor.common.utils;

import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

public class UserInfoUtil {

	public static String getUserId() {
		return ((ServletRequestAttributes) RequestContextHolder.currentRequestAttributes()).getRequest().getHeader("userid");
	}
}
