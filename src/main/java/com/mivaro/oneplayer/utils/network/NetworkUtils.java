/*
 * Reads the active connection and the radios through ConnectivityManager, TelephonyManager and
 * WifiManager and reduces them to the player's type codes, names and detail lists. getNetworkType
 * does the classifying, and getNetworkName and getConnectionType only map its result onto a text
 * name and onto the ad request's numbering. Every call queries the system again. The only state is
 * userAgent, built once at class load. The Wi-Fi and cell lists come back empty, never null, when
 * the system refuses or has nothing to report.
 */
package com.mivaro.oneplayer.utils.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.CellInfo;
import android.telephony.CellInfoGsm;
import android.telephony.CellInfoLte;
import android.telephony.CellInfoWcdma;
import android.telephony.TelephonyManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The device's network as the player reports it. Types: 0 none, 1 Wi-Fi, 2 2G, 3 3G, 4 4G,
 * 5 5G, 6 other. Calls the system refuses (missing permission) answer as if nothing were known.
 */
public class NetworkUtils {
    public static final int TYPE_NONE = 0;
    public static final int TYPE_WIFI = 1;
    public static final int TYPE_2G = 2;
    public static final int TYPE_3G = 3;
    public static final int TYPE_4G = 4;
    public static final int TYPE_5G = 5;
    public static final int TYPE_OTHER = 6;

