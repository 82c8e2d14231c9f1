// Stands in for the platform's WflogVO: a log row with the name of its workflow.
package com.galnonor.common.wf.vo;

import com.galnonor.common.wf.persistent.WFLog;

public class WflogVO extends WFLog {

	private static final long serialVersionUID = 1L;

	private String gnmc;

	public String getGnmc() {
		return gnmc;
	}

	public void setGnmc(String gnmc) {
		this.gnmc = gnmc;
	}
}
