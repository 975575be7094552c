/*
 * Wraps a list of DeliveryInfoVO entries in one object, which CartRequestSender.requestDeliverInfo
 * passes to a DeliverInfoSaveRequest; unlike several beans here it is not Serializable.
 */
package com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart2.bean;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class DeliverInfoParams {
    public static ChangeQuickRedirect changeQuickRedirect;
    private List<DeliveryInfoVO> deliveryInfoVOs;

    public List<DeliveryInfoVO> getDeliveryInfoVOs() {
        return this.deliveryInfoVOs;
    }

    public void setDeliveryInfoVOs(List<DeliveryInfoVO> deliveryInfoVOs2) {
        this.deliveryInfoVOs = deliveryInfoVOs2;
    }
}
