/*
 * Read-only holder for the cart's assigned salesman; all three fields are strings and stay null
 * unless set from outside.
 */
package com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart2.bean;

/**
 * 购物车的归属业务员：姓名、工号与电话
 */
public class SalesmanInfo {
    private String salesmanName;
    private String salesmanNo;
    private String salesmanPhone;

    public String getSalesmanName() {
        return salesmanName;
    }

    public String getSalesmanNo() {
        return salesmanNo;
    }

    public String getSalesmanPhone() {
        return salesmanPhone;
    }
}
