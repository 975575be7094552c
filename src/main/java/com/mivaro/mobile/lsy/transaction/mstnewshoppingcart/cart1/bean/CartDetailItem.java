/*
 * One selectable service option. Its text fields carry server values, and checked tracks the
 * user's choice, which is false until setChecked is called.
 */
package com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart1.bean;

/**
 * 延保、阳光包等服务的一项：编码、名称、价格、划线价及其标志、佣金及其标志；checked 为是否选中
 */
public class CartDetailItem {
    private String code;
    private String name;
    private String price;
    /**
     * dashPrice and dashPriceFlag are separate fields; nothing here ties showing the crossed-out
     * price to the flag's value.
     */
    private String dashPrice;
    private String dashPriceFlag;
    /**
     * The commission and its flag follow the same pattern, both held as strings.
     */
    private String commission;
    private String commissionFlag;
    /**
     * A primitive boolean, so an absent value reads as false rather than null.
     */
    private boolean checked;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getDashPrice() {
        return dashPrice;
    }

    public void setDashPrice(String dashPrice) {
        this.dashPrice = dashPrice;
    }

    public String getDashPriceFlag() {
        return dashPriceFlag;
    }

    public void setDashPriceFlag(String dashPriceFlag) {
        this.dashPriceFlag = dashPriceFlag;
    }

    public String getCommission() {
        return commission;
    }

    public void setCommission(String commission) {
        this.commission = commission;
    }

    public String getCommissionFlag() {
        return commissionFlag;
    }

    public void setCommissionFlag(String commissionFlag) {
        this.commissionFlag = commissionFlag;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
