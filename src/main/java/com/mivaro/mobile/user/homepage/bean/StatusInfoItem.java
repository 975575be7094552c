/*
 * List entry of type 4 that wraps a list of StatusInfo records.
 */
package com.mivaro.mobile.user.homepage.bean;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

/**
 * 订单信息展示adapter数据对象
 *
 */

public class StatusInfoItem extends MyInfoItem {
    public static ChangeQuickRedirect changeQuickRedirect;
    private List<StatusInfo> mStatusInfos;

    /**
     * Calls this() first, so the type is 4 before the list is stored; the list is kept by
     * reference.
     */
    public StatusInfoItem(List<StatusInfo> statusInfos) {
        this();
        mStatusInfos = statusInfos;
    }

    /**
     * Leaves the list null until setStatusInfos is called.
     */
    public StatusInfoItem(){
        this.setType(4);
    }

    public List<StatusInfo> getStatusInfos() {
        return mStatusInfos;
    }

    public void setStatusInfos(List<StatusInfo> statusInfos) {
        mStatusInfos = statusInfos;
    }
}
