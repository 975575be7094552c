/*
 * Plain holder for the account header: a message-center type, a message count kept as a string,
 * and a member profile record; TitleInfoItem carries one of these alongside its head grid items.
 */
package com.mivaro.mobile.psc.myinfo.homepage.bean;

import com.mivaro.mobile.user.personcenter.model.MemberInfoModel;

/**
 * 头部消息、个人信息对象
 */

public class AccountHeaderBean {
    private int messageType;//消息中心类型
    private String messageNum;//消息个数
    /**
     * Stays null until setDataBean is called.
     */
    private MemberInfoModel.DataBean dataBean;//个人信息

    public int getMessageType() {
        return messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public String getMessageNum() {
        return messageNum;
    }

    public void setMessageNum(String messageNum) {
        this.messageNum = messageNum;
    }

    public MemberInfoModel.DataBean getDataBean() {
        return dataBean;
    }

    public void setDataBean(MemberInfoModel.DataBean dataBean) {
        this.dataBean = dataBean;
    }
}
