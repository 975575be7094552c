/*
 * Passes each lifecycle callback the fragment gets from its host on to every registered listener,
 * after the fragment's own super call and in the order the listeners were added. Each loop walks a
 * copy of the list, so a listener that adds another during a callback does not disturb the loop;
 * the new one first hears the next callback. onDestroy clears the list, so a new fragment needs
 * its listeners added again.
 */
package com.mivaro.mobile.components.media.view;

import android.app.Fragment;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * A fragment without a view, added to a host screen so that a video view hears the screen's
 * lifecycle (to pause when it pauses, resume and release with it).
 */
public class LifecycleFragment extends Fragment {
    public static final String TAG = "com.mivaro.mobile.components.media.view.LifecycleFragment";

    /**
     * The lifecycle callbacks of the host screen, as the fragment receives them.
     */
    public interface LifecycleListener {
        void onCreate(Bundle savedInstanceState);

        void onStart();

        void onResume();

        void onPause();

        void onStop();

        void onSaveInstanceState(Bundle outState);

        void onConfigurationChanged(Configuration newConfig);

        void onActivityResult(int requestCode, int resultCode, Intent data);

        void onDestroy();
    }

    /**
     * Holds each listener once, in order of adding, which is the order they are called in; null is
     * never stored.
     */
    private final List<LifecycleListener> listeners = new ArrayList<LifecycleListener>();

    /** A listener added twice still hears each callback once. */
    public void addLifecycleListener(LifecycleListener listener) {
        // contains compares by equals, so an equal listener is not added a second time; null is
        // ignored.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * A fresh copy per callback, so listeners added during a loop do not change the list being
     * walked.
     */
    private List<LifecycleListener> snapshot() {
        return new ArrayList<LifecycleListener>(listeners);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        for (LifecycleListener listener : snapshot()) {
            listener.onCreate(savedInstanceState);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        for (LifecycleListener listener : snapshot()) {
            listener.onStart();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        for (LifecycleListener listener : snapshot()) {
            listener.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        for (LifecycleListener listener : snapshot()) {
            listener.onPause();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        for (LifecycleListener listener : snapshot()) {
            listener.onStop();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        for (LifecycleListener listener : snapshot()) {
            listener.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        for (LifecycleListener listener : snapshot()) {
            listener.onConfigurationChanged(newConfig);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        for (LifecycleListener listener : snapshot()) {
            listener.onActivityResult(requestCode, resultCode, data);
        }
    }

    /** Listeners hear the destroy, then are let go with the fragment. */
    @Override
    public void onDestroy() {
        // super runs first here as in every callback, so the fragment's own state has changed
        // before listeners act.
        super.onDestroy();
        for (LifecycleListener listener : snapshot()) {
            listener.onDestroy();
        }
        // Cleared after the calls, so every listener present at destroy still hears it once.
        listeners.clear();
    }
}
