/*
 * Calls the toast helpers of four packages, each from a thread without a Looper. For each helper
 * it checks that the call returns and that its text becomes the latest toast Robolectric recorded.
 */
package com.mivaro.mobile.lsy.base.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** The toasts of the lsy, sales, user and psc screens, which the error messages of their requests show from any thread. */
@RunWith(RobolectricTestRunner.class)
public class ToastUtilsTest {

    @Test
    public void aToastFromAThreadWithoutALooperLetsTheThreadGoOn() throws Exception {
        final Context app = RuntimeEnvironment.getApplication();
        showsAndGoesOn(() -> ToastUtils.showToast(app, "网络异常"), "网络异常");
        showsAndGoesOn(() -> com.mivaro.mobile.lsy.sales.common.utils.ToastUtil.showMessage(app, "券已领完"), "券已领完");
        showsAndGoesOn(() -> com.mivaro.mobile.user.utils.ToastUtil.showMessage(app, "请先登录"), "请先登录");
        showsAndGoesOn(() -> com.mivaro.mobile.psc.common.utils.ToastUtil.showMessage(app, "库存不足"), "库存不足");
    }

    /**
     * Runs the toast call on a new thread, which has no Looper, and counts the latch down only if
     * the call returns.
     */
    private static void showsAndGoesOn(final Runnable toast, String text) throws Exception {
        final CountDownLatch wentOn = new CountDownLatch(1);
        Thread worker = new Thread(() -> {
            toast.run();
            wentOn.countDown();
        });
        // The thread is a daemon, so a call that never returns does not keep the JVM from exiting.
        worker.setDaemon(true);
        worker.start();
        // Allows up to 50 rounds of a 20 ms wait, and each round moves the shadowed clock 100 ms
        // so work waiting on it can run. That is about one second of real time and five seconds of
        // clock time at most.
        for (int i = 0; i < 50 && !wentOn.await(20, TimeUnit.MILLISECONDS); i++) {
            ShadowSystemClock.advanceBy(Duration.ofMillis(100));
        }
        // A zero timeout reads the latch without waiting, and the message names the helper's text
        // if it fails.
        assertTrue(text, wentOn.await(0, TimeUnit.MILLISECONDS));
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }
}
