package com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart1.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.mivaro.mobile.lsy.transaction.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * The MST cart screen as its activity holds it: nobody is logged in, so the cart's delayed load
 * sends nothing and shows the empty cart, with the back button of the holding screen.
 */
@RunWith(RobolectricTestRunner.class)
public class MSTShopcartScreenTest {

    @Test
    public void loggedOutCartShowsTheEmptyCart() {
        MSTNewShopcartActivity page = Robolectric.buildActivity(MSTNewShopcartActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        assertEquals(View.VISIBLE, page.findViewById(R.id.empty_cart).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.cart1_list).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.cfv_cart1).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.tv_edit).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.iv_back).getVisibility());
    }
}
