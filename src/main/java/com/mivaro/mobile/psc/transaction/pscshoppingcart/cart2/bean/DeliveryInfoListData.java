/*
 * Wraps a list of DeliveryInfo under the cart2DisDTOList property; unlike DeliveryInfo it does not
 * implement Serializable.
 */
package com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.bean;

import java.util.List;

/**
 * 收货信息列表
 *
 */
public class DeliveryInfoListData {

    private List<DeliveryInfo> cart2DisDTOList;

    public List<DeliveryInfo> getCart2DisDTOList() {
        return cart2DisDTOList;
    }

    public void setCart2DisDTOList(List<DeliveryInfo> cart2DisDTOList) {
        this.cart2DisDTOList = cart2DisDTOList;
    }

}
