/*
 * Activity that forwards its pause, resume and destroy callbacks to registered LifeCycleListener
 * objects. Subclasses of LifeCycleListener override only the callbacks they need, since each
 * default is empty.
 */
package com.mivaro.mobile.psc.common.custom.view.camera;

import android.app.Activity;

import java.util.ArrayList;

/**
 * A screen that tells its listeners when it pauses, resumes and is destroyed, so that work it
 * started (a progress dialog, say) can follow it.
 */
public class MonitoredActivity extends Activity {

    private final ArrayList<LifeCycleListener> listeners = new ArrayList<LifeCycleListener>();

    public static class LifeCycleListener {
        public void onDestroy(MonitoredActivity activity) {
        }

        public void onPause(MonitoredActivity activity) {
        }

        public void onResume(MonitoredActivity activity) {
        }
    }

    public void addLifeCycleListener(LifeCycleListener listener) {
        // contains uses equals, so registering the same listener twice keeps a single entry.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeLifeCycleListener(LifeCycleListener listener) {
        listeners.remove(listener);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Iterates over a copy, so a listener may remove itself during the callback without
        // breaking the loop.
        for (LifeCycleListener listener : new ArrayList<LifeCycleListener>(listeners)) {
            listener.onResume(this);
        }
    }

    @Override
    protected void onPause() {
        // Listeners hear pause and destroy before the platform's own handling runs, but hear
        // resume only after it.
        for (LifeCycleListener listener : new ArrayList<LifeCycleListener>(listeners)) {
            listener.onPause(this);
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        for (LifeCycleListener listener : new ArrayList<LifeCycleListener>(listeners)) {
            listener.onDestroy(this);
        }
        super.onDestroy();
    }
}
