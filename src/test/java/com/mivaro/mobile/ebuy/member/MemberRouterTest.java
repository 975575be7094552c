/*
 * Opens member pages through BaseModule.pageRouter by numeric code and reads the intent the source
 * activity started. Code 280001 must open FloatingLoginActivity, and the four-digit code 1052 must
 * reach the module that starts LoginActivity.
 */
package com.mivaro.mobile.ebuy.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.mivaro.mobile.ebuy.member.login.common.ui.LoginActivity;
import com.mivaro.mobile.ebuy.member.login.floatinglogin.ui.FloatingLoginActivity;
import com.mivaro.mobile.module.BaseModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The app's start registers the member module's router: its pages open by their codes through BaseModule. */
@RunWith(RobolectricTestRunner.class)
public class MemberRouterTest {

    @Test
    public void theFloatingLoginOpensByItsCodeThroughTheMemberModule() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();

        BaseModule.pageRouter(from, 0, 280001, null);

        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(FloatingLoginActivity.class.getName(), started.getComponent().getClassName());
        // Building the page from the started intent checks that it does not close itself right
        // after setup.
        assertFalse(Robolectric.buildActivity(FloatingLoginActivity.class, started).setup().get().isFinishing());
    }

    @Test
    public void aFourDigitCodeReachesTheModuleThatTakesIt() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();

        BaseModule.pageRouter(from, 0, 1052, null);

        assertEquals(LoginActivity.class.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
    }
}
