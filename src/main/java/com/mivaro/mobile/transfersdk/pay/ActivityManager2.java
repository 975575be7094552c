package com.mivaro.mobile.transfersdk.pay;

import android.app.Activity;
import android.support.v4.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The transfer SDK's open screens, in the order they opened, and its fragments, the newest last.
 */
public class ActivityManager2 {
    private static ActivityManager2 instance;

    public static List<Fragment> fragments = new ArrayList<>();

    private final List<Activity> activities = new ArrayList<>();

    public static synchronized ActivityManager2 getInstance() {
        if (instance == null) {
            instance = new ActivityManager2();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * Finishes every screen still open and forgets them and the fragments.
     */
    public void finishAll() {
        for (Activity activity : activities) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
        fragments.clear();
    }
}
