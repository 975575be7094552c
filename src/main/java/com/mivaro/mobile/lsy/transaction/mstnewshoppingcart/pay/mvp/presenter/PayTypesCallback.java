/*
 * Listener for loading a pay type list: onPayTypesLoaded receives the list, and onLoadFailed
 * signals a failure without detail.
 */
package com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.pay.mvp.presenter;

import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.pay.bean.result.server.MobilePayType;

import java.util.List;

/**
 * 门店可用支付方式的回调
 */
public interface PayTypesCallback {

    interface Listener {
        void onPayTypesLoaded(List<MobilePayType.PayType> payTypes);

        void onLoadFailed();
    }
}
