/*
 * Two String fields with plain accessors and no base class, so unlike the answers built on
 * BaseGroupEntity it carries no return code.
 */
package com.mivaro.mobile.yunxin.groupchat.groupqrcode.bean;

/**
 * A condition for joining a group by its QR code.
 */
public class AddConditionEntity {
    private String conditionId;
    private String conditionName;

    public String getConditionId() {
        return conditionId;
    }

    public void setConditionId(String conditionId) {
        this.conditionId = conditionId;
    }

    public String getConditionName() {
        return conditionName;
    }

    public void setConditionName(String conditionName) {
        this.conditionName = conditionName;
    }
}
