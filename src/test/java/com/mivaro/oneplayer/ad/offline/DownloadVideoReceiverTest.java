/*
 * Drives DownloadVideoReceiver with the start-download broadcast on a simulated Wi-Fi connection,
 * then waits for its background work. Before each test, a local HttpServer serves one VAST answer
 * whose only media file is /film.mp4 on the same server, and it also serves the five-byte film.
 * The ad-server setting is pointed at this server. The first test waits until the film sits in the
 * ad cache under a name derived from its URL and type, and checks that the ad XML is stored in
 * OfflineAdStore.DIR as the file name plus .xml. The second test starts two downloads while the
 * task threads are blocked and expects an ad file for each.
 */
package com.mivaro.oneplayer.ad.offline;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.mivaro.oneplayer.ad.common.AdBitmapLoader;
import com.mivaro.oneplayer.commonutils.config.AppConfig;
import com.mivaro.oneplayer.commonutils.setting.SettingKeys;
import com.mivaro.oneplayer.utils.thread.TaskExecutor;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;

/** A video's download starts on Wi-Fi: its pre-roll ad is asked for, kept with the video, and its film fetched. */
@RunWith(RobolectricTestRunner.class)
public class DownloadVideoReceiverTest {
    /**
     * Five known bytes, so a complete download shows as a cached file of this length with the same
     * content.
     */
    private static final byte[] FILM = {1, 2, 3, 4, 5};
    private HttpServer server;
    /**
     * The server's base URL; the VAST answer embeds it, and the first test rebuilds the film URL
     * from it.
     */
    private String base;
    /** Held: the receiver's result handler keeps it only weakly, so an unheld one may be collected mid-download. */
    private DownloadVideoReceiver receiver;

    @Before
    public void serve() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The server is bound when created, so its port is known before start and can go into the
        // VAST text.
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        // One inline linear ad of 15 seconds with a single progressive mp4 file served by this
        // server.
        String vast = "<VAST version=\"3.0\"><Ad id=\"a1\" sequence=\"1\"><InLine><AdTitle>t</AdTitle>"
                + "<Creatives><Creative><Linear><Duration>00:00:15</Duration><MediaFiles>"
                + "<MediaFile delivery=\"progressive\" type=\"video/mp4\" bitrate=\"500\" width=\"640\" height=\"360\">"
                + base + "/film.mp4</MediaFile></MediaFiles></Linear></Creative></Creatives></InLine></Ad></VAST>";
        server.createContext("/ikandelivery/vast/3.0draft/", exchange -> {
            byte[] body = vast.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.createContext("/film.mp4", exchange -> {
            exchange.sendResponseHeaders(200, FILM.length);
            exchange.getResponseBody().write(FILM);
            exchange.close();
        });
        server.start();
        Context context = RuntimeEnvironment.getApplication();
        // Points the ad-server setting at this server, and commit writes it before the receiver
        // reads it.
        context.getSharedPreferences("one_player_setting_config" + "default.oneplayer" + AppConfig.getCurrentAppId(),
                Context.MODE_PRIVATE).edit().putString(SettingKeys.AdStatus.AD_SERVER, base).commit();
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Robolectric's connectivity shadow reports an active Wi-Fi network in the connected
        // state.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    @After
    public void stop() {
        server.stop(0);
    }

    @Test
    public void adOfADownloadedVideoIsKeptWithItAndItsFilmFetched() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The extras are a long video id, a file name that also names the stored ad XML, and an
        // int duration.
        Intent intent = new Intent("action.com.suning.oneplayer.dlvideo.start")
                .putExtra("vid", 5L).putExtra("filename", "movie1").putExtra("duration", 60);

        receiver = new DownloadVideoReceiver();
        // onReceive is called directly rather than through a sent broadcast.
        receiver.onReceive(context, intent);

        // The path comes from the loader's own naming of this URL and MIME type, so it has to
        // match the name the download is saved under.
        File film = new File(AdBitmapLoader.getCachePath(AdBitmapLoader.getMd5FileName(base + "/film.mp4", "video/mp4")));
        // the ad and the film are fetched on worker threads: wait for the whole film (up to 20 s on a busy machine)
        for (int i = 0; i < 800 && film.length() < FILM.length; i++) {
            // Idling the main looper runs whatever the workers post back to the main thread.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        // If the loop ends with no file, reading the bytes throws and the test fails.
        assertArrayEquals(FILM, Files.readAllBytes(film.toPath()));
        // The ad XML is named after the filename extra.
        assertTrue(new File(OfflineAdStore.DIR, "movie1.xml").isFile());
    }

    @Test
    public void twoDownloadsStartedTogetherEachKeepTheirAds() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // the player's four task threads are busy when both downloads start
        CountDownLatch busy = new CountDownLatch(1);
        // Each task blocks on the latch, so each of the four threads stays held until both
        // broadcasts have been delivered.
        for (int i = 0; i < 4; i++) {
            TaskExecutor.execute(() -> {
                try {
                    busy.await();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            });
        }
        receiver = new DownloadVideoReceiver();
        // The same receiver gets both start broadcasts one after the other, with the same vid and
        // different file names.
        for (String name : new String[] {"movie2", "movie3"}) {
            receiver.onReceive(context, new Intent("action.com.suning.oneplayer.dlvideo.start")
                    .putExtra("vid", 5L).putExtra("filename", name).putExtra("duration", 60));
        }
        // Releasing the latch frees the threads, so the queued work of both downloads can run.
        busy.countDown();

        File first = new File(OfflineAdStore.DIR, "movie2.xml");
        File second = new File(OfflineAdStore.DIR, "movie3.xml");
        // Polls up to 800 times at 25 ms each, about 20 s, until both XML files exist; this loop
        // does not idle the main looper.
        for (int i = 0; i < 800 && !(first.isFile() && second.isFile()); i++) {
            Thread.sleep(25);
        }
        // Both files must exist, so the ad of neither download is lost.
        assertTrue(first.isFile());
        assertTrue(second.isFile());
    }
}
