/*
 * Carries one quick-label selection for a chat: the user, channel and comma-separated label ids
 * that identify it, plus action type, code, parameters, a robot event, a label attribute and a
 * click-tracking value. Identity rests on userId, channelId and labels alone. hashCode mixes those
 * three, and equals requires all three to be non-empty and matching, so the other fields never
 * affect set or map lookups. Each override first asks the patch proxy and returns its result when
 * the call is supported.
 */
package com.mivaro.mobile.yunxin.common.bean;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class ChatLabelEntity {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String userId;//云信userId
    private String channelId; //会话渠道Id【必】
    private String labels;//快捷标签id组，使用逗号分隔【必】
    private String actionType;//二级标签对应的行为类型 1.通知 2.询问
    private String actionCode;//二级标签对应的行为代码
    private String actionParams;//行为参数，时间等根据实际情况具体对应
    private String robotEvent;//机器人知识库地址
    private int labelAttr; //0: 负面标签 1: 正面标签 2: 中性标签
    private String buryPointValue;  //埋点点击值

    public ChatLabelEntity() {

    }

    /**
     * Sets every field except buryPointValue, which stays null until setBuryPointValue is called.
     */
    public ChatLabelEntity(String userId, String channelId, String labels, String actionType, String actionCode, String actionParams, String robotEvent, int labelAttr) {
        this.userId = userId;
        this.channelId = channelId;
        this.labels = labels;
        this.actionType = actionType;
        this.actionCode = actionCode;
        this.actionParams = actionParams;
        this.robotEvent = robotEvent;
        this.labelAttr = labelAttr;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getLabels() {
        return labels;
    }

    /**
     * Stored verbatim, so equality works on exact text: "1,2" and "2,1" count as different label
     * sets here.
     */
    public void setLabels(String labels) {
        this.labels = labels;
    }

    public String getActionType() {
        return actionType;
    }

    public void setActionType(String actionType) {
        this.actionType = actionType;
    }

    public String getActionCode() {
        return actionCode;
    }

    public void setActionCode(String actionCode) {
        this.actionCode = actionCode;
    }

    public String getActionParams() {
        return actionParams;
    }

    public void setActionParams(String actionParams) {
        this.actionParams = actionParams;
    }

    public String getRobotEvent() {
        return robotEvent;
    }

    public void setRobotEvent(String robotEvent) {
        this.robotEvent = robotEvent;
    }

    public int getLabelAttr() {
        return labelAttr;
    }

    public void setLabelAttr(int labelAttr) {
        this.labelAttr = labelAttr;
    }

    public String getBuryPointValue() {
        return buryPointValue;
    }

    public void setBuryPointValue(String buryPointValue) {
        this.buryPointValue = buryPointValue;
    }

    @Override
    public int hashCode() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39706, new Class[0], Integer.TYPE);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        // Each null field contributes 0. Worked example with userId "a" (hash 97), channelId "b"
        // (98) and labels "c" (99): (97*31 + 98)*31 + 99 = 96354; int arithmetic wraps on
        // overflow.
        int result = this.userId != null ? this.userId.hashCode() : 0;
        return (((result * 31) + (this.channelId != null ? this.channelId.hashCode() : 0)) * 31) + (this.labels != null ? this.labels.hashCode() : 0);
    }

    @Override
    public boolean equals(Object obj) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 39707, new Class[]{Object.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        ChatLabelEntity that = (ChatLabelEntity) obj;
        // An empty or null userId, channelId or labels on this object makes the result false even
        // against an identical copy, so in that case only the same instance matches. When all
        // three are filled, a null field on the other object fails its equals check. Objects that
        // pass share the three hashed fields, which keeps hashCode consistent with equals.
        if (!TextUtils.isEmpty(this.userId) && !TextUtils.isEmpty(this.channelId) && !TextUtils.isEmpty(this.labels) && this.userId.equals(that.userId) && this.channelId.equals(that.channelId) && this.labels.equals(that.labels)) {
            return true;
        }
        return false;
    }

    @Override
    public String toString() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39708, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // Prints all nine fields with the strings quoted; labelAttr prints as a bare int.
        return "ChatLabelEntity{" +
                "userId='" + userId + '\'' +
                ", channelId='" + channelId + '\'' +
                ", labels='" + labels + '\'' +
                ", actionType='" + actionType + '\'' +
                ", actionCode='" + actionCode + '\'' +
                ", actionParams='" + actionParams + '\'' +
                ", robotEvent='" + robotEvent + '\'' +
                ", labelAttr=" + labelAttr +
                ", buryPointValue='" + buryPointValue + '\'' +
                '}';
    }
}
