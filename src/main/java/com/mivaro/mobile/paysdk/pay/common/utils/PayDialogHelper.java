package com.mivaro.mobile.paysdk.pay.common.utils;

import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import com.mivaro.mobile.paysdk.pay.cashierpay.model.CashierResponseInfoBean;

/**
 * The pay screens' result dialog by result code (CashierResultHandler holds the dialogs), under
 * the names the screens use; the dismiss callback is the retry of codes 0214 and 0216.
 */
public class PayDialogHelper extends CashierResultHandler {

    public interface DismissCallback {
        void onDismiss();
    }

    public PayDialogHelper(FragmentActivity activity, CashierResponseInfoBean cashierBean) {
        super(activity, cashierBean);
    }

    public void setDismissCallback(final DismissCallback dismissCallback) {
        setCallback(new RetryCallback() {
            @Override
            public void onRetry() {
                dismissCallback.onDismiss();
            }
        });
    }

    public void show(FragmentManager fm, String ifaaMessage, String resultCode, String message) {
        showPayResult(fm, ifaaMessage, resultCode, message);
    }

    public void showErrorDialog(FragmentManager fm, String ifaaMessage, String resultCode, String message) {
        showPayResult(fm, ifaaMessage, resultCode, message);
    }

    public void handleError(FragmentManager fm, String resultCode, String message) {
        showPayResult(fm, null, resultCode, message);
    }
}
