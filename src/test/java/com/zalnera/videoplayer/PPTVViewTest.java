/*
 * Plays the video view under Robolectric, with ShadowMediaPlayer standing in for the engine and a
 * dynamic Proxy as the status listener that records only the callbacks each test checks. For
 * on-demand playback a local HttpServer answers the play request; its address is written into the
 * player's shared preferences, so the view's request reaches it. The tests advance the main looper
 * by hand, either by simulated time or by runFor's polling. The last test stops the view before a
 * delayed answer arrives and expects no prepare to follow.
 */
package com.zalnera.videoplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;

import com.mivaro.oneplayer.commonutils.config.AppConfig;
import com.mivaro.oneplayer.commonutils.setting.SettingKeys;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Proxy;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

/**
 * The video view plays through its player bridge and the own control: a play that the engine never
 * gets ready is given up after the start timeout the caller set; an on-demand video's address is
 * asked of the play service, passes the carrier check and is played, also after a pre-roll that
 * the ad server answers with no ad.
 */
@RunWith(RobolectricTestRunner.class)
public class PPTVViewTest {

    @Test
    public void playNotReadyWithinTheStartTimeoutIsReportedAsAnError() {
        String url = "http://localhost/slow.mp4";
        // A preparation delay of -1 means the shadow player never finishes preparing, so only the
        // start timeout can end this play.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(5000, -1));
        final int[] error = new int[1];
        final boolean[] prepared = new boolean[1];
        // The proxy handles every listener method; it records onError and onPrepared and ignores
        // the rest.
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

        // playerStartTimeOut=2000 gives the view 2000 ms to get ready.
        view.playUrl(activity, url, "playerStartTimeOut=2000");
        // At 1900 ms of simulated time the timeout has not yet fired, so no error is recorded.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertEquals(0, error[0]);

        // Another 200 ms brings the total to 2100 ms, past 2000, so the error code is expected and
        // prepared stays false.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(90002, error[0]);
        assertFalse(prepared[0]);
    }

    private HttpServer server;
    /**
     * Written on the server's thread and read on the test thread, hence volatile.
     */
    private volatile String asked;
    /** Set once the play service has sent its answer. */
    private final boolean[] answered = new boolean[1];

    /** The play service on this machine, answering the video's address after the delay (ms). */
    private void servePlayAddress(String video, long delay, Activity activity) throws Exception {
        // A new server on a free port per test; stopPlayService shuts it down.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/ups-service/play", exchange -> {
            // The query is recorded before the delay, so asked is set even when the answer comes
            // late.
            asked = exchange.getRequestURI().getRawQuery();
            try {
                Thread.sleep(delay);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            // The answer carries program id 123, matching the s_cid the tests pass, and the video
            // address as the media resource url.
            byte[] body = ("{\"code\":0,\"data\":{\"program\":{\"id\":123,\"nm\":\"v\","
                    + "\"media\":{\"id\":9,\"resource\":{\"url\":\"" + video + "\"}}}}}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
            // Set only after the body is written and the exchange closed, so runFor can wait on
            // it.
            answered[0] = true;
        });
        server.start();
        // The hosts list is a JSON array holding this server's address, under a preference file
        // name built from the current app id, so the play request is sent here.
        activity.getSharedPreferences("one_player_setting_config" + "default.oneplayer" + AppConfig.getCurrentAppId(),
                Context.MODE_PRIVATE).edit()
                .putString(SettingKeys.DeviceUtils2.NEW_PLAY_HOSTS, "[\"http://127.0.0.1:" + server.getAddress().getPort() + "\"]")
                .commit();
    }

    @After
    public void stopPlayService() {
        if (server != null) {
            server.stop(0);
        }
    }

    /**
     * Builds a view in the activity whose listener marks only onPrepared.
     */
    private PPTVView vodView(Activity activity, final boolean[] prepared) {
        PPTVView view = new PPTVView(activity, null);
        activity.setContentView(view);
        view.setOnPlayerStatusListener((BasePlayerStatusListener) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{BasePlayerStatusListener.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("onPrepared")) {
                        prepared[0] = true;
                    }
                    return null;
                }));
        return view;
    }

    /**
     * Idles the main looper and sleeps in 50 ms steps until the flag is set or the step total
     * reaches millis; for 5000 that is at most 100 rounds, and the wall time may run longer.
     */
    private static void runFor(long millis, boolean[] until) throws InterruptedException {
        for (long waited = 0; waited < millis && !until[0]; waited += 50) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    @Test
    public void vodVideoIsAskedOfThePlayServiceAndPlayed() throws Exception {
        String video = "http://localhost/vod.mp4";
        // A preparation delay of 0 lets the shadow player prepare as soon as it is asked.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video), new ShadowMediaPlayer.MediaInfo(8000, 0));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        servePlayAddress(video, 0, activity);
        boolean[] prepared = new boolean[1];

        vodView(activity, prepared).play(activity, "&s_playType=vod&s_cid=123");
        runFor(5000, prepared);

        // The cid passed to play, 123, must appear in the query sent to the play service.
        assertTrue(asked != null && asked.contains("123"));
        assertTrue(prepared[0]);
    }

    @Test
    public void playWithAdsWhoseAdServerAnswersNoAdStillPlaysTheVideo() throws Exception {
        String video = "http://localhost/noad.mp4";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video), new ShadowMediaPlayer.MediaInfo(8000, 0));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        servePlayAddress(video, 0, activity);
        final boolean[] adAsked = new boolean[1];
        // A VAST document without any Ad element is a valid answer that means there is no ad to
        // show.
        server.createContext("/ikandelivery/vast/3.0draft/", exchange -> {
            adAsked[0] = true;
            byte[] body = "<VAST version=\"3.0\"></VAST>".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        // The ad server preference points to the same local server, so the request reaches the
        // handler above.
        activity.getSharedPreferences("one_player_setting_config" + "default.oneplayer" + AppConfig.getCurrentAppId(),
                Context.MODE_PRIVATE).edit()
                .putString(SettingKeys.AdStatus.AD_SERVER, "http://127.0.0.1:" + server.getAddress().getPort())
                .commit();
        boolean[] prepared = new boolean[1];

        // s_isneedplayad=1 asks for a pre-roll before the video.
        vodView(activity, prepared).play(activity, "&s_playType=vod&s_cid=123&s_isneedplayad=1");
        runFor(5000, prepared);

        assertTrue(adAsked[0]);
        assertTrue(prepared[0]);
    }

    @Test
    public void addressThatArrivesAfterTheStopIsNotPlayed() throws Exception {
        String video = "http://localhost/late.mp4";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video), new ShadowMediaPlayer.MediaInfo(8000, 0));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The play service waits 300 ms before answering, so the stop below comes first.
        servePlayAddress(video, 300, activity);
        boolean[] prepared = new boolean[1];
        PPTVView view = vodView(activity, prepared);

        view.play(activity, "&s_playType=vod&s_cid=123");
        // Stopped straight after play, before the address has arrived.
        view.stop(false);
        // the late answer has come and gone, however slow the machine, before the view is looked at
        runFor(10000, answered);
        // Once the answer is in, the looper still runs for up to 500 ms, so a play wrongly started
        // from the late address would have time to reach prepared.
        runFor(500, prepared);

        assertTrue(asked != null);
        assertFalse(prepared[0]);
    }
}
