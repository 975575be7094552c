/*
 * Shows the pay settings screen: a title bar whose back action closes the activity and a switch
 * whose every change is written straight to preferences under "sdkSwitch" through the application
 * context. No separate save step exists; the stored value is updated on each toggle.
 */
package com.mivaro.mobile.paysdk.pay.setting;

import android.os.Bundle;

import com.mivaro.mobile.paysdk.pay.CashierApplication;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.common.BaseActivity;
import com.mivaro.mobile.paysdk.pay.common.utils.PrefUtils;
import com.mivaro.mobile.paysdk.pay.common.view.SdkSwitchView;
import com.mivaro.mobile.paysdk.pay.common.view.SdkTitleBar;

public class SdkPaySettingActivity extends BaseActivity {

    /**
     * 标题栏
     */
    private SdkTitleBar mTitleBar;
    private SdkSwitchView switchView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.paysdk2_pay_setting);
        initViews();
    }

    // 初始化布局
    private void initViews() {
        switchView = (SdkSwitchView) getView(R.id.sdk2_setting_switch);
        mTitleBar = (SdkTitleBar) getView(R.id.sdk_setting_titlebar);
        mTitleBar.setTitle(R.string.paysdk_pay_setting);
        mTitleBar.setListener(new SdkTitleBar.SdkTitleBarListener() {
            @Override
            public void onTitleBarAction(int index) {
                // Only action index 0 is handled, finishing this activity; any other index is
                // ignored.
                switch (index) {
                    case 0:
                        SdkPaySettingActivity.this.finish();
                        break;
                    default:
                        break;
                }
            }
        });

        // init runs before the listener is attached, so nothing init does can reach this listener
        // or be written to preferences.
        switchView.init();
        switchView.setSwitchListener(new SdkSwitchView.SwitchListener() {
            @Override
            public void onSwitchChanged(boolean isOn) {
                PrefUtils.putBoolean(CashierApplication.getInstance(), "sdkSwitch", isOn);
            }
        });
    }

}
