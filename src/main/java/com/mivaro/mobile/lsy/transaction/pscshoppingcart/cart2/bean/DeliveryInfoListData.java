/*
 * Wraps the list of DeliveryInfo entries kept in cart2DisDTOList; the getter returns the stored
 * reference itself, or null if it was never set.
 */
package com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart2.bean;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class DeliveryInfoListData {
    public static ChangeQuickRedirect changeQuickRedirect;
    private List<DeliveryInfo> cart2DisDTOList;

    public List<DeliveryInfo> getCart2DisDTOList() {
        return this.cart2DisDTOList;
    }

    public void setCart2DisDTOList(List<DeliveryInfo> cart2DisDTOList2) {
        this.cart2DisDTOList = cart2DisDTOList2;
    }
}
