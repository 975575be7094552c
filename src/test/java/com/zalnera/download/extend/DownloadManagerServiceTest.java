/*
 * Runs the download service under Robolectric, talking to it through the IDownloadInterface
 * returned by onBind, against a local HttpServer that serves a fixed body. One test adds a task
 * and waits for its success callback and a file with the same bytes. Another saves one running and
 * one paused record before the service starts, and expects only the running one to be fetched. A
 * third holds four slow downloads open and expects deleting the first two to set the other two
 * running. runUntil polls a condition for up to 5 seconds and idles the main looper between polls,
 * so work posted there gets to run while downloads proceed on other threads.
 */
package com.zalnera.download.extend;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.zalnera.download.provider.DownloadHelper;
import com.zalnera.download.provider.DownloadInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class DownloadManagerServiceTest {
    /**
     * The served bytes, and what the downloaded file must equal byte for byte.
     */
    private static final byte[] BODY = "video segment bytes".getBytes();
    private HttpServer server;
    private String url;

    @Before
    public void serve() throws Exception {
        // Port 0 lets the system choose a free port; url is built from the port actually bound.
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
        // stop(0) closes the server without waiting for exchanges still open.
        server.stop(0);
    }

    /**
     * Returns either when the condition holds or when 5 seconds pass, without failing, so the
     * asserts that follow are what report a timeout.
     */
    private static void runUntil(java.util.concurrent.Callable<Boolean> done) throws Exception {
        long end = System.nanoTime() + 5_000_000_000L;
        while (!done.call() && System.nanoTime() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void addedTaskIsFetchedIntoItsFileAndReportedDone() throws Exception {
        DownloadManagerService service = Robolectric.setupService(DownloadManagerService.class);
        IDownloadInterface binder = (IDownloadInterface) service.onBind(null);
        // An array lets the anonymous listener write the result; -1 remains until onSuccess runs.
        final int[] succeeded = {-1};
        // addTask returns a long, and the id is narrowed to int because the callbacks and getTask
        // use int ids.
        final int id = (int) binder.addTask("clip", url, new RecordingListener() {
            @Override
            public void onSuccess(int taskId) {
                succeeded[0] = taskId;
            }
        }, true);

        // Waiting for this task's own id, not just any callback, avoids passing on a callback from
        // another task.
        runUntil(() -> succeeded[0] == id);

        assertEquals(id, succeeded[0]);
        DownloadInfo info = binder.getTask(id);
        assertEquals(DownloadInfo.STATUS_SUCCESS, info.mStatus);
        assertArrayEquals(BODY, Files.readAllBytes(new File(info.mFileName).toPath()));
        // Finished tasks are looked up by the group name given to addTask, here "clip".
        assertEquals(1, binder.getFinishedTasks("clip").size());
    }

    @Test
    public void taskThatWasRunningWhenTheServiceStoppedIsResumedOnRestart() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Wi-Fi is marked connected before the service starts, because the restored task is
        // expected to download at once.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // The two records are saved directly, as an earlier run of the service would leave them;
        // nextId keeps their ids from clashing.
        DownloadInfo running = new DownloadInfo();
        running.mId = DownloadHelper.nextId(context);
        running.mUrl = url;
        running.mFileName = new File(context.getFilesDir(), "running.mp4").getPath();
        running.mStatus = DownloadInfo.STATUS_RUNNING;
        DownloadHelper.save(context, running);
        DownloadInfo paused = new DownloadInfo();
        paused.mId = DownloadHelper.nextId(context);
        paused.mUrl = url;
        paused.mFileName = new File(context.getFilesDir(), "paused.mp4").getPath();
        paused.mStatus = DownloadInfo.STATUS_PAUSED;
        paused.mControl = DownloadInfo.CONTROL_PAUSED;
        DownloadHelper.save(context, paused);

        // The service is started only after both records exist, so it sees them when it starts up.
        DownloadManagerService service = Robolectric.setupService(DownloadManagerService.class);
        IDownloadInterface binder = (IDownloadInterface) service.onBind(null);
        runUntil(() -> binder.getTask(running.mId) != null
                && binder.getTask(running.mId).mStatus == DownloadInfo.STATUS_SUCCESS);

        assertEquals(DownloadInfo.STATUS_SUCCESS, binder.getTask(running.mId).mStatus);
        // The paused record must stay paused, and its file must never have been created.
        assertEquals(DownloadInfo.STATUS_PAUSED, binder.getTask(paused.mId).mStatus);
        assertTrue(!new File(paused.mFileName).exists());
    }

    @Test
    public void deletingBothRunningTasksStartsBothWaitingOnes() throws Exception {
        CountDownLatch answer = new CountDownLatch(1);
        // Each request to this path waits on the latch for up to 5 seconds, so the downloads stay
        // running while the deletion happens.
        server.createContext("/slow.mp4", exchange -> {
            try {
                answer.await(5, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            exchange.sendResponseHeaders(200, BODY.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(BODY);
            }
        });
        DownloadManagerService service = Robolectric.setupService(DownloadManagerService.class);
        IDownloadInterface binder = (IDownloadInterface) service.onBind(null);
        int[] ids = new int[4];
        for (int i = 0; i < ids.length; i++) {
            // The name and the asserts expect only two of the four to run at once, leaving ids[2]
            // and ids[3] waiting.
            ids[i] = (int) binder.addTask("slow", url.replace("clip", "slow"), null, true);
        }

        // Only the first two ids, the running ones, are deleted; the other two should then start.
        binder.deleteAllTasks(new int[] {ids[0], ids[1]});
        runUntil(() -> binder.getTask(ids[2]).mStatus == DownloadInfo.STATUS_RUNNING
                && binder.getTask(ids[3]).mStatus == DownloadInfo.STATUS_RUNNING);

        assertEquals(DownloadInfo.STATUS_RUNNING, binder.getTask(ids[2]).mStatus);
        assertEquals(DownloadInfo.STATUS_RUNNING, binder.getTask(ids[3]).mStatus);
        // Releasing the latch lets the blocked handlers answer, so stop in @After does not leave
        // them waiting out their 5 seconds.
        answer.countDown();
    }

    /**
     * All callbacks are empty, so a test overrides only the one it checks.
     */
    private static class RecordingListener implements IDownloadListener {
        public void onTaskAdd(Object info) {}
        public void onStart(int taskId) {}
        public void onProgress(int taskId, long speed, long current, long total) {}
        public void onPause(int taskId) {}
        public void onSuccess(int taskId) {}
        public void onFailure(int taskId, int errorCode) {}
        public void onDelete(int taskId) {}
    }
}
