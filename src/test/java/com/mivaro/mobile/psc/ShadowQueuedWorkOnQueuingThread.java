package com.mivaro.mobile.psc;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Robolectric's shared preferences write at once (its apply waits for QueuedWork), and here the write runs on the thread
 * that queues it. Queued, it waited in QueuedWork's list, which Robolectric's reset after each test clears without its
 * lock: a thread that the app leaves running from one test to the next (the statistics' I/O pool, writing what it failed
 * to upload) lost its write there while the write's finisher stayed, and its apply then waited for that write for ever.
 * Listed in robolectric.properties' shadows, so the start, the sweep and the tests all have it.
 */
@Implements(className = "android.app.QueuedWork", isInAndroidSdk = false)
public class ShadowQueuedWorkOnQueuingThread {

    @Implementation
    protected static void queue(Runnable work, boolean shouldDelay) {
        work.run();
    }
}
