/*
 * Holds the values for a play-link request: init fills the identity and body fields and takes
 * deviceInfo from AppConfig.getCurrentMipChannel, while the constructor presets the response
 * format and version.
 */
package com.mivaro.oneplayer.ppstreaming.params;

import android.content.Context;

import com.mivaro.oneplayer.commonutils.config.AppConfig;

public class RequestParams {
    public String appId;
    public String requestBody;
    public String token;
    public String sessionId;
    public String channel;
    public String osVersion;
    public String sdkVersion;
    public String deviceInfo;
    public String timestamp;
    public String region;
    public String responseFormat;
    public String responseVersion;
    public int pageSize;
    public String brand;
    public String model;
    public String networkType;


    /**
     * Every other field starts null or 0 until init or a direct assignment sets it; init does not
     * touch these two.
     */
    public RequestParams() {
        responseVersion = "1";
        responseFormat = "json";
    }

    /**
     * Each call overwrites the five fields it sets; the context is used only to read deviceInfo.
     */
    public void init(Context context,String appId, String requestBody, String token, String sessionId) {
        this.appId = appId;
        this.requestBody = requestBody;
        this.token = token;
        this.sessionId = sessionId;
        this.deviceInfo = AppConfig.getCurrentMipChannel(context);
    }
}
