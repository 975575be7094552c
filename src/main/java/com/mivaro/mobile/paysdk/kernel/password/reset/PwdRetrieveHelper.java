/*
 * Starts password retrieval from a cashier screen, and runs password setup after an optional
 * cookie load. Each start method builds a fresh PayPwdResetRequest, gives it a
 * RetrievePayPwdCallback and requests the validation rule. The callback then opens the retrieval
 * screen.
 */
package com.mivaro.mobile.paysdk.kernel.password.reset;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;

import com.mivaro.mobile.paysdk.kernel.CookieLoader;
import com.mivaro.mobile.paysdk.kernel.config.KernelConfig;
import com.mivaro.mobile.paysdk.kernel.config.SNPayCookieType;
import com.mivaro.mobile.paysdk.kernel.utils.PayPwdSetter;

public class PwdRetrieveHelper {

    /**
     * Replaced on every start call, so this field holds only the latest request.
     */
    private PayPwdResetRequest request;

    public void startPayPwdRetrieve(FragmentActivity activity, String payOrderId, String[] merchantOrderIds) {
        request = new PayPwdResetRequest();
        request.setValidateRuleListener(new RetrievePayPwdCallback(activity, false, payOrderId, merchantOrderIds));
        request.setMerchantOrderIds(merchantOrderIds);
        request.requestValidateRule(payOrderId);
    }

    /** For a page that holds its screen as an Activity (the cashier's screens are FragmentActivities). */
    public void startMobilePwdRetrieve(android.app.Activity activity, String payOrderId, String[] merchantOrderIds) {
        // The cast needs the activity to really be a FragmentActivity; any other Activity fails
        // here with ClassCastException.
        startMobilePwdRetrieve((FragmentActivity) activity, payOrderId, merchantOrderIds);
    }

    /**
     * Same as startPayPwdRetrieve except that the callback's mobile flag is true, so the retrieval
     * screen gets findType "MobilePayPwd".
     */
    public void startMobilePwdRetrieve(FragmentActivity activity, String payOrderId, String[] merchantOrderIds) {
        request = new PayPwdResetRequest();
        request.setValidateRuleListener(new RetrievePayPwdCallback(activity, true, payOrderId, merchantOrderIds));
        request.setMerchantOrderIds(merchantOrderIds);
        request.requestValidateRule(payOrderId);
    }

    /**
     * Both branches end in setPayPwdWithConfigSource. When isShowNoAccount is false, the PWDSDK
     * cookie is requested first, and setup runs whatever result or message the loader reports.
     */
    public void ensureSdkThenRun(final Activity activity, final boolean isShowNoAccount, final PayPwdSetter.PayPwdCallback callback) {
        if (isShowNoAccount) {
            PayPwdSetter.setPayPwdWithConfigSource(activity, callback);
        } else {
            CookieLoader.getInstance().requestCookie(activity, SNPayCookieType.PWDSDK, new CookieLoader.Callback() {

                @Override
                public void onResult(KernelConfig.SDKResult result, String message) {
                    PayPwdSetter.setPayPwdWithConfigSource(activity, callback);
                }
            });
        }

    }

}
