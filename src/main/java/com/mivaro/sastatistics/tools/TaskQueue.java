package com.mivaro.sastatistics.tools;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

/**
 * The service's own thread: its tasks run there one after another, in the order posted, and
 * its timed messages go to the service's handleMessage.
 */
final class TaskQueue {

    interface HandlerCallback {
        boolean handleMessage(Message msg);
    }

    private final Handler handler;

    TaskQueue(final HandlerCallback callback) {
        HandlerThread thread = new HandlerThread("sa_statistics");
        thread.start();
        handler = new Handler(thread.getLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                return callback.handleMessage(msg);
            }
        });
    }

    void post(Runnable task) {
        handler.post(task);
    }

    void sendMessageDelayed(int what, long delayMillis) {
        handler.sendEmptyMessageDelayed(what, delayMillis);
    }

    /** Whether an event flush (message 257) is already waiting. */
    boolean hasPendingMessage() {
        return handler.hasMessages(257);
    }
}
