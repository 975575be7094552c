/*
 * Keeps one SysData describing the app, device and user, and persists it through CacheStore. The
 * constructor seeds user fields from cached values and creates a session id and a one-time "fst"
 * value. Each setter changes the in-memory field, usually writes the cache too, and sets dirty.
 * getSysData fills device and app fields once, while osVersion is empty, and refreshes visitor id,
 * network and UTM data on every call. It writes the whole object as JSON under "sys_data" only
 * when dirty.
 */
package com.mivaro.sastatistics.tools;

import android.content.ContentResolver;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.mivaro.sastatistics.entity.SysData;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

/**
 * SysDataManager handles system data collection and management.
 * Uses SysInformation for comprehensive device information.
 */
public final class SysDataManager {
    private static SysDataManager instance;
    private static final Object lock = new Object();

    private Context context;
    private CacheStore cacheStore;
    private SysInformation deviceInfo;
    private ConfigManager configManager;

    private SysData sysData;
    /**
     * Starts true so the first getSysData call stores the JSON; every setter sets it again.
     */
    private boolean dirty = true;

    private SysDataManager(Context context) {
        this.context = context;
        this.cacheStore = CacheStore.getInstance(context);
        this.deviceInfo = SysInformation.getInstance(context);
        this.configManager = ConfigManager.getInstance(context);

        // Initialize SysData
        this.sysData = new SysData();
        // Each field starts from its cached value; clientType defaults to "android" and loginType
        // to "G".
        sysData.clientType = cacheStore.get("clientType", "android");
        sysData.downloadChannel = cacheStore.get("downloadChannel", "");
        sysData.downloadIp = cacheStore.get("ip", "");
        // visitorId is set only in getSysData, so the first session id is built from whatever a
        // new SysData holds in that field.
        sysData.sessionId = generateSessionId();
        sysData.locationCity = cacheStore.get("city", "");
        sysData.loginType = cacheStore.get("landType", "G");
        sysData.loginUserName = cacheStore.get("loginName", "");
        sysData.location = cacheStore.get("latitudeAlongitude", "");
        sysData.memberId = cacheStore.get("memberID", "");
        sysData.locationProvince = cacheStore.get("province", "");
        sysData.reservedField5 = "";
        sysData.extend = new HashMap<>();

        String fst = cacheStore.get("fst", "");
        // fst is generated once and cached, so later launches reuse the stored value.
        if (TextUtils.isEmpty(fst)) {
            fst = AntiCheatHelper.generateFst();
            cacheStore.put("fst", fst);
        }
        sysData.extend.put("fst", fst);
    }

    public static SysDataManager getInstance(Context context) {
        synchronized (lock) {
            if (instance == null) {
                instance = new SysDataManager(context.getApplicationContext());
            }
        }
        return instance;
    }

    /**
     * Concatenates the current millis, a six-digit random number from 100000 to 999998 and the
     * visitor id, then digests the string. For example, millis 1000 and random 234567 with no
     * visitor id digest "1000234567".
     */
    private String generateSessionId() {
        String deviceId = sysData.visitorId;
        String s = String.valueOf(new Random().nextInt(899999) + 100000);
        s = String.valueOf(System.currentTimeMillis()) + s;
        return AntiCheatHelper.digest(s + (TextUtils.isEmpty(deviceId) ? "" : deviceId));
    }

    /**
     * Tracks the app version in Settings.System under the package name and returns a code. On the
     * first call for this cache it returns "N" when no setting exists, "F" when the setting equals
     * the current version, and "S" otherwise. On later calls it returns "U" when they differ,
     * which also rewrites the setting, and "-" when they match. Any throwable is logged, and the
     * code set so far, or "", is returned.
     */
    private String getUserVersion() {
        String version = "";
        try {
            ContentResolver resolver = context.getContentResolver();
            String uri = context.getPackageName();
            String userVersionName = Settings.System.getString(resolver, uri);
            String oldVersion = deviceInfo.getAppVersionName();
            // isFirstIn is cleared before the Settings write, so a throw there still ends
            // first-run handling.
            boolean isFirstIn = cacheStore.get("isFirstIn", true);
            if (isFirstIn) {
                cacheStore.put("isFirstIn", false);
                if (TextUtils.isEmpty(userVersionName)) {
                    version = "N";
                } else if (userVersionName.equals(oldVersion)) {
                    version = "F";
                } else {
                    version = "S";
                }
                Settings.System.putString(resolver, uri, oldVersion);
            } else if (!oldVersion.equals(userVersionName)) {
                version = "U";
                Settings.System.putString(resolver, uri, oldVersion);
            } else {
                version = "-";
            }
        } catch (Throwable e) {
            Logger.error("StatisticsSystem", "user version throwable " + e.toString());
        }
        return version;
    }

