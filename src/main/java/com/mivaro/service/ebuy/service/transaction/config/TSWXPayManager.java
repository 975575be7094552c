/*
 * Keeps one lazily created, process-wide instance that holds a single pay-result listener. One
 * part of the app sets the listener and another fetches it to report an integer result with an
 * order id. The listener is null until it is set, and each set replaces the previous one.
 */
package com.mivaro.service.ebuy.service.transaction.config;

/**
 * 功能描述： 微信支付工具类，回调 代理
 */

public class TSWXPayManager{

    /**
     * Starts as null, so callers of the getter must check for null before invoking onPayResult.
     */
    private OnWxPayResultListener onWxPayResultListener = null;

    public interface OnWxPayResultListener{
        void onPayResult(int payResult, String orderId);
    }

    public static TSWXPayManager getInstance() {
        if (mInstance == null) {
            synchronized (TSWXPayManager.class) {
                if (mInstance == null) {
                    mInstance = new TSWXPayManager();
                }
            }
        }
        return mInstance;
    }

    private static TSWXPayManager mInstance;

    public void setOnWxPayResultListener(OnWxPayResultListener onWxPayResultListener) {
        this.onWxPayResultListener = onWxPayResultListener;
    }

    public OnWxPayResultListener getOnWxPayResultListener() {
        return onWxPayResultListener;
    }
}
