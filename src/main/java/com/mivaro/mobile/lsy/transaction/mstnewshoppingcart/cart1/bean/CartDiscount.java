/*
 * Three amounts held as strings behind getters and setters only, with no arithmetic or null
 * handling.
 */
package com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart1.bean;

/**
 * 蓝券改价查询结果：苏宁价、剩余蓝券与已用蓝券
 */
public class CartDiscount {
    private String snPrice;
    /**
     * The remaining and used amounts are independent, and their sum is checked against nothing.
     */
    private String leftBlueA;
    private String usedBlueA;

    public String getSnPrice() {
        return snPrice;
    }

    public void setSnPrice(String snPrice) {
        this.snPrice = snPrice;
    }

    public String getLeftBlueA() {
        return leftBlueA;
    }

    public void setLeftBlueA(String leftBlueA) {
        this.leftBlueA = leftBlueA;
    }

    public String getUsedBlueA() {
        return usedBlueA;
    }

    public void setUsedBlueA(String usedBlueA) {
        this.usedBlueA = usedBlueA;
    }
}
