/*
 * Shows the password-change guide screen: it sets the title, adds the guide fragment, and sends a
 * back press to the shared guide manager as ABORT.
 */
package com.mivaro.mobile.paysdk.kernel.password.change_guide;

import android.os.Bundle;

import com.mivaro.mobile.paysdk.kernel.R;
import com.mivaro.mobile.paysdk.kernel.base.BaseActivity;
import com.mivaro.mobile.paysdk.kernel.config.KernelConfig;

public class PayPwdChangeGuideActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText(R.string.paysdk_change_pwd_title);
        addFragment(new PayPwdChangeGuideFragment(), PayPwdChangeGuideFragment.class.getSimpleName());
    }

    /**
     * super is not called, so the default back handling does not run here. The outcome goes only
     * to the listener stored by PayPwdChangeGuideManager.start.
     */
    @Override
    public void onBackPressed() {
        PayPwdChangeGuideManager.getInstance().finish(KernelConfig.SDKResult.ABORT);
    }

}
