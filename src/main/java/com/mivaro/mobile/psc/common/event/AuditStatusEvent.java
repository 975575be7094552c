/*
 * Event that carries a result code string and an integer audit state, both set in the constructor
 * and changeable through setters.
 */
package com.mivaro.mobile.psc.common.event;

import com.mivaro.service.ebuy.service.base.SuningEvent;

public class AuditStatusEvent extends SuningEvent {

    private String resultCode;
    private int auditState;

    public AuditStatusEvent(String resultCode, int auditState) {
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
