/*
 * Pairs a list of item numbers with a list of TimeList entries, stored and returned by plain
 * getters and setters; it is Serializable and is held by PSCShopCart2Data as
 * shippingTimeChangeDTO.
 */
package com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart2.bean;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;
import java.util.List;

public class ShippingTimeChangeDTO implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private List<String> itemNoList;
    private List<TimeList> dateList;


    public List<String> getItemNoList() {
        return itemNoList;
    }

    public void setItemNoList(List<String> itemNoList) {
        this.itemNoList = itemNoList;
    }

    public List<TimeList> getDateList() {
        return dateList;
    }

    public void setDateList(List<TimeList> dateList) {
        this.dateList = dateList;
    }
}
