package com.mivaro.mobile.paysdk.kernel.wap;

import com.mivaro.mobile.paysdk.kernel.AuthFlowManager;
import com.mivaro.mobile.paysdk.kernel.config.KernelConfig;

/**
 * The real-name page that AuthFlowManager opens; its result goes back through AuthFlowManager.
 */
public class NewAuthWapActivity extends WapActivity {

    @Override
    protected void onResult(KernelConfig.SDKResult result) {
        AuthFlowManager.getInstance().notifyResult(result);
    }
}
