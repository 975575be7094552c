/*
 * Runs background work on one shared worker thread and delivers callbacks on the Android main
 * thread. syncTask chains the two: the task's start() runs on the worker, and the follow-up
 * Runnable is then posted to the main looper. execute uses only the worker, and postDelayed uses
 * only the main thread.
 */
package com.mivaro.mobile.yunxin.groupchat;

import android.os.Handler;
import android.os.Looper;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * 多线程运行，主线程回调。
 */

public class ThreadHelper {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * There is a single thread, so every submitted task runs one at a time in submission order.
     */
    private static Executor executor = Executors.newSingleThreadExecutor();
    private static Handler handler = new Handler(Looper.getMainLooper());

    /**
     * syncTask is posted only after start() returns normally, so main-thread code runs once the
     * task's work has finished.
     */
    public static void syncTask(final ThreadTask task, final Runnable syncTask) {
        // When the Robust dispatcher reports the call as supported, a patch has handled it and the
        // body is skipped; the other methods open with the same guard.
        if (PatchProxy
                .proxy(new Object[]{task, syncTask}, null, changeQuickRedirect, true, 41399,
                        new Class[]{ThreadTask.class, Runnable.class}, Void.TYPE).isSupported) {
            return;
        }
        executor.execute(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41402,
                        new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                task.start();
                ThreadHelper.handler.post(syncTask);
            }
        });
    }

    public static void execute(Runnable runnable) {
        if (PatchProxy
                .proxy(new Object[]{runnable}, null, changeQuickRedirect, true, 41400,
                        new Class[]{Runnable.class}, Void.TYPE).isSupported) {
            return;
        }
        executor.execute(runnable);
    }

    public static void postDelayed(Runnable runnable, long delayMill) {
        if (PatchProxy
                .proxy(new Object[]{runnable, new Long(delayMill)}, null, changeQuickRedirect,
                        true, 41401, new Class[]{Runnable.class, Long.TYPE}, Void.TYPE)
                .isSupported) {
            return;
        }
        // Runs on the main thread after delayMill milliseconds and never touches the worker
        // thread.
        handler.postDelayed(runnable, delayMill);
    }

    public interface ThreadTask {
        void start();
    }
}
