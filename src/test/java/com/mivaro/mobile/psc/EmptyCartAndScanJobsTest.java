/*
 * Logs in and then uses the home screen in two ways: the empty cart tab's browse link brings the
 * user back to the home tab, and the home's scan icon opens the scan screen with its beep sound
 * loaded. One server is started before the first test and stopped after the last, so both tests
 * share it.
 */
package com.mivaro.mobile.psc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.media.MediaPlayer;

import com.mivaro.mobile.psc.base.entrance.ui.MainActivity;
import com.mivaro.mobile.psc.common.scan.CommonScanActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

/**
 * Jobs from the app's start against the app server stand-in (AppJobs): the empty cart's way home and the
 * scan screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp", shadows = {RealTabHost.class, RealTabHost.RealTabSpec.class},
        instrumentedPackages = "appserver")
public class EmptyCartAndScanJobsTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppJobs.startServer();
    }

    @AfterClass
    public static void stopServer() {
        AppJobs.stopServer();
    }

    @Test
    public void theEmptyCartsGoBrowsingOpensTheHomeTab() throws Exception {
        MainActivity main = AppJobs.login();
        // Tab index 2 is the cart, and the link text that the test waits for is the empty cart's.
        AppJobs.tap(main.getTabContentView(2));
        String goBrowse = main.getString(R.string.lsy_transaction_psc_act_cart1_go_to_browse);
        AppJobs.until(() -> AppJobs.find(main.getWindow().getDecorView(), goBrowse) != null);
        AppJobs.click(main, goBrowse);
        // Gives the switch time to run before the check; index 0 is the home tab.
        AppJobs.wait(5);
        assertEquals(0, main.getCurrentTab());
    }

    @Test
    public void theHomesScanOpensTheScanScreenWithItsBeep() throws Exception {
        MainActivity main = AppJobs.login();
        AppJobs.tap(main.findViewById(R.id.iv_scan));
        Activity scan = AppJobs.next(main, CommonScanActivity.class);
        assertNotNull(AppJobs.find(scan.getWindow().getDecorView(), "扫一扫"));
        assertFalse(scan.isFinishing());
        // beepPlayer is a private field, so it is read by reflection; PREPARED means the sound was
        // loaded and prepared when the screen opened, without being started.
        MediaPlayer beep = ReflectionHelpers.getField(scan, "beepPlayer");
        assertNotNull("no beep loaded", beep);
        assertEquals(ShadowMediaPlayer.State.PREPARED, shadowOf(beep).getState());
    }
}
