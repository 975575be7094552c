/*
 * Holds the data for the account header: a message type, a message count kept as a String, and
 * member data from MemberInfoModel. TitleInfoItem carries one of these beside its head grid
 * entries.
 */
package com.mivaro.mobile.user.homepage.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.mivaro.mobile.user.personcenter.model.MemberInfoModel;

/**
 * 帐户头部数据
 *
 */

public class AccountHeaderBean {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int getMessageType() {
        return messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    private int messageType;

    public String getMessageNum() {
        return messageNum;
    }

    public void setMessageNum(String messageNum) {
        this.messageNum = messageNum;
    }

    /**
     * Kept as a String, so any formatting of the count is left to whoever reads it; it stays null
     * until setMessageNum is called.
     */
    private String messageNum;

    public MemberInfoModel.DataBean getDataBean() {
        return dataBean;
    }

    public void setDataBean(MemberInfoModel.DataBean dataBean) {
        this.dataBean = dataBean;
    }

    private MemberInfoModel.DataBean dataBean;
}
