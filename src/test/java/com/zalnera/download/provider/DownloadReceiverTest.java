/*
 * Follows a task from no network to Wi-Fi through the DownloadManager facade rather than the
 * service's binder. Robolectric is told which binder bindService should hand back for the service
 * component, so the manager's init connects to the in-process service once the main looper is
 * idled. With no active network the new task is expected to end paused. After Wi-Fi is set and the
 * receiver is given a connectivity broadcast, the same task is expected to finish.
 */
package com.zalnera.download.provider;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.zalnera.download.extend.DownloadManager;
import com.zalnera.download.extend.DownloadManagerService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.OutputStream;
import java.net.InetSocketAddress;

@RunWith(RobolectricTestRunner.class)
public class DownloadReceiverTest {
    private static final byte[] BODY = "segment".getBytes();
    private HttpServer server;
    private String url;

    @Before
    public void serve() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/clip.mp4", exchange -> {
            exchange.sendResponseHeaders(200, BODY.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(BODY);
            }
        });
        server.start();
        url = "http://127.0.0.1:" + server.getAddress().getPort() + "/clip.mp4";
    }

    @After
    public void stop() {
        server.stop(0);
    }

    @Test
    public void taskAddedOfflineIsFetchedWhenWifiComesBack() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Application.CONNECTIVITY_SERVICE);
        // A null active network is how the test puts the device offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        DownloadManagerService service = Robolectric.setupService(DownloadManagerService.class);
        // Without this mapping, Robolectric's bindService would have no binder to deliver for the
        // service component.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, DownloadManagerService.class), service.onBind(null));
        DownloadManager manager = DownloadManager.getInstance(app);
        manager.init(app);
        // Connection callbacks from bindService run on the main looper, so idling it here
        // completes init before addTask is called.
        shadowOf(Looper.getMainLooper()).idle();

        int id = (int) manager.addTask("clip", url, null, false);
        waitFor(() -> manager.getTask(id).mStatus == DownloadInfo.STATUS_PAUSED);
        assertEquals(DownloadInfo.STATUS_PAUSED, manager.getTask(id).mStatus);

        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // onReceive is called directly with CONNECTIVITY_ACTION, after Wi-Fi was set, so the
        // receiver sees the new network state.
        new DownloadReceiver().onReceive(app, new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        waitFor(() -> manager.getTask(id).mStatus == DownloadInfo.STATUS_SUCCESS);

        assertEquals(DownloadInfo.STATUS_SUCCESS, manager.getTask(id).mStatus);
        // unit is called last to undo the earlier init on the singleton manager.
        manager.unit(app);
    }

    /**
     * Polls for up to 5 seconds, idling the main looper and sleeping 20 ms between checks; it
     * returns quietly on timeout and leaves failure to the asserts.
     */
    private static void waitFor(java.util.concurrent.Callable<Boolean> done) throws Exception {
        long end = System.nanoTime() + 5_000_000_000L;
        while (!done.call() && System.nanoTime() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