    private static String nullToEmpty(String s) {
        return s == null ? "" : s;
    }

    public final void refreshSessionId() {
        Logger.info("StatisticsSystem", "update session id ");
        dirty = true;
        sysData.sessionId = generateSessionId();
    }

    public final void setClientType(String value) {
        dirty = true;
        sysData.clientType = nullToEmpty(value);
        cacheStore.put("clientType", nullToEmpty(value));
    }

    public final void setLocation(String province, String city, String address, String regionId,
                                   String latitude, String longitude) {
        dirty = true;
        // City, address and region join as city*addressRegion; for example, "X", "Y", "7" give
        // "X*Y7". A null part becomes "null", and the coordinates join with ";".
        String mixAddress = city + "*" + address + regionId;
        String latAndLon = latitude + ";" + longitude;
        sysData.locationCity = mixAddress;
        sysData.locationProvince = nullToEmpty(province);
        sysData.location = latAndLon;
        cacheStore.save("city", mixAddress);
        cacheStore.save("province", nullToEmpty(province));
        cacheStore.save("latitudeAlongitude", latAndLon);
        cacheStore.commit();
    }

    public final void setExtend(Map<String, String> map) {
        // A null or empty map changes nothing and leaves dirty as it is; otherwise incoming keys
        // overwrite same-named extend entries.
        if (map == null || map.isEmpty()) return;
        dirty = true;
        sysData.extend.putAll(map);
    }

    public final void setUtmParameter(String... params) {
        if (params == null || params.length == 0) {
            Logger.warn("StatisticsSystem", "UtmParameter is empty!");
            return;
        }
        StringBuilder sb = new StringBuilder();
        // Empty or null parts still keep their "*@*" separator, so ("a", null, "c") gives
        // "a*@**@*c" and positions stay fixed.
        for (int i = 0; i < params.length; i++) {
            if (!TextUtils.isEmpty(params[i])) {
                sb.append(params[i]);
            }
            if (i < params.length - 1) {
                sb.append("*@*");
            }
        }
        Logger.info("StatisticsSystem", "UtmParameter is " + sb.toString());
        cacheStore.save("utmParameter", sb.toString());
        // The save time lets getSysData drop the parameter after 24 hours.
        cacheStore.save("utmTime", System.currentTimeMillis());
        cacheStore.commit();
    }

