/*
 * Shows the payment success screen: onCreate gives the intent extras to a PaySuccessFragment as
 * its arguments and hosts it through initFragment. The head bar's left button and the back key
 * both report SUCCESS through PayResultUtils.notifyResult in place of the default back handling.
 * onDestroy cancels any requests held by the PaySuccessPresenter before the base class tears down.
 */
package com.mivaro.mobile.paysdk.pay.qpayfirst;

import android.os.Bundle;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.mobile.paysdk.pay.SNPay;
import com.mivaro.mobile.paysdk.pay.common.BaseActivity;
import com.mivaro.mobile.paysdk.pay.common.utils.PayResultUtils;
import com.mivaro.mobile.paysdk.pay.qpayfirst.presenter.PaySuccessPresenter;

/**
 * 功能点描述：支付成功界面activity类
 */
public class PaySuccessActivity extends BaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Bundle extras;
    private PaySuccessPresenter resultPresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 29131, new Class[]{Bundle.class}, Void.TYPE).isSupported)
            return;
        super.onCreate(savedInstanceState);
        extras = getIntent().getExtras();
        resultPresenter = new PaySuccessPresenter();
        setHeadLeftBtn(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 29134, new Class[]{View.class}, Void.TYPE).isSupported)
                    return;
                // The back arrow reports the same SUCCESS result as the back key below.
                PayResultUtils.notifyResult(SNPay.SDKResult.SUCCESS);
            }
        });
        PaySuccessFragment paySuccessFragment = new PaySuccessFragment();
        paySuccessFragment.setArguments(extras);
        initFragment(paySuccessFragment);
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29132, new Class[0], Void.TYPE).isSupported)
            return;
        // The null check covers the case where onCreate returned early through the redirect before
        // the presenter was created.
        if (resultPresenter != null) {
            resultPresenter.cancelRequests();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29133, new Class[0], Void.TYPE).isSupported)
            return;
        // super.onBackPressed is never called, so pressing back does not pop or finish this
        // activity through the default path; it only reports the success result.
        PayResultUtils.notifyResult(SNPay.SDKResult.SUCCESS);
    }
}
