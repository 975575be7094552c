package com.mivaro.mobile.bean.community;

import java.io.Serializable;

/**
 * 社区电子卡订单明细页的参数
 */
public class CourierPagePrepareInfo implements Serializable {
    /**
     * Only orderId and omsOrderId are final. Every constructor sets them, and the other fields may
     * stay unset.
     */
    public final String orderId;
    public final String omsOrderId;
    public String orderType;
    public String courierId;
    public String productCode;
    public String shopId;
    public String shopType;
    public boolean isPhysical;

    /**
     * @param orderId     订单项Id
     * @param omsOrderId  O单号omsOrderId
     * @param courierId   小件员Id
     * @param productCode 商品Code
     * @param shopId      商品对应的店铺Id
     * @param shopType    商品对应的店铺类型
     */
    public CourierPagePrepareInfo(String orderId, String omsOrderId, String courierId,
                                  String productCode, String shopId, String shopType) {
        this.orderId = orderId;
        this.omsOrderId = omsOrderId;
        this.courierId = courierId;
        this.productCode = productCode;
        this.shopId = shopId;
        this.shopType = shopType;
    }

    /**
     * @param isPhysical  是否是实体商品
     * @param omsOrderId  O单号omsOrderId
     * @param orderId     订单项Id
     */
    public CourierPagePrepareInfo(String orderId, String omsOrderId, boolean isPhysical) {
        this.orderId = orderId;
        this.omsOrderId = omsOrderId;
        this.isPhysical = isPhysical;
    }

    /**
     * @param orderId     订单项Id
     * @param omsOrderId  O单号omsOrderId
     * @param courierId   小件员Id
     * @param productCode 商品Code
     * @param shopId      商品对应的店铺Id
     * @param shopType    商品对应的店铺类型
     * @param orderType   订单类型
     */
    public CourierPagePrepareInfo(String orderId, String omsOrderId, String courierId,
                                  String productCode, String shopId, String shopType, String orderType) {
        this.orderId = orderId;
        this.omsOrderId = omsOrderId;
        this.courierId = courierId;
        this.productCode = productCode;
        this.shopId = shopId;
        this.shopType = shopType;
        this.orderType = orderType;
    }
}
