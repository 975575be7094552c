/*
 * Carries the member's fields as public values and is Serializable. An instance is built either
 * empty or from the member service's JSON.
 */
package com.mivaro.service.ebuy.service.user.model;

import java.io.Serializable;
import org.json.JSONObject;

/**
 * The logged-in member's base data, as the member service answers it.
 */
public class UserInfo implements Serializable {

    /**
     * Every string starts as "", so a default-built object gives empty text rather than null.
     */
    public String custNum = "";
    public String userId = "";
    public String userName = "";
    public String nickName = "";
    public String logonIdTM = "";
    public String mobileNum = "";
    public String mobileNumStat = "";
    public String eppActiveStat = "";
    public String gender = "";
    public String birthday = "";
    public String headImageUrl = "";
    public String custLevelNum = "";
    public String custType = "";
    public boolean canModifyBirthday;
    /**
     * The JSON constructor does not read this field, so it stays false unless it is assigned
     * directly.
     */
    public boolean isLocal;
    public boolean payMember;

    public UserInfo() {
    }

    /**
     * Reads the member's fields; a key that is missing leaves "" (or false).
     */
    public UserInfo(JSONObject json) {
        custNum = json.optString("custNum");
        userId = json.optString("userId");
        userName = json.optString("userName");
        nickName = json.optString("nickName");
        logonIdTM = json.optString("logonIdTM");
        mobileNum = json.optString("mobileNum");
        mobileNumStat = json.optString("mobileNumStat");
        eppActiveStat = json.optString("eppActiveStat");
        gender = json.optString("gender");
        birthday = json.optString("birthday");
        headImageUrl = json.optString("headImageUrl");
        custLevelNum = json.optString("custLevelNum");
        custType = json.optString("custType");
        canModifyBirthday = json.optBoolean("canModifyBirthday");
        payMember = json.optBoolean("payMember");
    }

    /**
     * The only accessor in the class; the other fields are read directly.
     */
    public boolean isPayMember() {
        return payMember;
    }
}
