package com.galnonor.wf.modal;

/**
 * 工作流json信息
 *
 */
public class WFJson {
	
}
