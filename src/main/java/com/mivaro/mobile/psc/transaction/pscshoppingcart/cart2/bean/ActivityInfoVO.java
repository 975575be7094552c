/*
 * Serializable holder of three String values, unitDepsit, unitBalance and balanceTime, with plain
 * getters and setters and no parsing or checks, so the amounts and the time stay in whatever text
 * form they were set in.
 */
package com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.bean;

import java.io.Serializable;

/**
 * 活动类信息
 */
public class ActivityInfoVO implements Serializable {

    private String unitDepsit;
    private String unitBalance;
    private String balanceTime;

    public String getUnitDepsit() {
        return unitDepsit;
    }

    public void setUnitDepsit(String unitDepsit) {
        this.unitDepsit = unitDepsit;
    }

    public String getUnitBalance() {
        return unitBalance;
    }

    public void setUnitBalance(String unitBalance) {
        this.unitBalance = unitBalance;
    }

    public String getBalanceTime() {
        return balanceTime;
    }

    public void setBalanceTime(String balanceTime) {
        this.balanceTime = balanceTime;
    }
}
