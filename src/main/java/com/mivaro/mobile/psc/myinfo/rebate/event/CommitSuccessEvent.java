package com.mivaro.mobile.psc.myinfo.rebate.event;

import com.mivaro.service.ebuy.service.base.SuningEvent;

/**
 * Posted when the mailing invoices form is saved: its result id ("1") and the invoice type as
 * tag, so that the rebate list reloads.
 */
public class CommitSuccessEvent extends SuningEvent {

    private String resultId;
    private String tag;

    public CommitSuccessEvent(String resultId, String tag) {
        this.resultId = resultId;
        this.tag = tag;
    }

    public String getId() {
        return resultId;
    }

    public String getTag() {
        return tag;
    }
}
