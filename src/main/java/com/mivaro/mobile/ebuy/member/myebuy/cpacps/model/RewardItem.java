/*
 * A serializable holder of one month's reward amounts, kept as strings exactly as set, with no
 * parsing or arithmetic; the getters read the fields under different names.
 */
package com.mivaro.mobile.ebuy.member.myebuy.cpacps.model;

import java.io.Serializable;

/**
 * One month's rewards: for the friends invited (cpa), for their shopping (cps), for their first buys, and the total.
 */
public class RewardItem implements Serializable {

    private String cpa;
    private String cps;
    private String first;
    private String total;
    private String month;

    public void setCpa(String cpa) {
        this.cpa = cpa;
    }

    public void setCps(String cps) {
        this.cps = cps;
    }

    public void setFirst(String first) {
        this.first = first;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    /**
     * Returns the cpa field exactly as it was set.
     */
    public String getInviteTotalMoney() {
        return cpa;
    }

    public String getInviteShoppingMoney() {
        return cps;
    }

    public String getFirstBuyMoney() {
        return first;
    }

    /**
     * The total is stored as given, not computed from cpa, cps and first, so it need not equal
     * their sum.
     */
    public String getTotalReward() {
        return total;
    }

    public String getMonth() {
        return month;
    }
}
