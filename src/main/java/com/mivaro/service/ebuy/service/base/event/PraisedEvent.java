/*
 * Event reporting a praise state on content, carrying customer number, user id, content id and the
 * praised flag, all set in the constructor.
 */
package com.mivaro.service.ebuy.service.base.event;

import com.mivaro.service.ebuy.service.base.SuningEvent;

public class PraisedEvent extends SuningEvent {

    public String custNum;
    public String userId;
    public String contentId;
    public boolean isPraised;

    public PraisedEvent(String custNum, String userId, String contentId, boolean isPraised) {
        this.custNum = custNum;
        this.userId = userId;
        this.contentId = contentId;
        this.isPraised = isPraised;
    }
}
