/*
 * Adds a LifecycleFragment to a resumed activity, registers one listener twice and drives the
 * activity through pause, resume, pause, stop and destroy. The expected list has each event once
 * and in order, so adding the same listener twice must not double any callback.
 */
package com.mivaro.mobile.components.media.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LifecycleFragmentTest {

    @Test
    public void listenerHearsTheHostScreensPauseResumeAndDestroyOnce() {
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        final List<String> heard = new ArrayList<String>();
        // Callbacks the test does not follow have empty bodies; the rest each append one word.
        LifecycleFragment.LifecycleListener listener = new LifecycleFragment.LifecycleListener() {
            public void onCreate(Bundle savedInstanceState) { heard.add("create"); }
            public void onStart() { heard.add("start"); }
            public void onResume() { heard.add("resume"); }
            public void onPause() { heard.add("pause"); }
            public void onStop() { heard.add("stop"); }
            public void onSaveInstanceState(Bundle outState) { }
            public void onConfigurationChanged(Configuration newConfig) { }
            public void onActivityResult(int requestCode, int resultCode, Intent data) { }
            public void onDestroy() { heard.add("destroy"); }
        };
        LifecycleFragment fragment = new LifecycleFragment();
        fragment.addLifecycleListener(listener);
        fragment.addLifecycleListener(listener);
        // commitNow attaches the fragment at once, bringing it up to the activity's resumed state
        // during this call.
        controller.get().getFragmentManager().beginTransaction().add(fragment, LifecycleFragment.TAG).commitNow();
        // Drops whatever attaching produced, so only the driven transitions are compared.
        heard.clear();

        // The activity starts out resumed, so the chain yields exactly pause, resume, pause, stop
        // and destroy.
        controller.pause().resume().pause().stop().destroy();

        assertEquals("[pause, resume, pause, stop, destroy]", heard.toString());
    }
}
