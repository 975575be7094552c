package com.mivaro.mobile.psc.myinfo.setting.bean;

/**
 * One pay type of the pay checkout dialog: its icon, name and description.
 */
public class PayCheckoutBean {

    private int payIcon;
    private String payName;
    private String payDescribe;

    public int getPayIcon() {
        return payIcon;
    }

    public void setPayIcon(int payIcon) {
        this.payIcon = payIcon;
    }

    public String getPayName() {
        return payName;
    }

    public void setPayName(String payName) {
        this.payName = payName;
    }

    public String getPayDescribe() {
        return payDescribe;
    }

    public void setPayDescribe(String payDescribe) {
        this.payDescribe = payDescribe;
    }
}
