package com.mivaro.mobile.psc.base.splash.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.mivaro.mobile.psc.PscTestApp;
import com.mivaro.mobile.psc.base.splash.service.InitialService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The launcher: the manifest's main activity opens and starts the auto-login service. */
@RunWith(RobolectricTestRunner.class)
@Config(application = PscTestApp.class, instrumentedPackages = PscTestApp.SANDBOX)
public class InitialActivityTest {

    @Test
    public void theLauncherOpensAndStartsTheAutoLogin() {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0).get(0);
        assertEquals(InitialActivity.class.getName(), launcher.activityInfo.name);

        InitialActivity screen = Robolectric.buildActivity(InitialActivity.class, main).setup().get();

        assertEquals(InitialService.class.getName(),
                shadowOf(screen).getNextStartedService().getComponent().getClassName());
    }
}
