/*
 * Holds the body sent to register this device for push messages. identity, alias and the generic
 * token come from the caller; operating system facts, app variant and model are filled in at
 * construction; and there is one token slot per push vendor. osVersion, variant and model are read
 * once, from Android's Build class and the YunXinConfig singleton, so create the body after that
 * configuration is set. Vendor tokens start empty rather than null, so Gson, which skips nulls by
 * default, still writes every vendor key.
 */
package com.mivaro.mobile.yunxin.common.service.im.body;

import android.os.Build;

import com.google.gson.annotations.Expose;
import com.mivaro.mobile.yunxin.depend.impl.YunXinConfig;

import java.io.Serializable;

/**
 * 注册推送消息factoryBody
 */
public class RegisterDeviceBody implements Serializable {
    /**
     * It shares its value with UnRegisterDeviceBody. Java serialization checks serialVersionUID
     * per class, so the two do not clash.
     */
    private static final long serialVersionUID = -4918720629583864694L;
    @Expose
    private String identity;
    @Expose
    //设备唯一标识
    private String alias;
    @Expose
    //os：系统名称
    private String operatingSystem = "Android";
    /**
     * Build.VERSION.RELEASE is the Android release string of the running device, for example "13",
     * captured when the object is built.
     */
    @Expose
    //osVersion：系统版本
    private String osVersion = Build.VERSION.RELEASE;
    /**
     * token has no default and stays null until setToken is called, unlike the vendor tokens
     * below.
     */
    @Expose
    //移动推送token
    private String token;
    /**
     * variant is read from getConfigAppVariant, whereas UnRegisterDeviceBody fills its variant
     * from getAppCode.
     */
    @Expose
    //自平台移动端应用标识
    private String variant = YunXinConfig.getInstance().getConfigAppVariant();
    @Expose
    //型号标识
    private String model = YunXinConfig.getInstance().getConfigAppModel();

    @Expose
    // 友盟推送 token
    private String umToken = "";
    @Expose
    // 小米推送 token
    private String miToken = "";
    @Expose
    // 华为推送 token
    private String hwToken = "";
    @Expose
    // 魅族推送 token
    private String mzToken = "";
    @Expose
    // oppo推送 token
    private String oppoToken = "";

    @Expose
    // vivo推送 token
    private String vivoToken = "";

    public String getOperatingSystem() {
        return operatingSystem;
    }

    public void setOperatingSystem(String operatingSystem) {
        this.operatingSystem = operatingSystem;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getIdentity() {
        return identity;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getVariant() {
        return variant;
    }

    public void setVariant(String variant) {
        this.variant = variant;
    }

    public String getUmToken() {
        return umToken;
    }

    public void setUmToken(String umToken) {
        this.umToken = umToken;
    }

    public String getMiToken() {
        return miToken;
    }

    public void setMiToken(String miToken) {
        this.miToken = miToken;
    }

    public String getHwToken() {
        return hwToken;
    }

    public void setHwToken(String hwToken) {
        this.hwToken = hwToken;
    }

    public String getMzToken() {
        return mzToken;
    }

    public void setMzToken(String mzToken) {
        this.mzToken = mzToken;
    }

    public String getOppoToken() {
        return oppoToken;
    }

    public void setOppoToken(String oppoToken) {
        this.oppoToken = oppoToken;
    }

    public String getVivoToken() {
        return vivoToken;
    }

    public void setVivoToken(String vivoToken) {
        this.vivoToken = vivoToken;
    }

    /**
     * The returned string leaves out vivoToken, so logs built from it show no vivo token.
     */
    @Override
    public String toString() {
        return "RegisterDeviceBody{" +
                "identity='" + identity + '\'' +
                ", alias='" + alias + '\'' +
                ", operatingSystem='" + operatingSystem + '\'' +
                ", osVersion='" + osVersion + '\'' +
                ", token='" + token + '\'' +
                ", variant='" + variant + '\'' +
                ", model='" + model + '\'' +
                ", umToken='" + umToken + '\'' +
                ", miToken='" + miToken + '\'' +
                ", hwToken='" + hwToken + '\'' +
                ", mzToken='" + mzToken + '\'' +
                ", oppoToken='" + oppoToken + '\'' +
                '}';
    }
}
