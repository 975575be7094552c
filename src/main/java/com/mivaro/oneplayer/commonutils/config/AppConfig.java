/*
 * Keeps process-wide settings in static fields: device and user identity, versions, channel,
 * region and a map of registered AppInfo entries keyed by app id. registerAppInfo stores an entry
 * and makes its id current. The plt, platform and mipChannel getters look up that current id, and
 * give null when no id is set or no entry matches. The environment takes the build value when the
 * class loads, and setEnvironment can replace it. The location getters use the newest last-known
 * fix from enabled providers and give "" without one; several getters ignore their Context
 * argument.
 */
package com.mivaro.oneplayer.commonutils.config;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.text.TextUtils;

import com.mivaro.oneplayer.commonutils.SdkBuildConfig;
import com.mivaro.oneplayer.utils.device.DeviceInfo;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * app配置
 */
public class AppConfig {
    private static String uuid;
    private static String channel;
    private static String deviceId;
    private static String region;
    private static String userToken;
    private static String currentAppId;
    private static String sdkVersion;
    private static String extraInfo;
    private static String appVersion;
    /**
     * Kept as the very list passed to setAppIds, so later changes the caller makes to it show
     * through getAppIds.
     */
    private static ArrayList<String> appIds;
    /** The video that plays now, as the play statistics last saw it start. */
    private static long currentVideoId;
    private static String extraParam;
    /**
     * Keyed by app id; registering a second AppInfo with the same id replaces the first.
     */
    private static HashMap<String, AppInfo> appInfos = new HashMap<>();
    /**
     * Matched exactly against "sit", "prd" and "xg"; any other value, null included, makes isSit,
     * isPrd and isXg all false.
     */
    private static String environment;

    public static void setCurrentVideoId(long videoId) {
        currentVideoId = videoId;
    }

    public static String getCurrentAppId() {
        return currentAppId;
    }

    public static void registerAppInfo(AppInfo appInfo) {
        // A null entry or one with an empty id is dropped silently, and the current id stays as it
        // was.
        if (appInfo != null && !TextUtils.isEmpty(appInfo.getAppId())) {
            // The last valid entry registered becomes current, so registering A then B leaves B
            // current even though A can still be looked up by getAppKeyById.
            currentAppId = appInfo.getAppId();
            appInfos.put(appInfo.getAppId(), appInfo);
        }
    }

    public static boolean isSit() {
        return "sit".equals(environment);
    }

    public static boolean isPrd() {
        return "prd".equals(environment);
    }

    public static boolean isXg() {
        return "xg".equals(environment);
    }

    public static void setEnvironment(String environment) {
        AppConfig.environment = environment;
    }

    public AppConfig() {
    }

    public static String getSdkVersion(Context context) {
        return sdkVersion;
    }

    public static void setSdkVersion(String sdkVersion) {
        AppConfig.sdkVersion = sdkVersion;
    }

    public static String getAppVersion(Context context) {
        return appVersion;
    }

    public static String getCurrentAppPlt(Context context) {
        if (TextUtils.isEmpty(currentAppId)) {
            return null;
        } else {
            AppInfo info = appInfos.get(currentAppId);
            return info != null ? info.getAppPlt() : null;
        }
    }

    /**
     * Unlike the current-app getters, this looks up any registered id; a null or empty id or an
     * unregistered one gives null.
     */
    public static String getAppKeyById(String appId) {
        if (TextUtils.isEmpty(appId)) {
            return null;
        } else {
            AppInfo info = appInfos.get(appId);
            return info != null ? info.getAppKey() : null;
        }
    }

    public static void setAppVersion(String appVersion) {
        AppConfig.appVersion = appVersion;
    }

    public static void setAppIds(ArrayList<String> appIds) {
        AppConfig.appIds = appIds;
    }

    public static ArrayList<String> getAppIds() {
        return appIds;
    }

    public static String getUuid(Context context) {
        return uuid;
    }

    public static void setUuid(String uuid) {
        AppConfig.uuid = uuid;
    }

    public static String getChannel(Context context) {
        return channel;
    }

    public static void setChannel(String channel) {
        AppConfig.channel = channel;
    }

    /**
     * May name an id no AppInfo was registered for; the plt, platform and mipChannel getters then
     * return null.
     */
    public static void setCurrentAppId(String currentAppId) {
        AppConfig.currentAppId = currentAppId;
    }

    public static String getCurrentPlatform(Context context) {
        if (TextUtils.isEmpty(currentAppId)) {
            return null;
        } else {
            AppInfo info = appInfos.get(currentAppId);
            return info != null ? info.getPlatform() : null;
        }
    }

    public static String getCurrentMipChannel(Context context) {
        if (TextUtils.isEmpty(currentAppId)) {
            return null;
        } else {
            AppInfo info = appInfos.get(currentAppId);
            return info != null ? info.getMipChannel() : null;
        }
    }

    public static String getDeviceId(Context context) {
        return deviceId;
    }

    public static void setDeviceId(String deviceId) {
        AppConfig.deviceId = deviceId;
    }

    public static String getRegion(Context context) {
        return region;
    }

    public static void setRegion(String region) {
        AppConfig.region = region;
    }

    public static String getUserToken(Context context) {
        return userToken;
    }

    public static void setUserToken(String userToken) {
        AppConfig.userToken = userToken;
    }

    public static String getExtraParam() {
        return extraParam;
    }

    public static void setExtraParam(String extraParam) {
        AppConfig.extraParam = extraParam;
    }

    public static void setExtraInfo(String extraInfo) {
        AppConfig.extraInfo = extraInfo;
    }

    static {
        // Runs once when the class loads, so isSit, isPrd and isXg follow the build value until
        // setEnvironment is called.
        environment = SdkBuildConfig.ENVIRONMENT;
    }

    /** Latitude of the device's last known location, "" when none is known or may be read. */
    public static String getLatitude(Context context) {
        Location location = getLastKnownLocation(context);
        return location == null ? "" : String.valueOf(location.getLatitude());
    }

    /**
     * Same lookup as getLatitude, so the two can come from different fixes if a newer one arrives
     * between the calls.
     */
    public static String getLongitude(Context context) {
        Location location = getLastKnownLocation(context);
        return location == null ? "" : String.valueOf(location.getLongitude());
    }

    /** Accuracy of the last known location in metres, "" when none is known. */
    public static String getAccuracy(Context context) {
        Location location = getLastKnownLocation(context);
        return location == null ? "" : String.valueOf(location.getAccuracy());
    }

    /** The network operator the device is on, "" when none. */
    public static String getOrg(Context context) {
        // Without a context this gives "" instead of asking DeviceInfo.
        return context == null ? "" : DeviceInfo.getCarrier(context);
    }

    /** The newest fix any enabled provider holds, when the app may read the location. */
    private static Location getLastKnownLocation(Context context) {
        // Either the fine or the coarse permission is enough; with neither, or with no context, no
        // provider is asked.
        if (context == null
                || (context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)) {
            return null;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return null;
        }
        Location newest = null;
        // getProviders(true) lists enabled providers only, so a disabled provider's cached fix is
        // never considered.
        for (String provider : manager.getProviders(true)) {
            try {
                Location location = manager.getLastKnownLocation(provider);
                // Newer means a larger getTime; on a tie the provider seen first keeps its fix.
                if (location != null && (newest == null || location.getTime() > newest.getTime())) {
                    newest = location;
                }
            } catch (SecurityException e) {
                // the permission was taken back meanwhile: this provider's fix is not readable
            }
        }
        // Null when no enabled provider holds a fix, which the public getters turn into "".
        return newest;
    }
}
