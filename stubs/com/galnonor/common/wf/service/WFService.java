// Stands in for the platform's WFService: what the workflow engine tells of a design's nodes.
package com.galnonor.common.wf.service;

public interface WFService {

	/** True for the end node. */
	boolean nodeIsEnd(String nodeId);
}
