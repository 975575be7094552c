/*
 * Checks that AppNavigator.openOrderFilter starts OrderFilterActivity and that the keyword it is
 * given reaches the screen's search-key text.
 */
package com.mivaro.mobile.psc.workbench.miningsales;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.mivaro.mobile.psc.AppNavigator;
import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.workbench.miningsales.ui.OrderFilterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The sales order filter as the app's navigator opens it. */
@RunWith(RobolectricTestRunner.class)
public class OrderFilterScreenTest {

    @Test
    public void orderFilterOpensWithTheKeyword() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        new AppNavigator(caller).openOrderFilter("A100");

        // The shadow records the started intent instead of launching it. The test checks the
        // intent's target class and then builds the screen from it, so the keyword arrives only
        // through the navigator's own extras.
        Intent started = shadowOf(caller).getNextStartedActivity();
        assertEquals(OrderFilterActivity.class.getName(), started.getComponent().getClassName());
        OrderFilterActivity screen = Robolectric.buildActivity(OrderFilterActivity.class, started).setup().get();
        // "A100" is passed nowhere but to openOrderFilter.
        assertEquals("A100", ((TextView) screen.findViewById(R.id.tv_searchkey)).getText().toString());
    }
}
