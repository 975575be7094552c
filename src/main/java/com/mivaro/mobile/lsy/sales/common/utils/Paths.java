/*
 * Builds absolute path strings under the external storage root for image caches, network data and
 * exception files. Two roots are used: "retailapp.store" and "retailappe.store".
 * networkCacheDirectory is built on top of cacheDirectory. The methods only return strings and
 * create no directories.
 */
package com.mivaro.mobile.lsy.sales.common.utils;

import android.os.Environment;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class Paths {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Nests under the image cache, giving "<external root>/retailapp.store/image/cache".
     */
    public static String networkCacheDirectory() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 19756, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return cacheDirectory() + "/cache";
    }

    public static String networkDirectory() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 19757, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // The File returned by Environment is turned into its path string by concatenation, so the
        // result has no trailing slash.
        return Environment.getExternalStorageDirectory() + "/retailapp.store";
    }

    public static String cacheDirectory() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 19758, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return Environment.getExternalStorageDirectory() + "/retailapp.store/image";
    }

    public static String cacheDirectorye() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 19759, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Uses the "retailappe.store" root, not "retailapp.store", so these images are kept apart
        // from those of cacheDirectory.
        return Environment.getExternalStorageDirectory() + "/retailappe.store/store_image";
    }

    public static String exceptionDirectory() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 19760, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Shares the "retailappe.store" root with cacheDirectorye.
        return Environment.getExternalStorageDirectory() + "/retailappe.store/exception";
    }
}
