package com.mivaro.mobile.paysdk.pay.sdklogin.view;

import android.os.Bundle;

import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.common.BaseActivity;

/**
 * The cashier's sign-in screen: the password and SMS tabs of LoginTabFragment. Its tabs read the
 * intent's "loginButtonSwitch" extra themselves.
 */
public class SdkLoginTabActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHeadTitle(getString(R.string.paysdk_login_pwd_tab_text));
        if (savedInstanceState == null) {
            initFragment(new LoginTabFragment());
        }
    }
}
