/*
 * Hosts a bottom-sheet style screen whose content is a stack of fragments in one container. The
 * layout is set and the fragment manager cached in onCreate, so every fragment helper must be
 * called after onCreate has run. The helpers differ only in add versus replace, in the animations
 * applied, and in whether a back stack entry is recorded.
 */
package com.mivaro.mobile.transfersdk.pay.cashierpay;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.mivaro.mobile.transfersdk.pay.R;
import com.mivaro.mobile.transfersdk.pay.common.RootActivity;

public class BaseSheetActivity extends RootActivity {

    /**
     * Null until onCreate; subclasses and the helpers below depend on it.
     */
    protected FragmentManager fragmentManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sheet_transfer_activity_base);
        fragmentManager = getSupportFragmentManager();
    }


    /**
     * Fragment管理
     */
    public void addFragment(Fragment fragment, String flag, boolean isAddtoBlackStack) {
        FragmentTransaction beginTransaction = fragmentManager.beginTransaction();
        // Argument order is enter, exit, popEnter, popExit, so pressing back plays the left-in and
        // right-out animations in reverse.
        beginTransaction.setCustomAnimations(
                R.anim.sheet_transfer_horizontal_right_in,
                R.anim.sheet_transfer_horizontal_left_out,
                R.anim.sheet_transfer_horizontal_left_in,
                R.anim.sheet_transfer_horizontal_right_out);
        // Add keeps the fragments already in the container, so they stay beneath the new one.
        beginTransaction.add(R.id.sheet_transfer_base_container, fragment, flag);
        if (isAddtoBlackStack) {
            // A null entry name means the entry can only be popped in order, not by name.
            beginTransaction.addToBackStack(null);
        }
        // Allowing state loss avoids an exception when a commit comes after the activity state has
        // been saved, but such a transaction may not be restored.
        beginTransaction.commitAllowingStateLoss();
    }

    public void addFragmentWithoutAnim(Fragment fragment, String flag, boolean isAddtoBlackStack) {
        FragmentTransaction beginTransaction = fragmentManager.beginTransaction();
        beginTransaction.add(R.id.sheet_transfer_base_container, fragment, flag);
        if (isAddtoBlackStack) {
            beginTransaction.addToBackStack(null);
        }
        beginTransaction.commitAllowingStateLoss();
    }


    /**
     * Fragment管理
     */
    public void replaceFragmentWithAnim(Fragment fragment, String flag, boolean isAddtoBlackStack, int animid) {
        FragmentTransaction beginTransaction = fragmentManager.beginTransaction();
        // Only the enter animation is set; a zero in the other three slots means no animation for
        // exit and back transitions.
        beginTransaction.setCustomAnimations(
                animid,
                0,
                0,
                0);
        // Replace removes every fragment currently in the container before adding the new one.
        beginTransaction.replace(R.id.sheet_transfer_base_container, fragment, flag);
        if (isAddtoBlackStack) {
            beginTransaction.addToBackStack(null);
        }
        beginTransaction.commitAllowingStateLoss();
    }

    public void replaceFragment(Fragment fragment, String flag, boolean isAddtoBlackStack) {
        FragmentTransaction beginTransaction = fragmentManager.beginTransaction();
        beginTransaction.replace(
                R.id.sheet_transfer_base_container,
                fragment, flag);
        if (isAddtoBlackStack) {
            beginTransaction.addToBackStack(null);
        }
        beginTransaction.commitAllowingStateLoss();
    }
}
