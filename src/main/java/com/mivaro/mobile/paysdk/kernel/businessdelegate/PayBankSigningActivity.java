package com.mivaro.mobile.paysdk.kernel.businessdelegate;

import com.mivaro.mobile.paysdk.kernel.config.KernelConfig;
import com.mivaro.mobile.paysdk.kernel.wap.WapActivity;

/**
 * The bank's signing page (the "url" extra) in a web view. Its result goes back to the page that
 * started it through onActivityResult (RESULT_OK when the SDK's success page is reached).
 */
public class PayBankSigningActivity extends WapActivity {

    @Override
    protected void onResult(KernelConfig.SDKResult result) {
    }
}
