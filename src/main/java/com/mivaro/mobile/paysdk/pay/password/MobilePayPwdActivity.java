/*
 * Hosts the payment-password setup flow and starts it with MobilePayPwdEntryFragment, which
 * receives the intent extras as its arguments. Key presses first go to MobilePayPwdSetFragment
 * when it is present, so it can take the back key before the activity's default handling.
 */
package com.mivaro.mobile.paysdk.pay.password;

import android.os.Bundle;
import android.view.KeyEvent;

import com.mivaro.mobile.paysdk.pay.common.BaseActivity;
import com.mivaro.mobile.paysdk.pay.common.BaseFragment;

public class MobilePayPwdActivity extends BaseActivity {
    BaseFragment currentFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dismissHeadLeftBtn();
        currentFragment = new MobilePayPwdEntryFragment();
        currentFragment.setArguments(getIntent().getExtras());
        initFragment(currentFragment, currentFragment.getClass().getSimpleName());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The lookup tag is the class's simple name, which must match the tag
        // MobilePayPwdEntryFragment uses when it adds this fragment.
        BaseFragment fragment = (BaseFragment) mFragmentManager.findFragmentByTag(MobilePayPwdSetFragment.class.getSimpleName());
        if (fragment != null) {
            // A true result stops the event here; false lets super.onKeyDown handle it.
            if (((MobilePayPwdSetFragment) fragment).handleKeyDown(keyCode, event))
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
