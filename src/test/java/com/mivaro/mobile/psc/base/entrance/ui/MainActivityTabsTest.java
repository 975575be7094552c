package com.mivaro.mobile.psc.base.entrance.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.mivaro.mobile.home.network.RolePermissionTask;
import com.mivaro.mobile.lsy.cmmdty.search.category.CategoryFragment;
import com.mivaro.mobile.psc.RealTabHost;
import com.mivaro.mobile.psc.base.home.ui.HomeFragment;
import com.mivaro.mobile.psc.loginregister.session.LoginSessionManager;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** MainActivity's tabs, as a user taps them. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTabHost.class, RealTabHost.RealTabSpec.class}) // the tab host's own tab changes
public class MainActivityTabsTest {

    @Test
    public void theCategoryTabLoggedOutGoesBackHome() throws Exception {
        // logged out, as the app's logout leaves it (an earlier test may have logged in)
        LoginSessionManager.clearLoginInfo();
        LoginSessionManager.setPscUserLogin(false);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // the role's tabs, as the role permission answer gives them
        RolePermissionTask roles = new RolePermissionTask();
        roles.setId(19);
        activity.onNetResult(roles, roles.onNetResponse(new JSONObject("{\"code\":\"000000\",\"data\":{\"roleAuthorityList\":["
                + "{\"authorityCode\":\"HOME\"},{\"authorityCode\":\"CLASSIFICATION\"},{\"authorityCode\":\"SHOPPING\"}]}}")));

        // the category page resumes, finds no login and opens the home tab (the first commit's answer)
        activity.getTabContentView(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(0, activity.getCurrentTab());
        assertTrue(activity.getCurrentFragment() instanceof HomeFragment);
        assertTrue(activity.getCurrentFragment().isResumed());
        assertTrue(activity.getFragmentManager().findFragmentByTag("Category") instanceof CategoryFragment);
        assertTrue(activity.getFragmentManager().findFragmentByTag("Category").isDetached());
    }
}
