/*
 * Drives AdPlayerCore end to end against a local HTTP server that acts as the ad server named in
 * the settings. The setup serves a VAST 3.0 document for an image ad and a 2×2 PNG, and stores the
 * server's base address under the ad-server settings key. Each test starts the core with an
 * AdParam and with listeners that save their callbacks into fields. It then calls load and keeps
 * running the Robolectric main looper in a sleep loop until the callback it waits for arrives. The
 * three tests cover an image ad with its countdown, a video ad whose extension has no mute flag,
 * and a mid-roll that preloads, counts down and is shown only on play.
 */
package com.mivaro.oneplayer.ad.playback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.os.Looper;

import com.mivaro.oneplayer.ad.AdEventListener;
import com.mivaro.oneplayer.ad.AdPlaybackListener;
import com.mivaro.oneplayer.ad.AdTracker;
import com.mivaro.oneplayer.ad.common.AdParam;
import com.mivaro.oneplayer.ad.common.AdViewInfo;
import com.mivaro.oneplayer.ad.common.countdown.AdCountDownData;
import com.mivaro.oneplayer.commonutils.config.AppConfig;
import com.mivaro.oneplayer.commonutils.setting.SettingKeys;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/** A pre-roll break from the ad server of the settings, as the ad slot shows it. */
@RunWith(RobolectricTestRunner.class)
public class AdPlayerCoreTest {
    private HttpServer server;
    private Context context;
    /**
     * The listeners fill these callback results and the polling loops read them; null or false
     * means the callback has not arrived yet.
     */
    private AdViewInfo shown;
    private AdCountDownData countDown;
    private AdCountDownData preCountDown;
    private boolean preloaded;

