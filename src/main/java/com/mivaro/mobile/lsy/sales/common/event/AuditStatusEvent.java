/*
 * An event that carries a result code and an audit state, both set by the constructor and each
 * replaceable by its setter; it extends SuningEvent so it can go wherever that type is expected.
 */
package com.mivaro.mobile.lsy.sales.common.event;

import com.mivaro.service.ebuy.service.base.SuningEvent;

public class AuditStatusEvent extends SuningEvent {
	private String resultCode;

	private int auditState;

	public AuditStatusEvent(String resultCode,int auditState) {
		this.resultCode = resultCode;
		this.auditState = auditState;
	}

	public int getAuditState() {
		return auditState;
	}

	public void setAuditState(int auditState) {
		this.auditState = auditState;
	}

	public String getResultCode() {
		return resultCode;
	}

	public void setResultCode(String resultCode) {
		this.resultCode = resultCode;
	}
}
