/*
 * Implements both the cart payment service and the order payment launcher without driving any
 * device. queryPayTypes is the only method with a result: it turns each server pay type into a
 * PayItemBean carrying that type's trade code, keeping the same order. Every start, launch and
 * refund method writes one warning log line with its request code and returns. Both result
 * handlers write one info line. So no activity is opened, no listener is called, and callers
 * waiting on a payment or refund result receive nothing.
 */
package com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.pay;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart4.bean.OrderDetailBean;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.pay.bean.PayItemBean;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.pay.bean.params.bank.BankPayParams;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.pay.bean.params.bank.RefundParams;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.pay.bean.result.server.MobilePayType;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the shop's bank card terminal, the PayService and OrderPayLauncher that PayRouter hands
 * its calls to. The pay type list is read from the server's types; no terminal is attached here, so no
 * card payment or refund, of a cart or of an order, is ever started and nothing is paid: each request
 * is logged and no result comes back.
 */
public class BankTerminalPayService implements PayService, OrderPayLauncher {
    /**
     * Log tag shared by every message from this class.
     */
    private static final String TAG = "BankTerminalPayService";

    @Override
    public List<PayItemBean> queryPayTypes(List<MobilePayType.PayType> payTypes, Context context, boolean isNative,
                                           boolean isShowEbuyCard) {
        // A fresh list is built on each call, and an empty list comes back when payTypes is null.
        List<PayItemBean> items = new ArrayList<>();
        if (payTypes != null) {
            for (MobilePayType.PayType payType : payTypes) {
                // A null entry still yields an item, with a null code, so the output keeps one
                // item per input: for example, three types with one null give three items.
                items.add(new PayItemBean(payType == null ? null : payType.getTradeCode()));
            }
        }
        return items;
    }

    @Override
    public void startBankPay(Activity activity, BankPayParams bankPayParams, int requestCode) {
        SuningLog.w(TAG, "no bank card terminal: card payment " + requestCode + " not started");
    }

    /**
     * The Fragment overload behaves the same as the Activity one, and neither reads bankPayParams.
     */
    @Override
    public void startBankPay(Fragment fragment, BankPayParams bankPayParams, int requestCode) {
        SuningLog.w(TAG, "no bank card terminal: card payment " + requestCode + " not started");
    }

    @Override
    public void handleResult(@NonNull PayResultListener payResultListener, int requestCode, int resultCode, Intent data) {
        SuningLog.i(TAG, "result " + resultCode + " of request " + requestCode + ": no terminal payment was made");
    }

    @Override
    public void startRefund(Activity activity, RefundParams params, int requestCode) {
        SuningLog.w(TAG, "no bank card terminal: refund " + requestCode + " not started");
    }

    /**
     * orderDetailBean, orderCode and orderType are not read; only requestCode reaches the log.
     */
    @Override
    public void launchOrderRefund(Activity activity, OrderDetailBean orderDetailBean, String orderCode, String orderType,
                                  int requestCode) {
        SuningLog.w(TAG, "no bank card terminal: order refund " + requestCode + " not started");
    }

    @Override
    public void launchOrderPay(Activity activity, OrderDetailBean orderDetailBean, String origin, String orderType,
                               int requestCode) {
        SuningLog.w(TAG, "no bank card terminal: order payment " + requestCode + " not started");
    }

    @Override
    public void dispatchOrderResult(Activity activity, OrderDetailBean orderDetailBean, int requestCode, int resultCode,
                                    Intent data) {
        // Like handleResult, this only logs resultCode and requestCode and leaves the activity and
        // the data untouched.
        SuningLog.i(TAG, "result " + resultCode + " of order request " + requestCode + ": no terminal payment was made");
    }
}
