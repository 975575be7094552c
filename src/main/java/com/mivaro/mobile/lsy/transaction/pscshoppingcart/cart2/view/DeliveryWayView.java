/*
 * Two callbacks a delivery-way screen receives around each loading step.
 */
package com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart2.view;

/**
 * 配送方式页：修改送达时间与自提信息时的加载提示
 */
public interface DeliveryWayView extends LoadingView2 {
    void onLoadStart();

    void onLoadEnd();
}
