package com.mivaro.mobile.paysdk.kernel.wap;

import com.mivaro.mobile.paysdk.kernel.WapPageLauncher;
import com.mivaro.mobile.paysdk.kernel.config.KernelConfig;

/**
 * The phone number change page that WapPageLauncher opens; its result goes back through WapPageLauncher.
 */
public class PayChangePhoneWapActivity extends WapActivity {

    @Override
    protected void onResult(KernelConfig.SDKResult result) {
        WapPageLauncher.getInstance().notifyResult(result);
    }
}
