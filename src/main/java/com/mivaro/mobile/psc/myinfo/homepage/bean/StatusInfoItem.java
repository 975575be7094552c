/*
 * List item of type 4 wrapping a list of StatusInfo entries.
 */
package com.mivaro.mobile.psc.myinfo.homepage.bean;

import java.util.List;

public class StatusInfoItem extends MyInfoItem {
    private List<StatusInfo> mStatusInfos;

    public StatusInfoItem(List<StatusInfo> statusInfos) {
        setType(4);
        mStatusInfos = statusInfos;
    }

    /**
     * Sets the same type as the other constructor but leaves the list null until setStatusInfos.
     */
    public StatusInfoItem() {
        setType(4);
    }

    public List<StatusInfo> getStatusInfos() {
        return mStatusInfos;
    }

    public void setStatusInfos(List<StatusInfo> statusInfos) {
        mStatusInfos = statusInfos;
    }
}