    @Before
    public void serve() throws Exception {
        // Port 0 picks a free port, and the ad-server address is built from the port the server
        // reports.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        final String host = "http://127.0.0.1:" + server.getAddress().getPort();
        // The 00:00:05 Duration is expected to become a total time of 5. AdTitle is expected to
        // become the label and AdSystem the source.
        final String vast = "<VAST version=\"3.0\"><Ad id=\"a1\" sequence=\"1\"><InLine>"
                + "<AdSystem>TestServer</AdSystem><AdTitle>Spring sale</AdTitle>"
                + "<Creatives><Creative><Linear><Duration>00:00:05</Duration><MediaFiles>"
                + "<MediaFile type=\"image/png\" width=\"2\" height=\"2\">" + host + "/ad.png</MediaFile>"
                + "</MediaFiles></Linear></Creative></Creatives></InLine></Ad></VAST>";
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // Encodes a real PNG so the image request returns decodable bytes whose size matches the
        // MediaFile's width and height.
        Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        final byte[] image = png.toByteArray();
        // HttpServer matches contexts by path prefix, so any request under this path gets the VAST
        // body.
        server.createContext("/ikandelivery/vast/3.0draft/", exchange -> {
            byte[] body = vast.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.createContext("/ad.png", exchange -> {
            exchange.sendResponseHeaders(200, image.length);
            exchange.getResponseBody().write(image);
            exchange.close();
        });
        server.start();
        context = RuntimeEnvironment.getApplication();
        // Stores the local base address as the ad server in the preferences the settings read.
        // commit writes it before any test starts the core.
        context.getSharedPreferences("one_player_setting_config" + "default.oneplayer" + AppConfig.getCurrentAppId(),
                Context.MODE_PRIVATE).edit()
                .putString(SettingKeys.AdStatus.AD_SERVER, host)
                .commit();
    }

    @After
    public void stop() {
        server.stop(0);
    }

    @Test
    public void vastImageAdIsShownWithItsCountDown() throws Exception {
        AdPlayerCore core = new AdPlayerCore(context);
        core.start(new AdParam("300001"), new AdEventListener.LoggingAdEventListener() {
            @Override
            public void onShowAdView(AdViewInfo adViewInfo) {
                shown = adViewInfo;
            }

            @Override
            public void onCountDown(AdCountDownData adCountDownData) {
                countDown = adCountDownData;
            }
        }, new AdTracker.AdTrackerAdapter(), null);
        core.load();

        // Each pass runs pending main-looper tasks, then sleeps 20 ms so work on other threads can
        // move on; 250 passes cap the wait at about 5 s.
        for (int i = 0; i < 250 && countDown == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        assertNotNull(shown);
        // The 5 comes from the VAST Duration of 00:00:05.
        assertEquals(5, shown.getTotalTime());
        assertEquals("Spring sale", shown.getAdLabel());
        assertEquals("TestServer", shown.getAdSource());
        assertNotNull(countDown);
        assertEquals(5, countDown.getTotalTime());
        // A tick may already have passed when the countdown is captured, so a left time of 4 or 5
        // is accepted.
        assertTrue(countDown.getLeftTime() <= 5 && countDown.getLeftTime() >= 4);
        assertTrue(core.isPlaying());
        core.destroy(0);
    }

    @Test
    public void videoAdWhoseExtensionHasNoMuteFlagPlaysWithSound() throws Exception {
        final String host = "http://127.0.0.1:" + server.getAddress().getPort();
        // The CreativeExtension holds only an Owner element and no mute flag, which is the case
        // this test covers.
        final byte[] vast = ("<VAST version=\"3.0\"><Ad id=\"v1\"><InLine><Creatives><Creative><Linear>"
                + "<Duration>00:00:05</Duration><MediaFiles><MediaFile type=\"video/mp4\">" + host + "/ad.mp4</MediaFile>"
                + "</MediaFiles><CreativeExtensions><CreativeExtension><Owner>1</Owner></CreativeExtension>"
                + "</CreativeExtensions></Linear></Creative></Creatives></InLine></Ad></VAST>").getBytes(StandardCharsets.UTF_8);
        // The context is removed first because createContext throws if the path is already bound,
        // and setUp bound it to the image VAST.
        server.removeContext("/ikandelivery/vast/3.0draft/");
        server.createContext("/ikandelivery/vast/3.0draft/", exchange -> {
            exchange.sendResponseHeaders(200, vast.length);
            exchange.getResponseBody().write(vast);
            exchange.close();
        });
        server.createContext("/ad.mp4", exchange -> {
            // Four zero bytes are enough to answer the media request.
            exchange.sendResponseHeaders(200, 4);
            exchange.getResponseBody().write(new byte[4]);
            exchange.close();
        });
        AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        AdPlayerCore core = new AdPlayerCore(context);
        core.start(new AdParam("300001"), new AdEventListener.LoggingAdEventListener() {
            @Override
            public void onCountDown(AdCountDownData adCountDownData) {
                countDown = adCountDownData;
            }
        }, new AdTracker.AdTrackerAdapter() {
            @Override
            public void reportEvent(String videoUrl, AdPlaybackListener player) {
                player.onAdEnd(); // the film is ready to play
            }
        }, null);
        core.load();
        for (int i = 0; i < 250 && countDown == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        assertNotNull(countDown);
        // Sound is expected to stay on: the music stream is not muted once the countdown has
        // started.
        assertFalse(audio.isStreamMute(AudioManager.STREAM_MUSIC));
        core.destroy(0);
    }

    @Test
    public void midRollIsLoadedAheadAndShownAfterItsPreCountDown() throws Exception {
        AdPlayerCore core = new AdPlayerCore(context);
        core.start(new AdParam("300008"), new AdEventListener.LoggingAdEventListener() {
            @Override
            public void onPreLoadComplete() {
                preloaded = true;
            }

            @Override
            public void onPreCountDown(AdCountDownData adCountDownData) {
                preCountDown = adCountDownData;
            }

            @Override
            public void onShowAdView(AdViewInfo adViewInfo) {
                shown = adViewInfo;
            }
        }, new AdTracker.AdTrackerAdapter(), null);
        core.load();
        // Waits only for the preload callback; nothing may be shown at this stage.
        for (int i = 0; i < 250 && !preloaded; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(preloaded);
        assertEquals(null, shown);

        // prepare starts the pre-countdown, and the loop waits up to 500 × 20 ms = 10 s for it to
        // reach zero.
        core.prepare();
        for (int i = 0; i < 500 && (preCountDown == null || preCountDown.getCountDownTime() > 0); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(0, preCountDown.getCountDownTime());
        // Even at zero the ad stays hidden until play is called.
        assertEquals(null, shown);

        core.play();
        // A single pass of the main looper is expected to deliver the show callback that play
        // triggers.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(shown);
        assertTrue(core.isPlaying());
        core.destroy(0);
    }
}
