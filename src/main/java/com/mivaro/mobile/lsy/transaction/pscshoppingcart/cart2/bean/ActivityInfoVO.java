/*
 * Holds three string values, a balance time, a unit balance and a unit deposit, behind plain
 * getters and setters with no parsing or checks, so each getter returns null until its setter has
 * run.
 */
package com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart2.bean;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class ActivityInfoVO implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String balanceTime;
    private String unitBalance;
    private String unitDepsit;

    public String getUnitDepsit() {
        return this.unitDepsit;
    }

    public void setUnitDepsit(String unitDepsit2) {
        this.unitDepsit = unitDepsit2;
    }

    public String getUnitBalance() {
        return this.unitBalance;
    }

    public void setUnitBalance(String unitBalance2) {
        this.unitBalance = unitBalance2;
    }

    public String getBalanceTime() {
        return this.balanceTime;
    }

    public void setBalanceTime(String balanceTime2) {
        this.balanceTime = balanceTime2;
    }
}
