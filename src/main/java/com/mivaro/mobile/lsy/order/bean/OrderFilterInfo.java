package com.mivaro.mobile.lsy.order.bean;

/**
 * One choice of the order filter pop-up, shown by its name.
 */
public class OrderFilterInfo {
    private String name;

    public String getName() {
        return name;
    }
}
