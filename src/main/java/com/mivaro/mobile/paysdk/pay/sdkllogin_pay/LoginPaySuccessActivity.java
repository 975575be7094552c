/*
 * Shows the login-pay success fragment with the intent extras as its arguments and turns a back
 * press on an empty back stack into a SUCCESS result.
 */
package com.mivaro.mobile.paysdk.pay.sdkllogin_pay;

import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.mobile.paysdk.pay.SNPay;
import com.mivaro.mobile.paysdk.pay.common.BaseActivity;
import com.mivaro.mobile.paysdk.pay.common.utils.PayResultUtils;

public class LoginPaySuccessActivity extends BaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy
                .proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 29498, new Class[]{Bundle.class}, Void.TYPE)
                .isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        LoginPaySuccessFragment fragment = new LoginPaySuccessFragment();
        fragment.setArguments(getIntent().getExtras());
        initFragment(fragment);
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29499, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Back first unwinds any fragment history; with nothing left it reports SUCCESS rather
        // than ABORT, so leaving this screen with back does not cancel the payment.
        if (getSupportFragmentManager().getBackStackEntryCount() != 0) {
            getSupportFragmentManager().popBackStack();
        } else {
            PayResultUtils.notifyResult(SNPay.SDKResult.SUCCESS);
        }
    }
}
