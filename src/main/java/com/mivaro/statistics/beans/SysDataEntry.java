/*
 * Carries thirty app, device, network, location and user values and turns them into an ordered
 * map, a JSON string or a debug listing. The constructor sets every value at once, and twelve
 * setters let the key, landType, location and user values change afterwards. getData is what both
 * toString and toLogString read, so the key names and their order are decided there alone. Each
 * null becomes an empty string on the way out, so the fields themselves may stay null.
 */
package com.mivaro.statistics.beans;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * The app, device, network, location and user fields that head every statistics upload, in the
 * order the service reads them from its storage.
 */
public class SysDataEntry {

    private String appKey;
    private String appVersionName;
    private String deviceType;
    private String manufacturer;
    private String systemVersion;
    private String deviceModel;
    private String deviceId;
    private String ip;
    private String province;
    private String city;
    private String connectType;
    private String networkProvider;
    private String userId;
    private String channel;
    private String sdkVersion;
    private String locationCode;
    private String resolution;
    private String appName;
    private String appVersionCode;
    private String packageName;
    private String systemName;
    private String root;
    private String apiLevel;
    private String longitude;
    private String latitude;
    private String country;
    private String street;
    private String userLevel;
    private String isSuper;
    private String landType;

    /**
     * Arguments map to fields by position in one row of thirty Strings, so two swapped arguments
     * still compile; callers must pass them in the field order above, and any of them may be null.
     */
    public SysDataEntry(String appKey, String appVersionName, String deviceType, String manufacturer, String systemVersion, String deviceModel, String deviceId, String ip, String province, String city, String connectType, String networkProvider, String userId, String channel, String sdkVersion, String locationCode, String resolution, String appName, String appVersionCode, String packageName, String systemName, String root, String apiLevel, String longitude, String latitude, String country, String street, String userLevel, String isSuper, String landType) {
        this.appKey = appKey;
        this.appVersionName = appVersionName;
        this.deviceType = deviceType;
        this.manufacturer = manufacturer;
        this.systemVersion = systemVersion;
        this.deviceModel = deviceModel;
        this.deviceId = deviceId;
        this.ip = ip;
        this.province = province;
        this.city = city;
        this.connectType = connectType;
        this.networkProvider = networkProvider;
        this.userId = userId;
        this.channel = channel;
        this.sdkVersion = sdkVersion;
        this.locationCode = locationCode;
        this.resolution = resolution;
        this.appName = appName;
        this.appVersionCode = appVersionCode;
        this.packageName = packageName;
        this.systemName = systemName;
        this.root = root;
        this.apiLevel = apiLevel;
        this.longitude = longitude;
        this.latitude = latitude;
        this.country = country;
        this.street = street;
        this.userLevel = userLevel;
        this.isSuper = isSuper;
        this.landType = landType;
    }

    /**
     * Only the twelve values with setters can change after construction; the other eighteen stay
     * as the constructor set them.
     */
    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setLandType(String landType) {
        this.landType = landType;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public void setLocationCode(String locationCode) {
        this.locationCode = locationCode;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserLevel(String userLevel) {
        this.userLevel = userLevel;
    }

    /**
     * Named setSuper, but it sets isSuper, whose value is written under the key "isSuper".
     */
    public void setSuper(String isSuper) {
        this.isSuper = isSuper;
    }

    /**
     * A new map of all fields, which the caller may add to.
     */
    public Map<String, Object> getData() {
        // A LinkedHashMap keeps insertion order, so the log lists the keys in the order they are
        // put below, and a fresh map per call means a caller's additions never reach this object.
        Map<String, Object> data = new LinkedHashMap<>();
        // Each null becomes "", so every key is always present and no value is null; a device with
        // no known province still gets "province" mapped to "".
        data.put("appKey", appKey == null ? "" : appKey);
        data.put("appVersionName", appVersionName == null ? "" : appVersionName);
        data.put("deviceType", deviceType == null ? "" : deviceType);
        data.put("manufacturer", manufacturer == null ? "" : manufacturer);
        data.put("systemVersion", systemVersion == null ? "" : systemVersion);
        data.put("deviceModel", deviceModel == null ? "" : deviceModel);
        data.put("deviceId", deviceId == null ? "" : deviceId);
        data.put("ip", ip == null ? "" : ip);
        data.put("province", province == null ? "" : province);
        data.put("city", city == null ? "" : city);
        data.put("connectType", connectType == null ? "" : connectType);
        data.put("networkProvider", networkProvider == null ? "" : networkProvider);
        data.put("userId", userId == null ? "" : userId);
        data.put("channel", channel == null ? "" : channel);
        data.put("sdkVersion", sdkVersion == null ? "" : sdkVersion);
        data.put("locationCode", locationCode == null ? "" : locationCode);
        data.put("resolution", resolution == null ? "" : resolution);
        data.put("appName", appName == null ? "" : appName);
        data.put("appVersionCode", appVersionCode == null ? "" : appVersionCode);
        data.put("packageName", packageName == null ? "" : packageName);
        data.put("systemName", systemName == null ? "" : systemName);
        data.put("root", root == null ? "" : root);
        data.put("apiLevel", apiLevel == null ? "" : apiLevel);
        data.put("longitude", longitude == null ? "" : longitude);
        data.put("latitude", latitude == null ? "" : latitude);
        data.put("country", country == null ? "" : country);
        data.put("street", street == null ? "" : street);
        data.put("userLevel", userLevel == null ? "" : userLevel);
        data.put("isSuper", isSuper == null ? "" : isSuper);
        data.put("landType", landType == null ? "" : landType);
        return data;
    }

    /**
     * The fields as one JSON object.
     */
    @Override
    public String toString() {
        // Built from getData, so every field appears in the JSON, with nulls already turned into
        // empty strings.
        return new JSONObject(getData()).toString();
    }

    /**
     * The fields one a line, for the debug log.
     */
    public String toLogString() {
        // Each key follows the header on its own line, indented two spaces, written as key =
        // value.
        StringBuilder sb = new StringBuilder("SysData:");
        for (Map.Entry<String, Object> entry : getData().entrySet()) {
            sb.append("\n  ").append(entry.getKey()).append(" = ").append(entry.getValue());
        }
        return sb.toString();
    }
}
