/*
 * Checks that skipping the first-run guide hands the launching link on to the guest screen. An
 * AppNavigator on a bare activity starts the guide, and the guide is built from that started
 * intent. Its skip button then has to start the guest screen with the same Uri and finish the
 * guide.
 */
package com.mivaro.mobile.psc.base.guide.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.mivaro.mobile.psc.AppNavigator;
import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.base.guest.ui.PSCGuestActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The first-run guide: skipping it goes on to the guest screen with the link the app was opened with. */
@RunWith(RobolectricTestRunner.class)
public class GuideScreenTest {

    @Test
    public void skippingTheGuideOpensTheGuestScreenWithTheLink() {
        Uri link = Uri.parse("psc://goods?id=1");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        new AppNavigator(caller).openGuideByUri(link);
        // Building the guide from the navigator's intent gives it the link exactly as the
        // navigator packed it.
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();

        guide.findViewById(R.id.btn_pass).performClick();

        Intent next = shadowOf(guide).getNextStartedActivity();
        assertEquals(PSCGuestActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(link, next.getData());
        assertTrue(guide.isFinishing());
    }
}
