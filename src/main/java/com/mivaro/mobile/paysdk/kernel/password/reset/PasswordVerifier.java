package com.mivaro.mobile.paysdk.kernel.password.reset;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;

import com.mivaro.mobile.epa.paypwdmanager.PayPwdManager;
import com.mivaro.mobile.paysdk.kernel.config.KernelConfig;
import com.mivaro.mobile.paysdk.kernel.utils.InputMethodUtils;
import com.mivaro.mobile.paysdk.kernel.utils.PayPwdSetter;

/**
 * The forgotten or to-be-changed pay password: verify runs the pay-password setup (after the
 * pay-password cookie) and reports it as the kernel's result; forgetPasswordWithOrder asks the server
 * for the retrieve rule of a pay order and opens the retrieve page (request code 11).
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

    public void forgetPasswordWithOrder(FragmentActivity activity, String payOrderId, String[] merchantOrderIds) {
        retrieveHelper.startPayPwdRetrieve(activity, payOrderId, merchantOrderIds);
    }

    // The cashier pages' names: the password check (set or reset the pay password, with its
    // result), and the retrieval for an order.

    public void start(Activity activity, InputMethodUtils.SdkResultCallback callback) {
        verify(activity, callback);
    }

    public void forgetPassword(Activity activity, InputMethodUtils.SdkResultCallback callback) {
        verify(activity, callback);
    }

    public void resetPassword(Activity activity, InputMethodUtils.SdkResultCallback callback) {
        verify(activity, callback);
    }

    public void resetOrVerifyPassword(Activity activity, InputMethodUtils.SdkResultCallback callback) {
        verify(activity, callback);
    }

    public void forgetPasswordForOrder(FragmentActivity activity, String payOrderId, String[] merchantOrderIds) {
        forgetPasswordWithOrder(activity, payOrderId, merchantOrderIds);
    }

    public void resetPassword(FragmentActivity activity, String payOrderId, String[] merchantOrderIds) {
        forgetPasswordWithOrder(activity, payOrderId, merchantOrderIds);
    }

    public void resetPasswordByOrder(FragmentActivity activity, String payOrderId, String[] merchantOrderIds) {
        forgetPasswordWithOrder(activity, payOrderId, merchantOrderIds);
    }

    public void verifyPassword(FragmentActivity activity, String payOrderId, String[] merchantOrderIds) {
        forgetPasswordWithOrder(activity, payOrderId, merchantOrderIds);
    }

    public void verifyForUnbindAccount(FragmentActivity activity, String payOrderId, String[] merchantOrderIds) {
        forgetPasswordWithOrder(activity, payOrderId, merchantOrderIds);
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
