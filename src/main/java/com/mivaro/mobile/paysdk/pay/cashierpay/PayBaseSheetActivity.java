/*
 * Provides a sheet-style activity whose fragments all live in the one container,
 * sheet_pay_base_container, from the sheet_pay_activity_base layout. onCreate sets that layout and
 * caches the support FragmentManager, so the helpers must only be called after onCreate. The add
 * and replace helpers differ only in which operation they use and which animations they set. Each
 * can push an unnamed back-stack entry, and each commits with commitAllowingStateLoss. That commit
 * does not throw after state has been saved, but the change can be lost if the activity is later
 * restored.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.FrameLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.common.RootActivity;

public class PayBaseSheetActivity extends RootActivity {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null until onCreate assigns it, and every fragment helper below reads it.
     */
    protected FragmentManager fragmentManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 27169, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sheet_pay_activity_base);
        fragmentManager = getSupportFragmentManager();
    }

    public void addFragment(Fragment fragment, String tag, boolean addBackStack) {
        if (PatchProxy.proxy(new Object[]{fragment, tag, new Byte(addBackStack ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 27170, new Class[]{Fragment.class, String.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        FragmentTransaction transaction;
        transaction = fragmentManager.beginTransaction();
        // The arguments are enter, exit, popEnter and popExit. The new fragment slides in from the
        // right while the current one leaves to the left, and popping back reverses both
        // directions.
        transaction.setCustomAnimations(
                R.anim.sheet_pay_horizontal_right_in,
                R.anim.sheet_pay_horizontal_left_out,
                R.anim.sheet_pay_horizontal_left_in,
                R.anim.sheet_pay_horizontal_right_out);
        // add stacks the new fragment over whatever is already in the container instead of
        // removing it.
        transaction.add(R.id.sheet_pay_base_container, fragment, tag);
        if (addBackStack) {
            // With a null name, the entry can be popped only by back or popBackStack, not by a
            // name lookup.
            transaction.addToBackStack(null);
        }
        transaction.commitAllowingStateLoss();
    }

    public void addFragmentSimple(Fragment fragment, String tag, boolean addBackStack) {
        if (PatchProxy.proxy(new Object[]{fragment, tag, new Byte(addBackStack ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 27171, new Class[]{Fragment.class, String.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        FragmentTransaction transaction;
        transaction = fragmentManager.beginTransaction();
        // Same as addFragment but with no custom animations, so the fragment appears and leaves
        // instantly.
        transaction.add(R.id.sheet_pay_base_container, fragment, tag);
        if (addBackStack) {
            transaction.addToBackStack(null);
        }
        transaction.commitAllowingStateLoss();
    }

    public void replaceFragmentWithAnim(Fragment fragment, String tag, boolean addBackStack, int anim) {
        if (PatchProxy.proxy(new Object[]{fragment, tag, new Byte(addBackStack ? (byte) 1 : (byte) 0), new Integer(anim)}, this, changeQuickRedirect, false, 27172, new Class[]{Fragment.class, String.class, Boolean.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Only the enter animation is set. The three zeros mean no animation on exit, pop-enter or
        // pop-exit.
        transaction.setCustomAnimations(anim, 0, 0, 0);
        // replace removes every fragment currently in the container before adding this one. With
        // addBackStack, the removed fragments come back when the entry is popped.
        transaction.replace(R.id.sheet_pay_base_container, fragment, tag);
        if (addBackStack) {
            transaction.addToBackStack(null);
        }
        transaction.commitAllowingStateLoss();
    }

    public void replaceFragment(Fragment fragment, String tag, boolean addBackStack) {
        if (PatchProxy.proxy(new Object[]{fragment, tag, new Byte(addBackStack ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 27173, new Class[]{Fragment.class, String.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Plain replace with no custom animations.
        transaction.replace(R.id.sheet_pay_base_container, fragment, tag);
        if (addBackStack) {
            transaction.addToBackStack(null);
        }
        transaction.commitAllowingStateLoss();
    }

    public void replaceFragmentSlideOut(Fragment fragment, String tag, boolean addBackStack) {
        if (PatchProxy.proxy(new Object[]{fragment, tag, new Byte(addBackStack ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 27174, new Class[]{Fragment.class, String.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Only popExit is animated, so this fragment slides out to the right when its back-stack
        // entry is popped, and every other transition is instant.
        transaction.setCustomAnimations(0, 0, 0, R.anim.sheet_pay_horizontal_right_out);
        transaction.replace(R.id.sheet_pay_base_container, fragment, tag);
        if (addBackStack) {
            transaction.addToBackStack(null);
        }
        transaction.commitAllowingStateLoss();
    }

    public void setContainerPadding(int left, int top, int right, int bottom) {
        if (PatchProxy.proxy(new Object[]{new Integer(left), new Integer(top), new Integer(right), new Integer(bottom)}, this, changeQuickRedirect, false, 27175, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The container is looked up on each call. The cast requires it to be a FrameLayout, and
        // the call must come after onCreate's setContentView.
        FrameLayout layout = (FrameLayout) findViewById(R.id.sheet_pay_base_container);
        layout.setPadding(left, top, right, bottom);
    }
}
