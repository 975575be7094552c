/*
 * Checks the app's launch path under Robolectric. It resolves the launcher intent to
 * InitialActivity and points AppConfig.mstDomain at a LocalServer whose privacy-path handler
 * records that it was called. It then builds the activity and idles the main looper until a dialog
 * is showing. The server is open only inside the try block, so the checks on the request flag, the
 * dialog's contents and the missing toast run after it closes.
 */
package com.mivaro.mobile.psc.base.splash.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import com.mivaro.mobile.lsy.base.config.AppConfig;
import com.mivaro.mobile.psc.LocalServer;
import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.base.splash.service.InitialService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The launcher: the manifest's main activity opens, starts the auto-login service and, after its delay, asks for
 * the newest privacy agreement; on a first start the agreement dialog then shows.
 */
@RunWith(RobolectricTestRunner.class)
public class InitialActivityTest {

    @Test
    public void theLauncherOpensAndAfterItsDelayShowsThePrivacyAgreement() throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The first activity resolved for the package's MAIN/LAUNCHER intent is taken as the
        // launcher; get(0) throws if the manifest declares none.
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0).get(0);
        assertEquals(InitialActivity.class.getName(), launcher.activityInfo.name);
        AtomicBoolean asked = new AtomicBoolean();
        // The handler answers an empty JSON object, and asked flips only when a request for this
        // path reaches it, which the check after the try block relies on.
        try (LocalServer server = new LocalServer("privacy/getPrivacyInfo.tk", query -> {
            asked.set(true);
            return "{}";
        })) {
            // Set before buildActivity so that any request started during setup already goes to
            // the local server.
            AppConfig.mstDomain = server.root();

            InitialActivity screen = Robolectric.buildActivity(InitialActivity.class, main).setup().get();
            assertEquals(InitialService.class.getName(),
                    shadowOf(screen).getNextStartedService().getComponent().getClassName());
            // Each poll moves the main looper's clock on by 100 ms, so delayed posts eventually
            // run; polling stops once the latest dialog exists and is showing.
            LocalServer.idleUntil(() -> {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Dialog dialog = ShadowDialog.getLatestDialog();
                return dialog != null && dialog.isShowing();
            });
        }
        assertTrue(asked.get());
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.tv_privacy_policy) != null);
        // A null latest toast text means no toast was shown while the privacy answer was handled.
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
