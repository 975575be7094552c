package com.mivaro.statistics.core.thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The statistics SDK's threads: one for uploads, a small pool for storage and other I/O.
 */
public final class ThreadPools {

    private static ExecutorService uploadExecutor;
    private static ExecutorService ioExecutor;

    private ThreadPools() {
    }

    public static synchronized ExecutorService getUploadExecutor() {
        if (uploadExecutor == null) {
            uploadExecutor = Executors.newSingleThreadExecutor();
        }
        return uploadExecutor;
    }

    public static synchronized ExecutorService getIoExecutor() {
        if (ioExecutor == null) {
            ioExecutor = Executors.newFixedThreadPool(2);
        }
        return ioExecutor;
    }
}
