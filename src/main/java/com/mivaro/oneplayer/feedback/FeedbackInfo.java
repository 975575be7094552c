/*
 * Holds the fields of one feedback report and flattens them into a Bundle of strings for the HTTP
 * request. Only pfkw and backUrl have defaults. setPfkw ignores a null or empty value so its
 * default survives, while every other setter stores whatever it is given. toBundle writes a fixed
 * set of fifteen keys, turning a null or empty value into an empty string, so every key is always
 * present.
 */
package com.mivaro.oneplayer.feedback;

import android.os.Bundle;
import android.text.TextUtils;

public class FeedbackInfo {

    /**
     * Sent as pfkw unless setPfkw receives a non-empty value.
     */
    private String pfkw = "sports_aphone";
    private String error;
    private String message;
    private String player;
    private String account;
    private String username;
    private String vip;
    private String diskId;
    /**
     * Its "?stat=" suffix is the prefix FeedbackIdRequest strips from the redirect Location to
     * reach the id.
     */
    private String backUrl = "android";
    private String channel;
    private String errorCode;
    private String identifyCode;
    private String phone;
    private String extra1;
    private String extra2;

    public void setPfkw(String pfkw) {
        if (!TextUtils.isEmpty(pfkw)) {
            this.pfkw = pfkw;
        }
    }

    public String getPfkw() {
        return pfkw;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getPlayer() {
        return player;
    }

    public void setPlayer(String player) {
        this.player = player;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getBackUrl() {
        return backUrl;
    }

    /**
     * Unlike setPfkw, any value, including null, replaces the default; toBundle then sends null as
     * an empty string.
     */
    public void setBackUrl(String backUrl) {
        this.backUrl = backUrl;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * Stores the flag as the text "true" or "false"; the Boolean is unboxed, so passing null
     * throws a NullPointerException.
     */
    public void setVip(Boolean vip) {
        if (vip) {
            this.vip = "true";
        } else {
            this.vip = "false";
        }

    }

    /**
     * Stays null until setVip is called, and is then sent as an empty string.
     */
    public String getVip() {
        return vip;
    }

    public String getDiskId() {
        return diskId;
    }

    public void setDiskId(String diskId) {
        this.diskId = diskId;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getIdentifyCode() {
        return identifyCode;
    }

    public void setIdentifyCode(String identifyCode) {
        this.identifyCode = identifyCode;
    }

    public String getExtra1() {
        return extra1;
    }

    public void setExtra1(String extra1) {
        this.extra1 = extra1;
    }

    public String getExtra2() {
        return extra2;
    }

    public void setExtra2(String extra2) {
        this.extra2 = extra2;
    }

    /**
     * Null and empty both become "", so the bundle never lacks a key; any other value is stored
     * unchanged.
     */
    private void putField(Bundle bundle, String key, String value) {
        if (!"".equals(value) && value != null) {
            bundle.putString(key, value);
        } else {
            bundle.putString(key, "");
        }
    }

    /**
     * Key spellings do not follow the field names (diskid, errorcode and identifycode are lower
     * case while backUrl keeps its casing), so each new key must be written out explicitly.
     */
    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        putField(bundle, "pfkw", getPfkw());
        putField(bundle, "error", getError());
        putField(bundle, "message", getMessage());
        putField(bundle, "player", getPlayer());
        putField(bundle, "account", getAccount());
        putField(bundle, "username", getUsername());
        putField(bundle, "vip", getVip());
        putField(bundle, "diskid", getDiskId());
        putField(bundle, "backUrl", getBackUrl());
        putField(bundle, "channel", getChannel());
        putField(bundle, "errorcode", getErrorCode());
        putField(bundle, "identifycode", getIdentifyCode());
        putField(bundle, "phone", getPhone());
        putField(bundle, "extra1", getExtra1());
        putField(bundle, "extra2", getExtra2());
        return bundle;
    }

}
