// Stands in for the platform's FieldMeta: the column and the screen settings of an entity field.
package com.galnonor.persistence.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface FieldMeta {
	String caption() default "";

	/** The column that the field is read from and written to; empty for none. */
	String fieldName() default "";

	String controlType() default "";

	int width() default 0;

	boolean showList() default true;

	boolean showEdit() default true;

	int index() default 0;
}
