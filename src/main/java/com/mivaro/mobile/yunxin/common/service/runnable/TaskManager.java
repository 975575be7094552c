package com.mivaro.mobile.yunxin.common.service.runnable;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs the chat's background jobs (database work, queries) on a small shared pool of threads.
 */
public class TaskManager {
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3);

    private TaskManager() {
    }

    public static void execute(Runnable runnable) {
        if (runnable != null) {
            EXECUTOR.execute(runnable);
        }
    }
}
