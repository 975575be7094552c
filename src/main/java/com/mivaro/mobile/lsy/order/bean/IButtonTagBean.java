/*
 * Contract exposing a button's code, name, color and gray flag.
 */
package com.mivaro.mobile.lsy.order.bean;

/**
 *
 *  封装按钮布局接口
 */

public interface IButtonTagBean {
    public String getIButtonCode();

    public String getIButtonName();

    public String getIButtonColor();

    public boolean isGray();

}
