package com.mivaro.mobile.paysdk.kernel.password.retrieve_paypwd;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.mivaro.mobile.paysdk.kernel.config.EnvironmentConfig;
import com.mivaro.mobile.paysdk.kernel.config.KernelConfig;
import com.mivaro.mobile.paysdk.kernel.utils.LogUtil2;
import com.mivaro.mobile.paysdk.kernel.wap.WapActivity;

/**
 * The retrieve-pay-password page of the server (EnvironmentConfig.retrievePayPwdUrl) for the way the
 * validate rule gave: the find type, the pay order and the merchant's orders, and whether the user
 * has quick cards and gets an SMS. It ends at the SDK's success page (RESULT_OK) or on back; the
 * screen that opened it reads that in onActivityResult.
 */
public class RetrievePayPwdActivity extends WapActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Uri.Builder url = Uri.parse(EnvironmentConfig.getInstance().retrievePayPwdUrl).buildUpon()
                .appendQueryParameter("findType", getIntent().getStringExtra("findType"))
                .appendQueryParameter("isQuickCard", String.valueOf(getIntent().getBooleanExtra("isQuickCard", false)))
                .appendQueryParameter("isSendSMS", String.valueOf(getIntent().getBooleanExtra("isSendSMS", false)));
        String payOrderId = getIntent().getStringExtra("payOrderId");
        if (!TextUtils.isEmpty(payOrderId)) {
            url.appendQueryParameter("payOrderId", payOrderId);
        }
        String[] merchantOrderIds = getIntent().getStringArrayExtra("merchantOrderIds");
        if (merchantOrderIds != null) {
            url.appendQueryParameter("merchantOrderIds", TextUtils.join(",", merchantOrderIds));
        }
        url.appendQueryParameter("backUrl", EnvironmentConfig.getInstance().h5SuccessUrl);
        getIntent().putExtra("url", url.build().toString());
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResult(KernelConfig.SDKResult result) {
        LogUtil2.debug("RetrievePayPwdActivity", "retrieve pay password: " + result);
    }
}
