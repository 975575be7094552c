package com.mivaro.sastatistics.http;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The page statistics' network thread: uploads and fetches run there one after another.
 */
public final class RequestQueue2 {

    private static final RequestQueue2 INSTANCE = new RequestQueue2();

    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static RequestQueue2 getInstance() {
        return INSTANCE;
    }

    public void execute(Runnable task) {
        executor.execute(task);
    }
}
