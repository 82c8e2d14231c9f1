// Stands in for the platform's ResourcePermissions: marks the permission that a handler needs.
// Checking it belongs to the platform's sign-in, which is not rebuilt, so nothing checks it here.
package com.galnonor.common.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface ResourcePermissions {
	String value();
}
