/*
 * Holds one flag per outside account; each flag is filled through its setter and read back through
 * its is-getter. Nothing links the flags, so any mix of them may be true at once.
 */
package com.mivaro.mobile.ebuy.member.myebuy.entrance.model;

/**
 * Which outside accounts are bound to the member's account, as the bind-info query answers.
 */
public class AssociatedAccountBindInfo {
    /**
     * Every flag starts false, so an account whose setter is never called reads as not bound.
     */
    private boolean weChatBind;
    private boolean qqBind;
    private boolean pptvBind;
    private boolean aliPayBind;
    private boolean eppBind;

    public void setWeChatBind(boolean weChatBind) {
        this.weChatBind = weChatBind;
    }

    public void setQqBind(boolean qqBind) {
        this.qqBind = qqBind;
    }

    public void setPptvBind(boolean pptvBind) {
        this.pptvBind = pptvBind;
    }

    public void setAliPayBind(boolean aliPayBind) {
        this.aliPayBind = aliPayBind;
    }

    public void setEppBind(boolean eppBind) {
        this.eppBind = eppBind;
    }

    public boolean isWeChatBind() {
        return weChatBind;
    }

    public boolean isQqBind() {
        return qqBind;
    }

    public boolean isPptvBind() {
        return pptvBind;
    }

    public boolean isAliPayBind() {
        return aliPayBind;
    }

    public boolean isEppBind() {
        return eppBind;
    }
}
