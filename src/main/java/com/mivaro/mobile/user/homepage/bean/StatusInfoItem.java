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
     * Does not call setType(4). Only the no-arg constructor does, so an item built here keeps
     * whatever type MyInfoItem starts with.
     */
    public StatusInfoItem(List<StatusInfo> statusInfos) {
        mStatusInfos = statusInfos;
    }

    /**
     * Type 4 marks a status-info item.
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
