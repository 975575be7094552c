/*
 * Tracks the pay flow's open Activities on a stack, its registered Fragments in one shared static
 * list, a dash-joined result trail and a destroy counter, all held by one eagerly created
 * singleton. Screens are pushed and removed as they come and go. finishAll pops and finishes every
 * Activity not already finishing, while clearStack only forgets them. Both then empty the result
 * trail, the counter and the fragment list. Fragments of every kind go into the same list, so the
 * typed add and remove pairs differ only in the type they accept.
 */
package com.mivaro.mobile.paysdk.pay;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.mivaro.mobile.paysdk.pay.cashierpay.fragments.CashierFragment;
import com.mivaro.mobile.paysdk.pay.fastpay.ui.FastPayBaseFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

public class PayActivityManager {

    // singleton
    private final static PayActivityManager instance = new PayActivityManager();

    private PayActivityManager() {
    }

    public static PayActivityManager getInstance() {
        return instance;
    }

    private Stack<Activity> activityStack = new Stack<Activity>();

    /**
     * Static, public and shared by all callers, so code elsewhere can read or change it directly;
     * finishAll and clearStack empty it.
     */
    public static final List<Fragment> fragments = new ArrayList<Fragment>();

    private StringBuffer resultBuffer = new StringBuffer();

    /**
     * Appends the result plus a dash, so appending "A" then "B" yields "A-B-"; the live buffer is
     * returned, so later appends show through it.
     */
    public StringBuffer appendResult(String result) {
        resultBuffer.append(result).append("-");
        return resultBuffer;
    }

    public String getResult() {
        return resultBuffer.toString();
    }

    public void pushActivity(Activity act) {
        activityStack.push(act);
    }

    /**
     * Pops from the top, so the newest Activity is finished first; ones already finishing are only
     * dropped from the stack.
     */
    public void finishAll() {
        while (activityStack != null && activityStack.size() > 0) {
            Activity topActivity = activityStack.pop();
            if (topActivity != null && !topActivity.isFinishing()) {
                topActivity.finish();
            }
        }
        resultBuffer.setLength(0);
        destroyedCount = 0;
        
        fragments.clear();
    }

    /**
     * 仅清空栈，不结束其中的Activity
     */
    public void clearStack() {
        while (activityStack != null && activityStack.size() > 0) {
            activityStack.pop();
        }
        resultBuffer.setLength(0);
        destroyedCount = 0;
        fragments.clear();
    }

    public void addCashierFragment(CashierFragment fragment) {
        fragments.add(fragment);
    }

    /**
     * List.remove deletes only the first equal entry, so a fragment added twice is still listed
     * once afterwards.
     */
    public void removeCashierFragment (CashierFragment fragment) {
        if (fragments != null && fragments.size() > 0) {
            fragments.remove(fragment);
        }
    }

    public void addFastPayFragment(FastPayBaseFragment fragment) {
        fragments.add(fragment);
    }

    public void removeFastPayFragment (FastPayBaseFragment fragment) {
        if (fragments != null && fragments.size() > 0) {
            fragments.remove(fragment);
        }
    }

    // The pay screens and pages register themselves under these names (RootActivity, the base
    // pages): a screen joins the stack when it is created and leaves it when it is destroyed.

    private int destroyedCount;
    private String currentActivityName;
    private String currentFragmentTag;

    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /** Counts the pay screens destroyed in this payment (the log of a screen's end shows it). */
    public void onActivityDestroy() {
        destroyedCount++;
    }

    /**
     * Returns the number of onActivityDestroy calls since the last finishAll or clearStack, not
     * the stack size, which getStackCount gives.
     */
    public int getActivityCount() {
        return destroyedCount;
    }

    public int getStackCount() {
        return activityStack.size();
    }

    public void setCurrentActivityName(String name) {
        currentActivityName = name;
    }

    public String getCurrentActivityName() {
        return currentActivityName;
    }

    public void addFragment(Fragment fragment) {
        fragments.add(fragment);
    }

    public void removeFragment(Fragment fragment) {
        fragments.remove(fragment);
    }

    public void setCurrentFragmentTag(String tag) {
        currentFragmentTag = tag;
    }

    public String getCurrentFragmentTag() {
        return currentFragmentTag;
    }
}
