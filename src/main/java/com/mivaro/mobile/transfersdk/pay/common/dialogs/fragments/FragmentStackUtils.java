/*
 * Decides whether a back press is intercepted by asking the last fragment in the shared
 * ActivityManager2.fragments list, which is treated as the top of the cashier stack.
 */
package com.mivaro.mobile.transfersdk.pay.common.dialogs.fragments;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import com.mivaro.mobile.transfersdk.pay.ActivityManager2;
import com.mivaro.mobile.transfersdk.pay.cashierpay.fragment.CashierBaseFragment;

import java.util.List;

/**
 * Fragment Stack Utils
 *
 */
public class FragmentStackUtils {
    /**
     * 由栈顶 Fragment 决定是否拦截
     */
    public static boolean checkTopFragment(FragmentManager fragmentManager) {
        boolean intercept = false;
        ActivityManager2.getInstance();
        // A null or empty list yields false.
        List<Fragment> fragmentList = ActivityManager2.fragments;
        if (fragmentList != null && fragmentList != null && fragmentList.size() > 0) {
            // The last entry counts as the top and must be a CashierBaseFragment, or the cast
            // throws ClassCastException.
            CashierBaseFragment topFragmnet = (CashierBaseFragment) fragmentList.get(fragmentList.size() - 1);
            intercept = topFragmnet.interceptBackPressed();
        }
        return intercept;
    }

    /**
     * Overload that passes the activity's support FragmentManager.
     */
    public static boolean checkTopFragment(FragmentActivity activity) {
        return checkTopFragment(activity.getSupportFragmentManager());
    }
}
