/*
 * Reads the current display size in pixels from the context's resources and returns it as
 * {widthPixels, heightPixels}, so index 0 is the width and index 1 the height.
 */
package com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart1.util;

import android.content.Context;
import android.util.DisplayMetrics;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class ScreenUtil {
    public static ChangeQuickRedirect quickRedirect;

    public static int[] getScreenSize(Context context) {
        // This is a static call, so it passes no target object and a static flag of true; a
        // supported result replaces the measured size.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, quickRedirect, true, 23394, new Class[]{Context.class}, int[].class);
        if (proxy.isSupported) {
            return (int[]) proxy.result;
        }
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        return new int[]{displayMetrics.widthPixels, displayMetrics.heightPixels};
    }
}
