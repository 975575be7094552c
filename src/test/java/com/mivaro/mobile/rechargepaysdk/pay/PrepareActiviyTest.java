/*
 * Drives SNRechargePay.recharge from a plain caller activity. The first call starts
 * PrepareActiviy, and a second call while that screen is open starts nothing. Back on the screen
 * reports ABORT through the cashier interface and finishes it, after which recharge starts a
 * screen again. The steps must run in this order because the shared SNRechargePay instance carries
 * the open-screen state from one to the next.
 */
package com.mivaro.mobile.rechargepaysdk.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The recharge as a caller starts it: SNRechargePay.recharge opens the prepare screen, one at a time. */
@RunWith(RobolectricTestRunner.class)
public class PrepareActiviyTest {

    @Test
    public void rechargeOpensOneScreenAndBackEndsItAsAbort() {
        // The lambda writes the reported result into this holder so the test can read it.
        final SNRechargePay.SDKResult[] result = new SNRechargePay.SDKResult[1];
        SNRechargePay.getInstance().setCashierInterface((sdkResult, extra) -> result[0] = sdkResult);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle order = new Bundle();
        order.putString("orderInfo", "recharge-order-1");

        SNRechargePay.getInstance().recharge(order, caller);
        Intent started = shadowOf(caller).getNextStartedActivity();
        assertEquals(PrepareActiviy.class.getName(), started.getComponent().getClassName());
        // This call comes before the first screen has ended, so no intent is recorded.
        SNRechargePay.getInstance().recharge(order, caller);
        assertNull(shadowOf(caller).getNextStartedActivity());

        PrepareActiviy screen = Robolectric.buildActivity(PrepareActiviy.class, started).setup().get();
        // Back is the abort path; its result reaches the lambda set above.
        screen.onBackPressed();
        assertEquals(SNRechargePay.SDKResult.ABORT, result[0]);
        assertTrue(screen.isFinishing());

        // Once the first screen has ended, a new recharge is accepted again.
        SNRechargePay.getInstance().recharge(order, caller);
        assertNotNull(shadowOf(caller).getNextStartedActivity());
    }
}
