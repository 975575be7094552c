/*
 * Checks that the shared KeyInterceptor holds the back key only while a loading dialog opened as
 * not cancellable is up, and lets other keys, and back once the dialog is gone, through.
 */
package com.mivaro.mobile.transfersdk.pay.common.view;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class KeyInterceptorTest {

    @Test
    public void backKeyIsHeldWhileAPaymentThatMayNotBeCancelledLoads() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        KeyInterceptor interceptor = KeyInterceptor.getInstance();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);

        // false as the third argument opens this load as not cancellable; back then returns false
        // while menu still returns true.
        interceptor.showLoading(activity, "paying", false);
        assertFalse(interceptor.handleKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertTrue(interceptor.handleKeyDown(KeyEvent.KEYCODE_MENU, back));

        interceptor.dismissLoading();
        assertTrue(interceptor.handleKeyDown(KeyEvent.KEYCODE_BACK, back));

        // The two-argument form leaves back going through, as the true result shows.
        interceptor.showLoading(activity, "loading");
        assertTrue(interceptor.handleKeyDown(KeyEvent.KEYCODE_BACK, back));
        // Dismissing at the end keeps the singleton from carrying an open load into other tests.
        interceptor.dismissLoading();
    }
}
