package com.mivaro.service.ebuy.service.transaction;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import com.mivaro.mobile.service.ServiceCallback;
import com.mivaro.service.ebuy.SNApplication;
import com.mivaro.service.ebuy.service.base.SuningService;
import com.mivaro.service.ebuy.service.transaction.modle.PayInfo;

/**
 * Payment of orders. The payment channels (the maker's cashier, Alipay) are outside this build, so
 * no payment can be made here: every pay call is answered unpaid through the callback's fail.
 */
public class TransactionService implements SuningService {

    @Override
    public void onApplicationCreate(SNApplication application) {
    }

    @Override
    public void onApplicationExit(SNApplication application) {
    }

    @Override
    public boolean serve(Context context, String action, Bundle params, ServiceCallback callback) {
        return false;
    }

    public void pay(Activity activity, PayInfo payInfo, PayCallback callback) {
        if (callback != null) {
            callback.fail(payInfo == null || payInfo.mPayType == null
                    ? "no pay type" : "pay channel " + payInfo.mPayType + " unavailable");
        }
    }

    public interface PayCallback {
        /**
         * The payment went through; true means the caller leaves the page itself.
         */
        boolean success();

        void fail(String errorMessage);
    }
}
