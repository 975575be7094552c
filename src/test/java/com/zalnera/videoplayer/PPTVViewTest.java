package com.zalnera.videoplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Proxy;
import java.time.Duration;

/** A play that the engine never gets ready is given up after the start timeout the caller set. */
@RunWith(RobolectricTestRunner.class)
public class PPTVViewTest {

    @Test
    public void playNotReadyWithinTheStartTimeoutIsReportedAsAnError() {
        String url = "http://localhost/slow.mp4";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(5000, -1));
        final int[] error = new int[1];
        final boolean[] prepared = new boolean[1];
        BasePlayerStatusListener listener = (BasePlayerStatusListener) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{BasePlayerStatusListener.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("onError")) {
                        error[0] = (Integer) args[0];
                    } else if (method.getName().equals("onPrepared")) {
                        prepared[0] = true;
                    }
                    return null;
                });
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PPTVView view = new PPTVView(activity, null);
        activity.setContentView(view);
        view.setOnPlayerStatusListener(listener);

        view.playUrl(activity, url, "playerStartTimeOut=2000");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertEquals(0, error[0]);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(90002, error[0]);
        assertFalse(prepared[0]);
    }
}
