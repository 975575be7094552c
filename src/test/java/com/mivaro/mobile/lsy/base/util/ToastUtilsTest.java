package com.mivaro.mobile.lsy.base.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** The lsy screens' toasts, which the error messages of their requests show from any thread. */
@RunWith(RobolectricTestRunner.class)
public class ToastUtilsTest {

    @Test
    public void aToastFromAThreadWithoutALooperLetsTheThreadGoOn() throws Exception {
        final CountDownLatch wentOn = new CountDownLatch(1);
        Thread worker = new Thread(() -> {
            ToastUtils.showToast(RuntimeEnvironment.getApplication(), "网络异常");
            wentOn.countDown();
        });
        worker.setDaemon(true);
        worker.start();
        for (int i = 0; i < 50 && !wentOn.await(20, TimeUnit.MILLISECONDS); i++) {
            ShadowSystemClock.advanceBy(Duration.ofMillis(100));
        }
        assertTrue(wentOn.await(0, TimeUnit.MILLISECONDS));
        assertEquals("网络异常", ShadowToast.getTextOfLatestToast());
    }
}
