/*
 * Reports device connectivity from ConnectivityManager in three forms: a numeric class (none,
 * Wi‑Fi, mobile), a yes/no availability check, and a short label for the active network. Each
 * method defers to PatchProxy first and returns its result when supported. Otherwise a null
 * context yields the "none" answer: 0, false or null. getNetworkState and getNetType turn failures
 * into 0 or null rather than throwing.
 */
package com.mivaro.mobile.yunxin.common.utils.common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.State;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;

import java.util.Locale;

public class NetworkUtil {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Values that getNetworkState returns, although it returns the literals 0, 1 and 2 rather than
     * these names.
     */
    public final static int NETWORN_NONE = 0;
    public final static int NETWORN_WIFI = 1;
    public final static int NETWORN_MOBILE = 2;


    public static int getNetworkState(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 41303, new Class[]{Context.class}, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        } else if (context == null) {
            return 0;
        } else {
            int netState = 0;
            try {
                // "connectivity" is Context.CONNECTIVITY_SERVICE; a null manager throws inside the
                // try and the method returns 0.
                ConnectivityManager networkManager = (ConnectivityManager) context.getSystemService("connectivity");

                // Type 1 is ConnectivityManager.TYPE_WIFI. It is checked first, so Wi‑Fi wins when
                // both networks are up, and CONNECTING counts the same as CONNECTED.
                if (networkManager.getNetworkInfo(1) != null) {
                    State state = networkManager.getNetworkInfo(1).getState();
                    if (state == State.CONNECTED || state == State.CONNECTING) {
                        return 1;
                    }
                }

                // Type 0 is TYPE_MOBILE; it is reached only when Wi‑Fi is absent or not
                // connecting.
                NetworkInfo mobileInfo = networkManager.getNetworkInfo(0);
                if (mobileInfo != null) {
                    State state2 = mobileInfo.getState();
                    if (state2 == State.CONNECTED || state2 == State.CONNECTING) {
                        return 2;
                    }
                }
            } catch (Exception e) {
                return 0;
            }
            return netState;
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        boolean available = true;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 41304, new Class[]{Context.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        } else if (context == null) {
            return false;
        } else {
            try {
                ConnectivityManager mgr = (ConnectivityManager) context.getSystemService("connectivity");
                if (mgr != null) {
                    // A network of any type that is connected or connecting is enough; a null or
                    // empty array falls through to false.
                    NetworkInfo[] info = mgr.getAllNetworkInfo();
                    if (info != null) {
                        for (int i = 0; i < info.length; i++) {
                            if (info[i].getState() == State.CONNECTED || info[i].getState() == State.CONNECTING) {
                                return available;
                            }
                        }
                    }
                }
                // available starts as true and is cleared only here, after the scan finds nothing,
                // so an exception thrown before this line leaves it true.
                available = false;
            } catch (Exception e) {
            }
            return available;
        }
    }

    public static String getNetType(Context context) {
        NetworkInfo wifiInfo = null;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 41305, new Class[]{Context.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        } else if (context == null) {
            return null;
        } else {
            try {
                ConnectivityManager mgr = (ConnectivityManager) context.getSystemService("connectivity");
                if (mgr != null) {
                    wifiInfo = mgr.getActiveNetworkInfo();
                }
            } catch (Exception e) {
                SuningLog.e("getNetType", e);
            }
            // Needs an active network that is both available and connected; anything else gives
            // null.
            if (wifiInfo == null || !wifiInfo.isAvailable() || !wifiInfo.isConnected()) {
                return null;
            }
            // The English locale keeps lowercasing independent of the device language. A
            // non-mobile type returns "wifi" for wifi and "net" for anything else.
            String netKey = wifiInfo.getTypeName().toLowerCase(Locale.ENGLISH);
            if (!"mobile".equals(netKey) && !"mobile2".equals(netKey)) {
                return "wifi".equalsIgnoreCase(netKey) ? "wifi" : "net";
            } else {
                // For mobile networks the extra info string picks the label: "CMWAP" lowercases to
                // "cmwap" and gives "td-wap", while null or an unlisted value gives "net".
                netKey = wifiInfo.getExtraInfo();
                if (netKey != null) {
                    netKey = netKey.toLowerCase(Locale.ENGLISH);
                }
                if ("cmwap".equalsIgnoreCase(netKey)) {
                    return "td-wap";
                }
                if ("3gwap".equalsIgnoreCase(netKey) || "uniwap".equalsIgnoreCase(netKey)) {
                    return "w-wap";
                }
                if ("ctwap".equalsIgnoreCase(netKey)) {
                    return "c-wap";
                }
                return "net";
            }
        }
    }
}
