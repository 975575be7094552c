/*
 * Estimates the server's current time from the last server time seen. The setters store a server
 * time string together with the monotonic elapsedRealtime at that moment. getSyncServerTime parses
 * the stored string and adds the time elapsed since then. isNeedSync asks for a new sync when none
 * has happened or the last one is more than five minutes old. The two-argument setter and the
 * getter also report to the configured callback.
 */
package com.mivaro.mobile.epa.NetworkKits.net.util;

import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.mivaro.mobile.epa.NetworkKits.net.NetKitApplication;
import com.mivaro.mobile.epa.NetworkKits.net.other.NetkitConfig;
import com.mivaro.mobile.epa.NetworkKits.net.other.TimeUtil;

import java.util.Date;

/**
 * FileName:SyncServerTimeUtil.
 * Description: 服务器时间同步
 */
public class SyncServerTimeUtil {
	// 服务器时间记录
	private volatile static String serverTime;
	// 上次同步的系统时间记录
	private volatile static long syncTime;
	// 服务器时间是否同步
	private volatile static boolean isSync = false;
	// 重置时间间隔
	private final static int RESET_SYNC_TIME = 300000;

	/**
	 * URL of the last sync, used only in callback messages; only the two-argument setter updates
	 * it.
	 */
	private static String mUrl = "";

    /**
     * 设置服务端时间
     * @param serverTime 服务端时间
     */
    @Deprecated
	public static synchronized void setServerTime(String serverTime) {
    	// An empty value is ignored, so any earlier sync stays in effect.
    	if(TextUtils.isEmpty(serverTime) == false){
	    	SyncServerTimeUtil.isSync = true;
	        SyncServerTimeUtil.serverTime = serverTime;
	        // elapsedRealtime is monotonic, so later changes to the device wall clock do not shift
	        // the estimate.
	        syncTime = SystemClock.elapsedRealtime();
    	}
    }

    /**
     * 设置服务端时间
     * @param serverTime 服务端时间
     */
    public static synchronized void setServerTime(String serverTime, String url) {
    	if(TextUtils.isEmpty(serverTime) == false){
    		SyncServerTimeUtil.isSync = true;
    		SyncServerTimeUtil.mUrl = url;
	        SyncServerTimeUtil.serverTime = serverTime;
	        syncTime = SystemClock.elapsedRealtime();

			// The callback is notified only after all sync state has been updated.
			NetKitApplication.INetKitCallback netKitCallback = NetkitConfig.getConfigNetwork().getNetKitCallback();
            if (netKitCallback != null) {
                netKitCallback.onMsgUpdate("NET_LOG_MODE", "setServerTime url: "
                        + url + ", serverTime: " + serverTime);
            }
    	}
    }

    /**
     * 同步
     * @return boolean
     */
    public static boolean isSync(){
    	return isSync;
    }

    /**
     * 判断是否需要同步
     * @return boolean
     */
	public static boolean isNeedSync() {
		// RESET_SYNC_TIME is 300000 ms, which is five minutes. A sync at 1,000,000 ms elapsed
		// stays valid until after 1,300,000 ms; at 1,300,001 ms this returns true.
		if (!isSync || (SystemClock.elapsedRealtime() - syncTime) > RESET_SYNC_TIME){
			return true;
        }

        return false;
	}
	
    /**
     * 获取服务器时间
     * @return date
     */
	public static synchronized Date getSyncServerTime() {
	    if(isSync) {
            Date curTime = new Date();
            // For example, if the stored server time parses to T and 90,000 ms have elapsed since
            // the sync, the result is T + 90,000.
            curTime.setTime(TimeUtil.formatGMTDate(serverTime).getTime() + (SystemClock.elapsedRealtime() - syncTime));
            Log.i("SyncServerTimeUtil", curTime.getTime() + "");

			NetKitApplication.INetKitCallback netKitCallback = NetkitConfig.getConfigNetwork().getNetKitCallback();
            if (netKitCallback != null) {
                netKitCallback.onMsgUpdate("NET_LOG_MODE", "getServerTime url: "
                        + mUrl + ", time: " + curTime.getTime());
            }

            return curTime;
        }
        // Without a sync, the device clock is returned.
        return new Date();
	}
}
