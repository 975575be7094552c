package com.mivaro.mobile.psc;

import static org.junit.Assert.assertNotNull;

import com.mivaro.mobile.psc.base.entrance.ui.MainActivity;
import com.mivaro.mobile.user.accoutsecurity.AccountSecurityActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The login's session keeps the main account's mobile (getMobile.tk's answer), which the account security shows when the user has none bound. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp", instrumentedPackages = "appserver")
public class MainAccountMobileTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppJobs.startServer();
    }

    @AfterClass
    public static void stopServer() {
        AppJobs.stopServer();
    }

    @Test
    public void theAccountSecurityShowsTheMainAccountsMobileWhenTheUserHasNoneBound() throws Exception {
        MainActivity main = AppJobs.login();
        AppJobs.until(() -> !main.getPSCUserService().getMainAccountMobile().isEmpty());
        main.getPSCUserService().setMobile("");

        AccountSecurityActivity security = Robolectric.buildActivity(AccountSecurityActivity.class).setup().get();

        assertNotNull(AppJobs.find(security.getWindow().getDecorView(), "138****0001"));
    }
}
