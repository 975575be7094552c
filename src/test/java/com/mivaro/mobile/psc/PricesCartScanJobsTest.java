package com.mivaro.mobile.psc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;

import com.mivaro.mobile.psc.base.entrance.ui.MainActivity;
import com.mivaro.mobile.psc.common.scan.CommonScanActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Issue 35's jobs from the app's start against the app server stand-in (AppJobs): the authority database's prices, the
 * empty cart's way home and the scan screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp", instrumentedPackages = "appserver")
public class PricesCartScanJobsTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppJobs.startServer();
    }

    @AfterClass
    public static void stopServer() {
        AppJobs.stopServer();
    }

    @Test
    public void theSearchListShowsTheGoodsPricesToTheManager() throws Exception {
        Activity list = AppJobs.search(AppJobs.login(), "电水壶");
        AppJobs.until(() -> AppJobs.find(list.getWindow().getDecorView(), "¥99.00") != null);
        assertNotNull(AppJobs.find(list.getWindow().getDecorView(), "¥99.00"));
    }

    @Test
    public void theEmptyCartsGoBrowsingOpensTheHomeTab() throws Exception {
        MainActivity main = AppJobs.login();
        main.setCurrentTab(2);
        String goBrowse = main.getString(R.string.lsy_transaction_psc_act_cart1_go_to_browse);
        AppJobs.until(() -> AppJobs.find(main.getWindow().getDecorView(), goBrowse) != null);
        AppJobs.click(main, goBrowse);
        AppJobs.wait(5);
        assertEquals(0, main.getCurrentTab());
    }

    @Test
    public void theHomesScanOpensTheScanScreenWithItsBeep() throws Exception {
        MainActivity main = AppJobs.login();
        main.findViewById(R.id.iv_scan).performClick();
        Activity scan = AppJobs.next(main, CommonScanActivity.class);
        assertNotNull(AppJobs.find(scan.getWindow().getDecorView(), "扫一扫"));
        assertFalse(scan.isFinishing());
    }
}
