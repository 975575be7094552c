/*
 * Walks NotificationPrefs.shouldShowOpenReminder through its cases in order. There is no reminder
 * before receiving is turned off, then one reminder, then none on the very next ask, then one
 * again once the stored check time lies more than a week back. Each assertion depends on the state
 * the one before left behind.
 */
package com.mivaro.mobile.psc.myinfo.setting;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.mivaro.mobile.ebuy.snsdk.database.SuningSP;
import com.mivaro.mobile.psc.myinfo.setting.preference.NotificationPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The home screen's reminder to turn messages on: only while receiving is off, once a week.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationPrefsTest {

    @Test
    public void reminderComesOnlyWhileReceivingIsOffAndOnceAWeek() {
        assertFalse(NotificationPrefs.shouldShowOpenReminder());

        NotificationPrefs.setReceiveEnabled(false);
        assertTrue(NotificationPrefs.shouldShowOpenReminder());
        // The true answer just before is expected to store the check time, so asking again at once
        // gives false.
        assertFalse(NotificationPrefs.shouldShowOpenReminder());

        // 8 × 24 × 60 × 60 × 1000 = 691,200,000 ms, and the L keeps the product in long
        // arithmetic; overwriting the stored check time with a moment eight days back makes the
        // week pass.
        long eightDaysAgo = System.currentTimeMillis() - 8L * 24 * 60 * 60 * 1000;
        SuningSP.getInstance().putPreferencesVal("SP_MESSAGE_NOTIFICATION_OPEN_CHECK_TIME", eightDaysAgo);
        assertTrue(NotificationPrefs.shouldShowOpenReminder());
    }
}
