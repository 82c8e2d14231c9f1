/*
 * Adds nothing to BaseEntity except a fixed serialVersionUID for serialization.
 */
package com.galnonor.wf.vo;

import com.galnonor.common.base.entity.BaseEntity;

public class SwContion extends BaseEntity {

	private static final long serialVersionUID = 1L;

}
