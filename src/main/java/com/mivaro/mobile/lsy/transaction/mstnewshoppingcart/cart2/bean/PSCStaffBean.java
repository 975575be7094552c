/*
 * Mutable holder for one staff entry (id, name and account) with a getter and a setter per field;
 * StaffListBean holds a list of these.
 */
package com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart2.bean;

/**
 * 一名导购：员工编号、姓名与手机（账号）
 */
public class PSCStaffBean {
    private String id;
    private String name;
    private String account;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }
}
