/*
 * Answers connectivity questions through ConnectivityManager's NetworkInfo, and finds a local IPv4
 * address by walking the device's network interfaces. The methods that take a context return
 * false, null or -1 for a null context instead of throwing. Each reads fresh state from the system
 * service on every call and keeps nothing between calls. The availability checks test
 * NetworkInfo.isAvailable rather than whether a connection is established. Every method first lets
 * PatchProxy.proxy supply a result and returns it when isSupported is true.
 */
package com.mivaro.mobile.psc.common.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;

/* 
 * 获取网络连接相关信息
 */
public class NetConnectionUtils {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Log tag for the availability messages that isNetworkConnected writes.
     */
    public static final String TAG = "NetConnectionUtils";

    /**
     * 判断是否有网络是否可用
     */
    public static boolean isNetworkConnected(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 32923, new Class[]{Context.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }

        if (context != null) {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // The active network is the one carrying default traffic. When it is null there is no
            // such network, and the method logs and returns false.
            NetworkInfo ni = manager.getActiveNetworkInfo();
            if (ni != null) {
                SuningLog.d(TAG, "---isAvailable---" + ni.isAvailable());
                return ni.isAvailable();

            } else {
                SuningLog.d(TAG, "---isAvailable---false");
                return false;
            }
        }
        return false;
    }

    /**
     * Returns null both for a null context and when there is no active network, so callers must
     * check for null.
     */
    public static NetworkInfo getActiveNetworkInfo(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 32924, new Class[]{Context.class}, NetworkInfo.class);
        if (result.isSupported) {
            return (NetworkInfo) result.result;
        }

        NetworkInfo ni = null;
        if (context != null) {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            ni = manager.getActiveNetworkInfo();
        }
        return ni;
    }

    /**
     * 判断WIFI网络是否可用
     */
    public static boolean isWifiConnected(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 32925, new Class[]{Context.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }

        if (context != null) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            // Looks up the Wi-Fi entry by type rather than the active network, so the result says
            // whether Wi-Fi is available, not whether it is the network in use. A device with no
            // Wi-Fi type yields null and therefore false.
            NetworkInfo mWiFiNetworkInfo = mConnectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if (mWiFiNetworkInfo != null) {
                return mWiFiNetworkInfo.isAvailable();
            }
        }
        return false;
    }

    /**
     * 判断GPRS网络是否可用
     */
    public static boolean isMobileConnected(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 32926, new Class[]{Context.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }

        if (context != null) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            // Same lookup as isWifiConnected but for the mobile type, so it reports availability
            // of mobile data even when another network is active.
            NetworkInfo mMobileNetworkInfo = mConnectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            if (mMobileNetworkInfo != null) {
                return mMobileNetworkInfo.isAvailable();
            }
        }
        return false;
    }


    /**
     * 获取当前网络连接的类型信息
     * <p><code>ConnectivityManager.TYPE_WIFI</code> WiFi网络</p>
     * <p><code>ConnectivityManager.TYPE_MOBILE</code> 移动网络</p>
     * <p><code>ConnectivityManager.TYPE_DUMMY</code> 虚拟网络连接类型</p>
     * <p><code>ConnectivityManager.TYPE_ETHERNET</code> 以太网络连接类型</p>
     * <p><code>ConnectivityManager.TYPE_MOBILE_DUN</code> 网络拨号连接类型，通过电脑拨号然后使用modem链接,验证和数据分析过程中，数据和计费信息之间的链接类型。 </p>
     * <p><code>ConnectivityManager.TYPE_MOBILE_HIPRI</code> 型号是一个网络，仅提供 ConnectivityManager类，寻址允许在特殊应用层连接。 </p>
     * <p><code>ConnectivityManager.TYPE_WIMAX</code> 全球互通微波接入连接类型（微波存取全球互通）</p>
     * <p><code>ConnectivityManager.TYPE_BLUETOOTH</code> 连接类型，通过蓝牙网络链接 </p>
     * <p><code>-1</code> 网络不可用</p>
     *
     * @return {@link Integer} 其中一种网络类型
     */
    public static int getConnectedType(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 32927, new Class[]{Context.class}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }

        if (context != null) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
            // An active network that is not available is reported as -1, the same as having no
            // network. Otherwise the raw ConnectivityManager type value is returned, such as
            // TYPE_WIFI for Wi-Fi.
            if (mNetworkInfo != null && mNetworkInfo.isAvailable()) {
                return mNetworkInfo.getType();
            }
        }
        return -1;
    }


    /**
     * 获取手机IP  如果有多个。返回任意一个
     */
    public static String getPhoneIp() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 32928, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }

        String ipAdress = "";
        try {
            // Interfaces and their addresses are visited in the order the platform lists them, and
            // the first non-loopback IPv4 address wins. With several interfaces up, which one is
            // chosen depends only on that order. IPv6 addresses are skipped.
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface networkInterface = en.nextElement();
                for (Enumeration<InetAddress> enIP = networkInterface.getInetAddresses(); enIP.hasMoreElements(); ) {
                    InetAddress inetAddress = enIP.nextElement();
                    if (!inetAddress.isLoopbackAddress() && (inetAddress instanceof Inet4Address)) {
                        ipAdress = inetAddress.getHostAddress().toString();
                        return ipAdress;
                    }
                }
            }
        } catch (Exception ex) {
        }
        // Reached with "" when no address qualifies or when enumeration throws, for example a
        // SocketException or a null interface list. The exception is swallowed.
        return ipAdress;
    }
}