    /**
     * The string is built once from the OS release and the model, for example "OnePlayer/1.5.9
     * (Linux; Android 13; M)" on model M. It is public and not final, so it can be replaced.
     */
    public static String userAgent = "OnePlayer/1.5.9 (Linux; Android " + Build.VERSION.RELEASE + "; " + Build.MODEL + ")";

    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // This is null when there is no connectivity service or no active network.
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static boolean isConnected(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    public static boolean isWifi(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public static boolean isMobile(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    public static int getNetworkType(Context context) {
        NetworkInfo info = activeNetwork(context);
        // Being disconnected is checked first, so a network that is present but not connected
        // counts as none.
        if (info == null || !info.isConnected()) {
            return TYPE_NONE;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return TYPE_WIFI;
        }
        // Anything that is neither Wi-Fi nor mobile, such as Ethernet, counts as other.
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return TYPE_OTHER;
        }
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return TYPE_2G;
            case TelephonyManager.NETWORK_TYPE_LTE:
                return TYPE_4G;
            case TelephonyManager.NETWORK_TYPE_NR:
                return TYPE_5G;
            // The default takes every mobile subtype not listed above, including UMTS, HSPA, EVDO
            // and an unknown subtype, so an unrecognised radio reports as 3G.
            default:
                return TYPE_3G;
        }
    }

    public static String getNetworkName(Context context) {
        // Every type gets a name here, and any value outside the switch reads as "other".
        switch (getNetworkType(context)) {
            case TYPE_WIFI:
                return "wifi";
            case TYPE_2G:
                return "2g";
            case TYPE_3G:
                return "3g";
            case TYPE_4G:
                return "4g";
            case TYPE_5G:
                return "5g";
            case TYPE_NONE:
                return "none";
            default:
                return "other";
        }
    }

    /**
     * The connection type of an ad request: 0 unknown, 2 Wi-Fi, 3 cellular of unknown
     * generation, 4 2G, 5 3G, 6 4G, 7 5G.
     */
    public static int getConnectionType(Context context) {
        // The same type becomes the ad numbering, for example TYPE_4G 4 becomes 6 and TYPE_WIFI 1
        // becomes 2. TYPE_OTHER maps to 3, and TYPE_NONE falls to the default 0.
        switch (getNetworkType(context)) {
            case TYPE_WIFI:
                return 2;
            case TYPE_2G:
                return 4;
            case TYPE_3G:
                return 5;
            case TYPE_4G:
                return 6;
            case TYPE_5G:
                return 7;
            case TYPE_OTHER:
                return 3;
            default:
                return 0;
        }
    }

    private static TelephonyManager telephony(Context context) {
        // This can be null on a device without telephony, and the callers check for that.
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    /** MCC and MNC of the network operator, "" when unknown. */
    public static String getNetworkOperator(Context context) {
        TelephonyManager tm = telephony(context);
        // The value is the MCC followed by the MNC as digits, and it can be empty when the phone
        // is not registered.
        String operator = tm == null ? null : tm.getNetworkOperator();
        return operator == null ? "" : operator;
    }

    public static String getOperatorName(Context context) {
        TelephonyManager tm = telephony(context);
        String name = tm == null ? null : tm.getNetworkOperatorName();
        return name == null ? "" : name;
    }

    private static WifiManager wifi(Context context) {
        // The service is looked up on the application context rather than on the given one.
        return (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    public static String getMacAddress(Context context) {
        try {
            WifiManager wm = wifi(context);
            WifiInfo info = wm == null ? null : wm.getConnectionInfo();
            String mac = info == null ? null : info.getMacAddress();
            return mac == null ? "" : mac;
        } catch (SecurityException e) {
            return "";
        }
    }

    /** Signal level 0 to 4 of the Wi-Fi in use; 0 when not on Wi-Fi. */
    public static int getNetworkLevel(Context context) {
        // Testing isWifi first makes every non-Wi-Fi connection answer 0 without asking
        // WifiManager.
        if (!isWifi(context)) {
            return 0;
        }
        WifiManager wm = wifi(context);
        WifiInfo info = wm == null ? null : wm.getConnectionInfo();
        // With 5 levels, calculateSignalLevel maps the RSSI onto 0 to 4.
        return info == null ? 0 : WifiManager.calculateSignalLevel(info.getRssi(), 5);
    }

    public static List<WifiInfoDetail> getWifiInfoList(Context context) {
        List<WifiInfoDetail> list = new ArrayList<>();
        try {
            WifiManager wm = wifi(context);
            // These are the results of the last scan the system made; no new scan is started here.
            List<ScanResult> results = wm == null ? null : wm.getScanResults();
            if (results != null) {
                for (ScanResult result : results) {
                    list.add(new WifiInfoDetail(result.SSID, result.BSSID, result.level));
                }
            }
        } catch (SecurityException e) {
            // no location permission: no scan results
        }
        return list;
    }

    public static List<TowerInfoDetail> getTowerInfoList(Context context) {
        List<TowerInfoDetail> list = new ArrayList<>();
        try {
            TelephonyManager tm = telephony(context);
            // Only LTE, WCDMA and GSM cells are kept; other kinds in the list are skipped.
            List<CellInfo> cells = tm == null ? null : tm.getAllCellInfo();
            if (cells != null) {
                for (CellInfo cell : cells) {
                    if (cell instanceof CellInfoLte) {
                        CellInfoLte lte = (CellInfoLte) cell;
                        // For LTE the cell identity (CI) and tracking area code (TAC) go into the
                        // same cellId and areaCode slots that WCDMA and GSM fill with CID and LAC.
                        list.add(new TowerInfoDetail("lte", lte.getCellIdentity().getCi(), lte.getCellIdentity().getTac(),
                                lte.getCellSignalStrength().getLevel()));
                    } else if (cell instanceof CellInfoWcdma) {
                        CellInfoWcdma wcdma = (CellInfoWcdma) cell;
                        list.add(new TowerInfoDetail("wcdma", wcdma.getCellIdentity().getCid(), wcdma.getCellIdentity().getLac(),
                                wcdma.getCellSignalStrength().getLevel()));
                    } else if (cell instanceof CellInfoGsm) {
                        CellInfoGsm gsm = (CellInfoGsm) cell;
                        list.add(new TowerInfoDetail("gsm", gsm.getCellIdentity().getCid(), gsm.getCellIdentity().getLac(),
                                gsm.getCellSignalStrength().getLevel()));
                    }
                }
            }
        } catch (SecurityException e) {
            // no location permission: no cell list
        }
        return list;
    }
}
