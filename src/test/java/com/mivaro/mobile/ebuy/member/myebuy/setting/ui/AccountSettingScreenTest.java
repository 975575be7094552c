/*
 * Drives the account settings page by clicking its rows and reading which activities it starts.
 * The address row must start the address list. The personal data row leads to PersonActivity,
 * where a birthday tap by a logged-in user with no member data must show the cannot-modify toast
 * and open no birthday picker. The login state lives on the application's shared UserService, so
 * the second test sets it and then restores it.
 */
package com.mivaro.mobile.ebuy.member.myebuy.setting.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import com.mivaro.mobile.ebuy.member.R;
import com.mivaro.mobile.ebuy.member.myebuy.receiver.ui.manager.ReceiveAddrListNewActivity;
import com.mivaro.mobile.ebuy.member.myebuy.setting.dialog.BirthdayDialog;
import com.mivaro.mobile.psc.SuningApplication;
import com.mivaro.mobile.util.ClickGuard;
import com.mivaro.service.ebuy.service.user.UserService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * The account settings page leads to the receiving addresses and to the personal data.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountSettingScreenTest {

    @Test
    public void addressRowOpensTheAddressList() {
        AccountSettingActivity page = Robolectric.buildActivity(AccountSettingActivity.class).setup().get();

        page.findViewById(R.id.myebuy_setting_address).performClick();

        // getNextStartedActivity takes the intent the click started, so the check is on the first
        // start after the tap.
        assertEquals(ReceiveAddrListNewActivity.class.getName(),
                shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void lockedBirthdayOpensNoDatePicker() {
        UserService user = SuningApplication.getInstance().getUserService();
        // The user service is shared by all tests, so the finally block undoes this login even
        // when an assertion fails.
        user.setLoginState(true);
        try {
            AccountSettingActivity page = Robolectric.buildActivity(AccountSettingActivity.class).setup().get();
            page.findViewById(R.id.myebuy_setting_person).performClick();
            // The person page is built from the very intent the settings page started, so it gets
            // whatever extras that page put on it.
            PersonActivity person = Robolectric.buildActivity(PersonActivity.class,
                    shadowOf(page).getNextStartedActivity()).setup().get();
            ReflectionHelpers.setStaticField(ClickGuard.class, "sLastClickTime", 0L); // no earlier tap

            // no member data allows a change, so the birthday stands as set
            person.findViewById(R.id.rl_member_birth).performClick();

            assertEquals(person.getString(R.string.myebuy_meminfo_cannt_modify_birth), ShadowToast.getTextOfLatestToast());
            // A toast could appear alongside a dialog, so the test also checks that the latest
            // dialog, if there is one, is not the birthday picker.
            assertFalse(ShadowDialog.getLatestDialog() instanceof BirthdayDialog);
        } finally {
            user.setLoginState(false);
        }
    }
}
