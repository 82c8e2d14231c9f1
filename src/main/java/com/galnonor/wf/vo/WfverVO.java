package com.galnonor.wf.vo;

import com.galnonor.common.wf.persistent.Wfver;

/**
 * <p>
 * Title: WfverVO.java
 * </p>
 * <p>
 * Description:流程定义修订VO
 * </p>
 *
 *
 */
public class WfverVO extends Wfver {
	/**
	 * Adds nothing to Wfver but its own serialVersionUID of 1.
	 */
	private static final long serialVersionUID = 1L;

}
