/*
 * Process-wide singleton that tracks the pay SDK's open activities in a stack, its fragments in a
 * shared static list, and a dash-separated trace of names. pushActivity drops finishing entries
 * before pushing. finishAll finishes and removes every tracked activity, while clear only removes
 * them; both also empty the trace and the fragment list.
 */
package com.mivaro.mobile.rechargepaysdk.pay;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.mivaro.mobile.rechargepaysdk.pay.base.BaseFragment2;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/*
* @singleton
* */
public class ActivityStack {
    private Stack<Activity> activities = new Stack<>();
    /**
     * Public and static, so code outside addFragment and removeFragment can change it directly.
     */
    public static final List<Fragment> fragments = new ArrayList<>();
    private static final ActivityStack instance = new ActivityStack();
    private StringBuffer trace = new StringBuffer();

    private ActivityStack() {
    }

    public static ActivityStack getInstance() {
        return instance;
    }

    public StringBuffer appendTrace(String name) {
        // The returned buffer is live; appending "A" then "B" gives "A-B-".
        trace.append(name).append("-");
        return trace;
    }

    public void pushActivity(Activity activity) {
        // Walking from the top down keeps remove(i) from shifting entries not yet visited.
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity old = activities.get(i);
            if (old != null && old.isFinishing()) {
                activities.remove(i);
            }
        }
        activities.push(activity);
    }

    public void finishAll() {
        while (activities != null && activities.size() > 0) {
            Activity activity = activities.pop();
            // Activities that are already finishing are popped without a second finish() call.
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
        trace.setLength(0);
        fragments.clear();

    }

    public void clear() {
        while (activities != null && activities.size() > 0) {
            activities.pop();
        }
        trace.setLength(0);
        fragments.clear();

    }

    public void addFragment(BaseFragment2 fragment) {
        fragments.add(fragment);
    }

    public void removeFragment(BaseFragment2 fragment) {
        if (fragments != null && fragments.size() > 0) {
            fragments.remove(fragment);
        }
    }
}
