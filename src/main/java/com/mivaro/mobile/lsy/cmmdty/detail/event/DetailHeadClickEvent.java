/*
 * Event object that carries a header view and the position that was clicked; each setter returns
 * the event itself, so both values can be set in one chained expression.
 */
package com.mivaro.mobile.lsy.cmmdty.detail.event;

import com.mivaro.mobile.lsy.cmmdty.detail.customview.child.CmmdtyDetailHeaderView;
import com.mivaro.service.ebuy.service.base.SuningEvent;

public class DetailHeadClickEvent extends SuningEvent {
    private CmmdtyDetailHeaderView head;

    private int clickPos;

    public CmmdtyDetailHeaderView getHead() {
        return head;
    }

    public DetailHeadClickEvent setHead(CmmdtyDetailHeaderView head) {
        this.head = head;
        return this;
    }

    public int getClickPos() {
        return clickPos;
    }

    public DetailHeadClickEvent setClickPos(int clickPos) {
        this.clickPos = clickPos;
        return this;
    }

    @Override
    public String toString() {
        // The text includes the header view's own toString output, so it depends on that view's
        // class.
        return "DetailHeadClickEvent{" +
                "head=" + head +
                ", clickPos=" + clickPos +
                '}';
    }
}
