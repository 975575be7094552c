/*
 * Builds fixed path strings under the external storage directory returned by Environment; no
 * directory is created or checked here. Two roots are used, shopapp.store and shopappe.store, and
 * networkCacheDirectory is built on cacheDirectory. Each method first offers the call to
 * PatchProxy with changeQuickRedirect and returns the patched result when it is accepted.
 */
package com.mivaro.mobile.psc.common.utils;

import android.os.Environment;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class Paths {
    public Paths() {
    }

    public static String networkCacheDirectory() {
        // Nests inside the image directory, so the result ends in /shopapp.store/image/cache.
        return PatchProxy.isSupport(new Object[0], (Object)null, changeQuickRedirect, true, 32943, new Class[0], String.class)?(String)PatchProxy.accessDispatch(new Object[0], (Object)null, changeQuickRedirect, true, 32943, new Class[0], String.class):cacheDirectory() + "/cache";
    }

    public static String networkDirectory() {
        // Root of the shopapp.store paths; the path from cacheDirectory sits below it.
        return PatchProxy.isSupport(new Object[0], (Object)null, changeQuickRedirect, true, 32944, new Class[0], String.class)?(String)PatchProxy.accessDispatch(new Object[0], (Object)null, changeQuickRedirect, true, 32944, new Class[0], String.class):Environment.getExternalStorageDirectory() + "/shopapp.store";
    }

    public static String cacheDirectory() {
        return PatchProxy.isSupport(new Object[0], (Object)null, changeQuickRedirect, true, 32945, new Class[0], String.class)?(String)PatchProxy.accessDispatch(new Object[0], (Object)null, changeQuickRedirect, true, 32945, new Class[0], String.class):Environment.getExternalStorageDirectory() + "/shopapp.store/image";
    }

    public static String cacheDirectorye() {
        // Uses the shopappe.store root, as exceptionDirectory does, not the shopapp.store root of
        // the other three methods.
        return PatchProxy.isSupport(new Object[0], (Object)null, changeQuickRedirect, true, 32946, new Class[0], String.class)?(String)PatchProxy.accessDispatch(new Object[0], (Object)null, changeQuickRedirect, true, 32946, new Class[0], String.class):Environment.getExternalStorageDirectory() + "/shopappe.store/store_image";
    }

    public static String exceptionDirectory() {
        return PatchProxy.isSupport(new Object[0], (Object)null, changeQuickRedirect, true, 32947, new Class[0], String.class)?(String)PatchProxy.accessDispatch(new Object[0], (Object)null, changeQuickRedirect, true, 32947, new Class[0], String.class):Environment.getExternalStorageDirectory() + "/shopappe.store/exception";
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
