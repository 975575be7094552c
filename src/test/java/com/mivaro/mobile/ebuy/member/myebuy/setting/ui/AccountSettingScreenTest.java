package com.mivaro.mobile.ebuy.member.myebuy.setting.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.mivaro.mobile.ebuy.member.R;
import com.mivaro.mobile.ebuy.member.myebuy.receiver.ui.manager.ReceiveAddrListNewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The account settings page leads to the receiving addresses.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountSettingScreenTest {

    @Test
    public void addressRowOpensTheAddressList() {
        AccountSettingActivity page = Robolectric.buildActivity(AccountSettingActivity.class).setup().get();

        page.findViewById(R.id.myebuy_setting_address).performClick();

        assertEquals(ReceiveAddrListNewActivity.class.getName(),
                shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }
}
