package com.mivaro.mobile.lsy.sales.discount.bean;

/**
 * A choice of the discount edit screen's option pickers: its shown title, the value it sets and whether it is the
 * chosen one.
 */
public class DiscountOption {
    public String title;
    public String value;
    private boolean select;

    public void setSelect(boolean select) {
        this.select = select;
    }
}
