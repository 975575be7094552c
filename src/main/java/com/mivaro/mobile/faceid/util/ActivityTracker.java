/*
 * Keeps weak references to the face-check screens so that holding them doesn't keep them alive.
 */
package com.mivaro.mobile.faceid.util;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** The face check's open screens, held weakly; finished ones drop out as others come. */
public class ActivityTracker {
    private static final List<WeakReference<Activity>> ACTIVITIES = new ArrayList<WeakReference<Activity>>();

    public static synchronized void add(Activity activity) {
        Iterator<WeakReference<Activity>> it = ACTIVITIES.iterator();
        while (it.hasNext()) {
            Activity a = it.next().get();
            // The same activity is dropped too, so adding it twice leaves one entry.
            if (a == null || a.isFinishing() || a == activity) {
                it.remove();
            }
        }
        ACTIVITIES.add(new WeakReference<Activity>(activity));
    }
}
