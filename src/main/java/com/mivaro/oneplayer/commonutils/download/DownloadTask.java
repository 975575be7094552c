/*
 * Control runs from start into a single worker thread that walks the items in list order, calls
 * fetch for each and, after the last one, posts onComplete with the success and failure counts.
 * Every callback reaches the main looper through post, which queues nothing when no callback was
 * given. Pause and resume share lock and the volatile paused flag: the worker checks the flag
 * after each written block and waits on lock until resume clears it and notifies.
 */
package com.mivaro.oneplayer.commonutils.download;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.mivaro.oneplayer.utils.log.LogUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Fetches its files one after another on a thread of its own, waiting interval ms between
 * them; pause stops after the current block, resume goes on from there (HTTP Range). Made by
 * WatermarkTask.build. A file is written under a temporary name and renamed when complete.
 */
public class DownloadTask {
    private final List<DownloadItem> items;
    private final long interval;
    private final WatermarkCallback callback;
    /**
     * Bound to the main looper, so every callback runs on the UI thread, not on the worker.
     */
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Object lock = new Object();
    /**
     * Volatile so that pause can set it from any thread without taking lock and the worker still
     * sees the change at its next check.
     */
    private volatile boolean paused;
    /**
     * Set once by start and never cleared, so a second start returns at once and a task runs its
     * list only once.
     */
    private Thread thread;
    /**
     * Both counters are changed only on the worker thread, so they need no lock.
     */
    private int successNum;
    private int failNum;

    private DownloadTask(List<DownloadItem> items, long interval, WatermarkCallback callback) {
        this.items = items;
        this.interval = interval;
        this.callback = callback;
    }

    public synchronized void start() {
        if (thread != null) {
            return;
        }
        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < items.size(); i++) {
                    // No wait comes before the first file, and with an interval of 0 or less the
                    // files follow straight on. For three items and an interval of 2000 the worker
                    // sleeps twice, 4000 ms in all.
                    if (i > 0 && interval > 0) {
                        try {
                            Thread.sleep(interval);
                        } catch (InterruptedException e) {
                            // An interrupt during the wait ends the run at once, so onComplete is
                            // not posted.
                            return;
                        }
                    }
                    fetch(items.get(i));
                }
                // Copied into finals so the Runnable can capture the counts as they stand when the
                // loop ends.
                final int success = successNum;
                final int fail = failNum;
                post(new Runnable() {
                    @Override
                    public void run() {
                        // post queues this only when a callback is set, so no null check is needed
                        // here.
                        callback.onComplete(success, fail);
                    }
                });
            }
        }, "oneplayer-download");
        thread.start();
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        synchronized (lock) {
            paused = false;
            lock.notifyAll();
        }
    }

    private void waitWhilePaused() throws InterruptedException {
        synchronized (lock) {
            while (paused) {
                lock.wait();
            }
        }
    }

    private void fetch(final DownloadItem item) {
        final String path = item.getPath();
        File target = new File(path);
        File part = new File(path + ".part");
        HttpURLConnection conn = null;
        try {
            File dir = target.getParentFile();
            if (dir != null && !dir.exists()) {
                dir.mkdirs();
            }
            // Bytes already held by a .part file from an earlier attempt; the Range header then
            // asks the server for only the rest.
            long done = part.exists() ? part.length() : 0;
            conn = (HttpURLConnection) new URL(item.url).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(30000);
            if (done > 0) {
                conn.setRequestProperty("Range", "bytes=" + done + "-");
            }
            final int code = conn.getResponseCode();
            // 200 means the server sent the whole file despite Range, so writing restarts at byte
            // 0; 206 continues after done; any other code fails the item with that code.
            if (code == HttpURLConnection.HTTP_OK) {
                done = 0;
            } else if (code != HttpURLConnection.HTTP_PARTIAL) {
                fail(item, code);
                return;
            }
            // A 206 body's length is only the remainder, so done is added: 4000 bytes on disk plus
            // 6000 sent gives 10000. An unknown length gives -1.
            final long total = conn.getContentLengthLong() < 0 ? -1 : done + conn.getContentLengthLong();
            post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onPrepared(item.url, total, item.fileName);
                    }
                }
            });
            try (InputStream in = conn.getInputStream(); RandomAccessFile out = new RandomAccessFile(part, "rw")) {
                // After a 200, done is 0 and this truncates the stale part file; after a 206 it
                // keeps the bytes already written, and seek appends after them.
                out.setLength(done);
                out.seek(done);
                byte[] buffer = new byte[16 * 1024];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                    done += n;
                    final long size = done;
                    post(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                // The product is taken in long before the division: 2500 of 10000
                                // gives 25. With an unknown size (-1), or 0, the percent stays 0.
                                callback.onUpdate(item.url, size, total > 0 ? (int) (size * 100 / total) : 0);
                            }
                        }
                    });
                    // A paused worker stops here with the connection still open until resume; the
                    // read timeout can then end the transfer with an IOException.
                    waitWhilePaused();
                }
            }
            // Removes an older file of the same name first, so the rename does not meet one.
            if (target.exists()) {
                target.delete();
            }
            // A failed rename counts as a failure with status 0 and leaves the .part file in
            // place.
            if (!part.renameTo(target)) {
                fail(item, 0);
                return;
            }
            successNum++;
            post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onSuccess(item.url, path);
                    }
                }
            });
        } catch (IOException | InterruptedException e) {
            // Network errors and interrupts both end as status 0; the .part file stays, so a later
            // attempt can ask for the rest with Range.
            LogUtils.error("download " + item.url + " failed: " + e);
            fail(item, 0);
        } finally {
            if (conn != null) {
                // Runs on every path, the early failure returns included.
                conn.disconnect();
            }
        }
    }

    private void fail(final DownloadItem item, final int statusCode) {
        // Counted whether or not a callback listens.
        failNum++;
        post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onError(item.url, item.fileName, statusCode);
                }
            }
        });
    }

    private void post(Runnable runnable) {
        if (callback != null) {
            main.post(runnable);
        }
    }

    /**
     * Sets up a DownloadTask: the files (one logo, or a list of ad materials), the pause between
     * files and the callback.
     */
    public static class WatermarkTask {
        private final List<DownloadItem> items;
        private long interval;
        private WatermarkCallback callback;

        /**
         * context is not kept; the list is copied, so later changes to the caller's list don't
         * reach the task.
         */
        public WatermarkTask(Context context, List<DownloadItem> items) {
            this.items = new ArrayList<>(items);
        }

        /**
         * The parameters are in the order url, fileName, dir, while DownloadItem takes url, dir,
         * fileName.
         */
        public WatermarkTask(Context context, String url, String fileName, String dir) {
            this.items = new ArrayList<>();
            this.items.add(new DownloadItem(url, dir, fileName));
        }

        public void setInterval(long interval) {
            this.interval = interval;
        }

        public void setCallback(WatermarkCallback callback) {
            this.callback = callback;
        }

        /**
         * interval stays 0 and callback null unless set; each built task shares this builder's
         * list.
         */
        public DownloadTask build() {
            return new DownloadTask(items, interval, callback);
        }
    }
}
