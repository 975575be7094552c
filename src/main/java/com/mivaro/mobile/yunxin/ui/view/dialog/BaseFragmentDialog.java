/*
 * Replaces DialogFragment.show so a dialog can be added after the host has saved its state. It
 * sets DialogFragment's private dismissed and shown flags by reflection, as the stock show does,
 * and then commits with commitAllowingStateLoss.
 */
package com.mivaro.mobile.yunxin.ui.view.dialog;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.reflect.Field;

public abstract class BaseFragmentDialog extends DialogFragment {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void show(FragmentManager manager, String tag) {
        if (PatchProxy.proxy(new Object[]{manager, tag}, this, changeQuickRedirect, false, 43302, new Class[]{FragmentManager.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        Class c = DialogFragment.class;

        try {
            Field e = c.getDeclaredField("mDismissed");
            e.setAccessible(true);
            e.set(this, Boolean.valueOf(false));
        } catch (NoSuchFieldException | IllegalAccessException ignored) {
            ;
        }

        try {
            Field e1 = c.getDeclaredField("mShownByMe");
            e1.setAccessible(true);
            e1.set(this, Boolean.valueOf(true));
        } catch (NoSuchFieldException | IllegalAccessException ignored) {
            ;
        }

        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }
}
