package com.mivaro.mobile.route;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.mivaro.mobile.R;
import com.mivaro.mobile.module.BaseModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A code of another length than six that no module's router takes goes the router's failure way, as the start registers them. */
@RunWith(RobolectricTestRunner.class)
public class ModuleFallbackRouterTest {

    @Test
    public void aCodeThatNoModuleTakesFailsToTheActivityOverToast() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();

        BaseModule.pageRouter(from, 0, 1051, null);

        assertEquals(from.getString(R.string.barcode_activity_over), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(from).getNextStartedActivity());
    }
}
