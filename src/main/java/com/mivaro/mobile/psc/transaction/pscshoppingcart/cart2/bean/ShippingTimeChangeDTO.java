/*
 * Serializable carrier for a shipping-time change: a list of item numbers and a list of TimeList
 * entries, both stored and returned as the same list references with no copying.
 */
package com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.bean;

import java.io.Serializable;
import java.util.List;

public class ShippingTimeChangeDTO implements Serializable {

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
