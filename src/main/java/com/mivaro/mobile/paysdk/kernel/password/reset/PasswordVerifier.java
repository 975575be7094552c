package com.mivaro.mobile.paysdk.kernel.password.reset;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;

import com.mivaro.mobile.epa.paypwdmanager.PayPwdManager;
import com.mivaro.mobile.paysdk.kernel.config.KernelConfig;
import com.mivaro.mobile.paysdk.kernel.utils.InputMethodUtils;
import com.mivaro.mobile.paysdk.kernel.utils.PayPwdSetter;

/**
 * The forgotten or to-be-changed pay password: verify runs the pay-password setup (after the
 * pay-password cookie) and reports it as the kernel's result. For an order of an unbound account
 * (CashierTipHelper's codes), resetPassword opens the pay password's retrieval page (0214/0215) and
 * verifyPassword the mobile pay password's (0216/0217), each after the server's retrieve rule for
 * the pay order.
 */
public class PasswordVerifier {
    private final PwdRetrieveHelper retrieveHelper = new PwdRetrieveHelper();

    public void verify(Activity activity, final InputMethodUtils.SdkResultCallback callback) {
        retrieveHelper.ensureSdkThenRun(activity, false, new PayPwdSetter.PayPwdCallback() {
            @Override
            public void onPayPwdResult(PayPwdManager.SetPayPwdResult result, String message) {
                if (callback != null) {
                    callback.onResult(toSdkResult(result));
                }
            }
        });
    }

    public void resetPassword(FragmentActivity activity, String payOrderId, String[] merchantOrderIds) {
        retrieveHelper.startPayPwdRetrieve(activity, payOrderId, merchantOrderIds);
    }

    public void verifyPassword(FragmentActivity activity, String payOrderId, String[] merchantOrderIds) {
        retrieveHelper.startMobilePwdRetrieve(activity, payOrderId, merchantOrderIds);
    }

    static KernelConfig.SDKResult toSdkResult(PayPwdManager.SetPayPwdResult result) {
        switch (result) {
            case SUCCESS:
                return KernelConfig.SDKResult.SUCCESS;
            case CANCEL:
                return KernelConfig.SDKResult.ABORT;
            case NEED_LOGON:
                return KernelConfig.SDKResult.NEEDLOGON;
            default:
                return KernelConfig.SDKResult.FAILURE;
        }
    }
}
