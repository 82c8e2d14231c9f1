// Stands in for the platform's WFService implementation; the workflow engine itself is not rebuilt.
package com.galnonor.common.wf.service.impl;

import com.galnonor.common.wf.service.WFService;

import org.springframework.stereotype.Service;

@Service("wfService")
public class WFServiceImpl implements WFService {

	/** The end node's id, as Xml2Json and WfQueryServiceImpl know it. */
	private static final String END_NODE = "9999";

	@Override
	public boolean nodeIsEnd(String nodeId) {
		return END_NODE.equals(nodeId);
	}
}