    public final SysData getSysData() {
        // An empty osVersion marks the one-time fill as not yet done; the block runs again on a
        // later call if osVersion stays empty.
        if (TextUtils.isEmpty(sysData.osVersion)) {
            sysData.appName = deviceInfo.getAppName();
            String versionName = deviceInfo.getAppVersionName();
            sysData.appVersion = versionName;

            String oldVersionName = cacheStore.get("versionName", "");
            // On a version change the old name becomes both previousVersionName and earlyVersion.
            // For example, cached "1.0" and current "1.1" give earlyVersion "1.0", and later calls
            // read "1.0" back from previousVersionName.
            if (!versionName.equals(oldVersionName)) {
                cacheStore.save("previousVersionName", oldVersionName);
                cacheStore.save("versionName", versionName);
            } else {
                oldVersionName = cacheStore.get("previousVersionName", "");
            }
            sysData.earlyVersion = oldVersionName;
            sysData.os = "android";
            sysData.osVersion = SysInformation.getOsVersion();
            sysData.model = SysInformation.getDeviceModel();

            SysInformation.CarrierInfo carrierInfo = deviceInfo.getCarrierInfo();
            sysData.carrier = carrierInfo.carrier;
            sysData.screenResolution = deviceInfo.getResolution();
            sysData.adId = deviceInfo.getAndroidId();
            sysData.reservedField3 = getUserVersion();

            // Extend fields
            Map<String, String> extend = sysData.extend;

            // Hardware values are read from the cache and measured only when the cached value is
            // empty, then saved.
            String cpuType = cacheStore.get("cpumodel", "");
            if (TextUtils.isEmpty(cpuType)) {
                cpuType = SysInformation.getCpuModel();
                cacheStore.save("cpumodel", cpuType);
            }

            String cpuFreq = cacheStore.get("cpufreq", "");
            if (TextUtils.isEmpty(cpuFreq)) {
                cpuFreq = SysInformation.getCpuFreq();
                cacheStore.save("cpufreq", cpuFreq);
            }

            String totalRam = cacheStore.get("ram", "");
            if (TextUtils.isEmpty(totalRam)) {
                totalRam = SysInformation.getRamSize();
                cacheStore.save("ram", totalRam);
            }

            String totalRom = cacheStore.get("rom", "");
            if (TextUtils.isEmpty(totalRom)) {
                totalRom = SysInformation.getStorageSize();
                cacheStore.save("rom", totalRom);
            }

            // imeiID may still be empty here; the visitor id step below puts a freshly read IMEI
            // into imei_id.
            String imeiId = cacheStore.get("imeiID", "");
            String macId = cacheStore.get("mac", "");

            // The MAC is read only when none is cached and deviceInfo.isWifiEnabled2() is true;
            // otherwise an empty value is sent.
            if (TextUtils.isEmpty(macId) && deviceInfo.isWifiEnabled2()) {
                macId = SysInformation.getMacAddress();
                cacheStore.save("mac", macId);
            }

            extend.put("cpufreq", cpuFreq);
            extend.put("cpumodel", cpuType);
            extend.put("rom", totalRom);
            extend.put("ram", totalRam);
            extend.put("Android_id", sysData.adId);
            extend.put("imei_id", imeiId);
            extend.put("appkey", configManager.getAppKey());
            extend.put("mac", macId);
            extend.put("v", "3.3.5");
            extend.put("brand", Build.BRAND);
            extend.put("ad_clntid", deviceInfo.getDeviceId());

            this.sysData.extend.put("imid", carrierInfo.imid);
            this.sysData.extend.put("icid", carrierInfo.icid);

            cacheStore.commit();
        }

        // Visitor ID: IMEI or fallback
        SysData sd = this.sysData;
        // The visitor id comes from the cached IMEI first, then from a freshly read IMEI, which is
        // cached and copied into extend. Failing both, it uses the device id, which is not cached
        // and so is read again on each call.
        String vid = cacheStore.get("imeiID", "");
        if (TextUtils.isEmpty(vid)) {
            vid = deviceInfo.getImei();
            if (!TextUtils.isEmpty(vid)) {
                cacheStore.put("imeiID", vid);
                this.sysData.extend.put("imei_id", vid);
            } else {
                vid = deviceInfo.getDeviceId();
            }
        }
        sd.visitorId = vid;

        // Network type
        sd.network = deviceInfo.getNetworkType();

        // UTM parameter (24h validity)
        long utmSaveTime = cacheStore.get("utmTime", 0L);
        // 86400000 ms is 24 hours. With no saved utmTime the default 0 makes the age exceed that
        // limit, which gives "".
        sd.utmParameter = System.currentTimeMillis() - utmSaveTime > 86400000L
                ? "" : cacheStore.get("utmParameter", "");

        Logger.info("StatisticsSystem", "is it updated sys data to sp ? " + dirty);
        // The flag is cleared before the write, and only setter changes or the initial true value
        // cause a write.
        if (dirty) {
            dirty = false;
            cacheStore.put("sys_data", GsonUtils.toJson(sysData));
        }

        return sysData;
    }

    public final void setDownloadChannel(String val) {
        dirty = true;
        sysData.downloadChannel = nullToEmpty(val);
        cacheStore.put("downloadChannel", nullToEmpty(val));
    }

    public final void setDownloadIp(String val) {
        dirty = true;
        sysData.downloadIp = nullToEmpty(val);
        cacheStore.put("ip", nullToEmpty(val));
    }

    public final boolean isVersionChanged() {
        // Compares the current version with the cached versionName, which getSysData's one-time
        // fill saves.
        String version = cacheStore.get("versionName", "");
        return !deviceInfo.getAppVersionName().equals(version);
    }

    public final void setLoginType(String val) {
        Logger.info("StatisticsSystem", "login type =" + val);
        String ordinaryType = "G";
        // Anything other than exactly "R", null included, is stored as "G".
        if (!TextUtils.equals(val, "R")) {
            val = ordinaryType;
        }
        dirty = true;
        sysData.loginType = val;
        cacheStore.put("landType", val);
    }

    public final void setLoginUserName(String val) {
        dirty = true;
        setLoginType("R");
        sysData.loginUserName = nullToEmpty(val);
        cacheStore.put("loginName", nullToEmpty(val));
    }

    public final void setMemberId(String val) {
        dirty = true;
        sysData.memberId = nullToEmpty(val);
        cacheStore.put("memberID", nullToEmpty(val));
    }

    public final void setEarlyVersion(String val) {
        dirty = true;
        sysData.earlyVersion = nullToEmpty(val);
        // Also overwrites the previousVersionName cache entry that getSysData reads for
        // earlyVersion.
        cacheStore.put("previousVersionName", nullToEmpty(val));
    }

    public final void setReservedField5(String val) {
        dirty = true;
        // Kept only in memory; it reaches storage with the next sys_data write.
        sysData.reservedField5 = nullToEmpty(val);
    }

    public final void setYxTokenId(String val) {
        dirty = true;
        // Stored only in extend, under "yxtokenid", with no cache key of its own.
        sysData.extend.put("yxtokenid", nullToEmpty(val));
    }
}
