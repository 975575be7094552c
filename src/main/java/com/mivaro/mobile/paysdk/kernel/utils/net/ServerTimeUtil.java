/*
 * Estimates the server's current time from one stored server timestamp plus the monotonic time
 * that has passed since then, so later changes to the device clock do not shift it. setServerTime
 * stores the parsed GMT date and the elapsedRealtime reading together as shared static state.
 * getServerTime uses that state, but when isEpa is true it asks SyncServerTimeUtil instead, and
 * before any sync it returns the device clock.
 */
package com.mivaro.mobile.paysdk.kernel.utils.net;

import android.os.SystemClock;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.epa.NetworkKits.net.other.TimeUtil;
import com.mivaro.mobile.epa.NetworkKits.net.util.SyncServerTimeUtil;
import com.mivaro.mobile.paysdk.kernel.PayKernelApplication;

import java.util.Date;

public class ServerTimeUtil {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static Date serverDate = null;
    private static long uptimeAtSync = 0L;

    public static void setServerTime(String gmtTime) {
        if (changeQuickRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{gmtTime}, null, changeQuickRedirect, true, 26436, new Class[]{String.class}, Void.TYPE);
            if (result.isSupported) return;
        }
        // Null or empty input is ignored and any earlier sync is kept. If formatGMTDate yields
        // null, isServerTimeSynced reports false.
        if (!TextUtils.isEmpty(gmtTime)) {
            serverDate = TimeUtil.formatGMTDate(gmtTime);
            uptimeAtSync = SystemClock.elapsedRealtime();
        }

    }

    public static boolean isServerTimeSynced() {
        return serverDate != null && uptimeAtSync != 0L;
    }

    public static Date getServerTime() {
        if (changeQuickRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 26437, new Class[0], Date.class);
            if (result.isSupported) return (Date) result.result;
        }
        Object serverTime;
        if (PayKernelApplication.isEpa()) {
            serverTime = SyncServerTimeUtil.getSyncServerTime();
        } else if (isServerTimeSynced()) {
            // Example: synced at 12:00:00 server time with elapsedRealtime at 5000 ms; when
            // elapsedRealtime reads 65000 ms this returns 12:01:00.
            serverTime = new Date();
            // server time at sync plus the time elapsed since then
            ((Date) serverTime).setTime(serverDate.getTime() + (SystemClock.elapsedRealtime() - uptimeAtSync));
        } else {
            // Not yet synced, so the device clock is returned as is.
            serverTime = new Date();
        }

        return (Date) serverTime;
    }
}
