/*
 * Base class for managers that keep an Android Context set by initialize and return private
 * SharedPreferences by name; release does nothing unless a subclass overrides it.
 */
package com.mivaro.mobile.yunxin.common.service.im.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public abstract class IManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    protected Context context;

    public void initialize(Context context) {
        this.context = context;
    }

    public void release() {
    }

    /**
     * Returns null until initialize has stored a non-null context; after that it returns the
     * MODE_PRIVATE preferences file with the given name.
     */
    public SharedPreferences getPreferences(String name) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{name}, this, changeQuickRedirect, false, 40964, new Class[]{String.class}, SharedPreferences.class);
        return proxy.isSupported ? (SharedPreferences) proxy.result : (this.context != null ? this.context.getSharedPreferences(name, Context.MODE_PRIVATE) : null);
    }
}
