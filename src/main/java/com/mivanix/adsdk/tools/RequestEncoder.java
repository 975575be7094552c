/*
 * Builds the GET address for an ad request. It starts with AD_SERVER and '?', then adds the four
 * slot fields and, when device info is present, nine device fields. Each field is written as
 * key=value& with the value URL-encoded in UTF-8, and encode drops the final '&'.
 */
package com.mivanix.adsdk.tools;

import com.mivanix.adsdk.model.AdRequest;

import java.net.URLEncoder;

/**
 * An ad request as the ad server's address with the slot's and the device's fields in its query.
 */
public final class RequestEncoder {

    /** The ad server. */
    static final String AD_SERVER = "https://preroll.ad.example/ad/request";

    private RequestEncoder() {
    }

    public static String encode(AdRequest request) {
        AdRequest.RequestSlot slot = request.getSlot();
        AdRequest.DeviceInfo device = request.getDeviceInfo();
        StringBuilder url = new StringBuilder(AD_SERVER).append('?');
        append(url, "slotId", slot.getSlotId());
        append(url, "width", slot.getWidth());
        append(url, "height", slot.getHeight());
        append(url, "requestType", slot.getRequestType());
        if (device != null) {
            append(url, "os", device.os);
            append(url, "osVersion", device.osVersion);
            append(url, "model", device.model);
            append(url, "brand", device.brand);
            append(url, "screenWidth", device.screenWidth);
            append(url, "screenHeight", device.screenHeight);
            append(url, "network", device.network);
            append(url, "deviceId", device.deviceId);
            append(url, "packageName", device.packageName);
        }
        // The four slot parameters are always appended before this line, so the last character cut
        // here is the '&' after the final pair. URLEncoder writes a space as '+', so a model of
        // "Pixel 7" goes out as model=Pixel+7.
        return url.substring(0, url.length() - 1);
    }

    private static void append(StringBuilder url, String key, String value) {
        try {
            // A null value is sent as an empty parameter, "key=", just like the models'
            // empty-string defaults.
            url.append(key).append('=').append(URLEncoder.encode(value == null ? "" : value, "UTF-8")).append('&');
        } catch (Exception ignored) {
        }
    }
}
