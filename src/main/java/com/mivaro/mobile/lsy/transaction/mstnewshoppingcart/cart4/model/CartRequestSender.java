/*
 * Builds the three cart-detail network requests for an order number and hands each one to the
 * RequestHost given in the constructor. Each request carries a fixed id, 1002 for order detail,
 * 1003 for the QR code and 1004 for payment status, and CartDetailPresenter.onJsonResult switches
 * on that id to route the answer, so these ids and that switch must stay in step.
 */
package com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart4.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.base.request.RequestHost;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart4.request.OrderDetailRequest;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart4.request.PaySuccessRequest;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart4.request.ReceiptQrCodeRequest;

/**
 * 新订单详情相关的请求组装器
 */
public class CartRequestSender {
    public static ChangeQuickRedirect changeQuickRedirect;

    private RequestHost taskSender;

    public CartRequestSender(RequestHost requestHost, SuningLsyBaseActivity ac) {
        this.taskSender = requestHost;
        // The host is bound to the activity once here, before any request runs through it.
        taskSender.setActivity(ac);
    }

    /**
     * 根据订单号请求订单详情
     *
     * @param orderNo 订单号
     */
    public void requestOrderDetail(String orderNo) {
        if (PatchProxy.proxy(new Object[]{orderNo}, this, changeQuickRedirect, false, 23876, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        OrderDetailRequest request = new OrderDetailRequest(orderNo);
        // Id 1002 sends the answer to the order-detail branch of CartDetailPresenter.onJsonResult.
        request.setId(1002);
        taskSender.execute(request);
    }

    /**
     * 根据订单号请求二维码数据
     *
     * @param orderNo 订单号
     */
    public void requestCartTip(String orderNo) {
        if (PatchProxy.proxy(new Object[]{orderNo}, this, changeQuickRedirect, false, 23877, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        ReceiptQrCodeRequest request = new ReceiptQrCodeRequest(orderNo);
        // Id 1003 sends the answer to the QR-code branch of CartDetailPresenter.onJsonResult.
        request.setId(1003);
        taskSender.execute(request);
    }

    /**
     * 根据订单号请求支付成功数据
     *
     * @param orderNo 订单号
     */
    public void requestOrderStatus(String orderNo) {
        if (PatchProxy.proxy(new Object[]{orderNo}, this, changeQuickRedirect, false, 23878, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        PaySuccessRequest request = new PaySuccessRequest(orderNo);
        // Id 1004 sends the answer to the payment-status branch of
        // CartDetailPresenter.onJsonResult.
        request.setId(1004);
        taskSender.execute(request);
    }
}
