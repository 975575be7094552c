/*
 * Device, app, user and session attributes sent as the "sysdata" object of each statistics upload.
 * Each Gson SerializedName annotation maps its field to a short JSON key, so renaming a Java field
 * leaves the wire format unchanged while editing an annotation changes it. toString yields the
 * same JSON.
 */
package com.mivaro.sastatistics.entity;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.mivaro.sastatistics.tools.GsonUtils;

import java.util.Map;

public class SysData {

    @SerializedName("uid")
    public String memberId;
    @SerializedName("ad_id")
    public String adId;
    @SerializedName("loc")
    public String location;
    @SerializedName("loc_prov")
    public String locationProvince;
    @SerializedName("loc_city")
    public String locationCity;
    @SerializedName("sid")
    public String sessionId;

    @SerializedName("os")
    public String osVersion;
    @SerializedName("mod")
    public String model;
    @SerializedName("carrier")
    public String carrier;
    @SerializedName("nt")
    public String network;
    @SerializedName("oss")
    public String os;
    @SerializedName("sr")
    public String screenResolution;

    @SerializedName("vid")
    public String visitorId;

    @SerializedName("apnm")
    public String appName;
    @SerializedName("apv")
    public String appVersion;
    @SerializedName("early_version")
    public String earlyVersion;

    @SerializedName("dl_chan")
    public String downloadChannel;
    @SerializedName("dl_ip")
    public String downloadIp;
    @SerializedName("login_tp")
    public String loginType;
    @SerializedName("login_nm")
    public String loginUserName;

    /**
     * Serialized as a nested JSON object under "ext".
     */
    @SerializedName("ext")
    public Map<String, String> extend;

    @SerializedName("clnt_tp")
    public String clientType;  // 客户端类型
    @SerializedName("resv_3")
    public String reservedField3; // 保留字段
    @SerializedName("resv_5")
    public String reservedField5;
    @SerializedName("utm")
    public String utmParameter;

    @Override
    public String toString() {
        // TextUtils.isEmpty covers both null and empty, so toString returns "" rather than null
        // when serialization yields nothing.
        String result = GsonUtils.toJson(this);
        return TextUtils.isEmpty(result) ? "" : result;
    }

}
