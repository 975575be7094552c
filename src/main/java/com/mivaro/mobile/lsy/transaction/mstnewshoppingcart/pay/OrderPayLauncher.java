/*
 * Contract for starting an order's pay or refund screen for a result and routing the returned
 * result back; PayRouter calls it through a BankTerminalPayService instance.
 */
package com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.pay;

import android.app.Activity;
import android.content.Intent;

import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart4.bean.OrderDetailBean;

public interface OrderPayLauncher {

    void launchOrderRefund(Activity activity, OrderDetailBean orderDetailBean, String orderCode, String orderType,
                           int requestCode);

    void launchOrderPay(Activity activity, OrderDetailBean orderDetailBean, String origin, String orderType,
                        int requestCode);

    /**
     * Receives the requestCode, resultCode and data from onActivityResult together with the order
     * bean.
     */
    void dispatchOrderResult(Activity activity, OrderDetailBean orderDetailBean, int requestCode, int resultCode,
                             Intent data);
}
