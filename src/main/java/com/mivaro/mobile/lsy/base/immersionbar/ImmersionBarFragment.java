/*
 * Keeps one lazily created ImmersionDelegate per fragment and forwards the fragment's lifecycle
 * callbacks to it. Whichever getImmersionBar overload runs first fixes the delegate's constructor
 * arguments, and later calls reuse that delegate until onDestroy clears it. The lifecycle hooks do
 * nothing while no delegate exists, so getImmersionBar must be called before they have any effect.
 * Every method first offers the call to PatchProxy and returns early when a patch reports that it
 * handled it.
 */
package com.mivaro.mobile.lsy.base.immersionbar;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 沉浸式管理类.
 *
 */
public final class ImmersionBarFragment extends Fragment {
    /**
     * Patch hook that PatchProxy.proxy consults at the top of every method; when it reports
     * isSupported, the patched result replaces the body below.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private ImmersionDelegate immersionDelegate;

    public ImmersionBar getImmersionBar(Object obj) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 10215, new Class[]{Object.class}, ImmersionBar.class);
        if (proxyResult.isSupported) {
            return (ImmersionBar) proxyResult.result;
        }
        // Arguments only matter on the first call; e.g. calling with objA and then objB returns
        // the bar built for objA both times.
        if (immersionDelegate == null) {
            immersionDelegate = new ImmersionDelegate(obj);
        }
        return immersionDelegate.get();
    }

    public ImmersionBar getImmersionBar(Activity activity, Dialog dialog) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{activity, dialog}, this, changeQuickRedirect, false, 10216, new Class[]{Activity.class, Dialog.class}, ImmersionBar.class);
        if (proxyResult.isSupported) {
            return (ImmersionBar) proxyResult.result;
        }
        // Shares the same field as the Object overload, so mixing the overloads still yields
        // whichever delegate was created first.
        if (immersionDelegate == null) {
            immersionDelegate = new ImmersionDelegate(activity, dialog);
        }
        return immersionDelegate.get();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 10217, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityCreated(savedInstanceState);
        // Skipped when getImmersionBar was never called; otherwise the delegate receives the
        // fragment's current configuration.
        if (immersionDelegate != null) {
            immersionDelegate.onActivityCreated(getResources().getConfiguration());
        }
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10218, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
        if (immersionDelegate != null) {
            immersionDelegate.onResume();
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10219, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        if (immersionDelegate != null) {
            // The field is nulled after destroying so a later getImmersionBar on this fragment
            // builds a fresh delegate instead of returning the destroyed one.
            immersionDelegate.onDestroy();
            immersionDelegate = null;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (PatchProxy.proxy(new Object[]{newConfig}, this, changeQuickRedirect, false, 10220, new Class[]{Configuration.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onConfigurationChanged(newConfig);
        if (immersionDelegate != null) {
            immersionDelegate.onConfigurationChanged(newConfig);
        }
    }
}
