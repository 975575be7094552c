/*
 * Event carrying an anchor id and a follow flag, both set once in the constructor and exposed as
 * public fields.
 */
package com.mivaro.service.ebuy.service.base.event;

import com.mivaro.service.ebuy.service.base.SuningEvent;

public class AnchorFollowEvent extends SuningEvent {
    public String anchorId;
    public boolean isFollow;

    public AnchorFollowEvent(String anchorId, boolean isFollow) {
        this.anchorId = anchorId;
        this.isFollow = isFollow;
    }
}
