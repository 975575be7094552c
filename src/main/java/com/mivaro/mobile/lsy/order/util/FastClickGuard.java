/*
 * Tells callers whether a click came less than 800 ms after the last accepted one. That time is
 * kept in a single static field shared by every caller in the process.
 */
package com.mivaro.mobile.lsy.order.util;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 文件描述：防连点工具类
 */
public class FastClickGuard {

    public static ChangeQuickRedirect changeQuickRedirect;
    // 上次点击时间
    private static long lastClickTime;

    /**
     * 判断是否快速点击
     *
     * @return 距上次点击不足800毫秒时返回true
     */
    public static boolean isFastClick() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], (Object) null, changeQuickRedirect, true, 18518, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        } else {
            long time = System.currentTimeMillis();
            long timeD = time - lastClickTime;
            // Only accepted clicks update lastClickTime, so rejected taps don't extend the window:
            // clicks at 0, 500 and 900 ms give false, true, false. A zero or negative gap counts
            // as a normal click.
            if (0 < timeD && timeD < 800) {
                return true;
            }
            lastClickTime = time;
            return false;
        }
    }
}
