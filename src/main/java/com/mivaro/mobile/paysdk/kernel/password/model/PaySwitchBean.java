/*
 * Holds payment switches with plain getters and setters and no parsing: keyboard type codes, the
 * encryption algorithm, tip texts, page settings, permission configuration and several boolean
 * flags. Only setEncryptAlgorithm changes its input; every other setter stores the value exactly
 * as given.
 */
package com.mivaro.mobile.paysdk.kernel.password.model;

import android.text.TextUtils;

import java.util.ArrayList;

/**
 * model for payment switches
 *
 */
public class PaySwitchBean {

    /**
     * 默认不支持安全键盘
     */
    public static final String NO_SUPPORTSAFE_KEYBOARD = "0";

    /**
     * 支持安全键盘
     */
    public static final String SUPPORTSAFE_KEYBOARD = "1";

    /**
     * 支持订单内单独安全键盘
     */
    public static final String HAVE_OEDER_KEYBOARD = "2";

    /**
     * 默认不支持订单内单独安全键盘
     */
    public static final String NO_OEDER_KEYBOARD = "1";

    /**
     * 安全键盘类型
     */
    private String kbType = "1";

    /**
     * 加密方式
     */
    private String encryptAlgorithm;

    /**
     * 苏宁支付提示语语
     */
    private String suningPayLoadTips;

    /**
     * 快捷支付提示语
     */
    private String singleClickPayLoadTips;

    /**
     * Like the other boolean switches here, this is false until its setter is called.
     */
    private boolean shuMeiFlag;

    /**
     * 是否支持安全键盘
     */
    private String supportSecurityKeyboard;

    /**
     * 国密算法
     */
    private boolean stateSecretAlgorithm;

    /**
     * 首页输卡号、持卡人、证件号页面
     */
    private String enterCardNumPag;

    /**
     * This and the other page fields are null until set; no default is applied to them.
     */
    private String cardFourMessagePag;

    /**
     * usbkey
     */
    private String usbKeyPag;

    /**
     * 更改关联手机号
     */
    private String modifyCardPhonenumPag;

    /**
     * setConfigInfo stores the caller's list reference and getConfigInfo returns that same
     * reference. Changes made to the list by either side are seen by both.
     */
    private ArrayList<PermissionConfigInfo> configInfo;

    /**
     * 首页权限开关
     */
    private boolean permissionFlag;

    /**
     * 首页静默开关
     */
    private boolean silenceFlag;

    /**
     * kbType starts as "1", so it is non-null unless a caller sets null. "1" is the value of both
     * SUPPORTSAFE_KEYBOARD and NO_OEDER_KEYBOARD.
     */
    public String getKbType() {
        return kbType;
    }

    public void setKbType(String keyboardType) {
        kbType = keyboardType;
    }

    public String getEncryptAlgorithm() {
        return encryptAlgorithm;
    }

    /**
     * A null or empty argument becomes "MD5": setEncryptAlgorithm("") and
     * setEncryptAlgorithm(null) both store "MD5", and any non-empty string is kept as given.
     * Before the first call, getEncryptAlgorithm returns null.
     */
    public void setEncryptAlgorithm(String encryptAlgorithm) {
        if (TextUtils.isEmpty(encryptAlgorithm)) {
            this.encryptAlgorithm = "MD5";
        } else {
            this.encryptAlgorithm = encryptAlgorithm;
        }
    }

    public String getSuningPayLoadTips() {
        return suningPayLoadTips;
    }

    public void setSuningPayLoadTips(String suningPayLoadTips) {
        this.suningPayLoadTips = suningPayLoadTips;
    }

    public String getSingleClickPayLoadTips() {
        return singleClickPayLoadTips;
    }

    public void setSingleClickPayLoadTips(String singleClickPayLoadTips) {
        this.singleClickPayLoadTips = singleClickPayLoadTips;
    }

    public boolean isShuMeiFlag() {
        return shuMeiFlag;
    }

    public void setShuMeiFlag(boolean shuMeiFlag) {
        this.shuMeiFlag = shuMeiFlag;
    }

    public String getSupportSecurityKeyboard() {
        return supportSecurityKeyboard;
    }

    /**
     * The value is stored without any check against the keyboard constants, so any string, null
     * included, is accepted.
     */
    public void setSupportSecurityKeyboard(String supportSecurityKeyboard) {
        this.supportSecurityKeyboard = supportSecurityKeyboard;
    }

    public boolean isStateSecretAlgorithm() {
        return stateSecretAlgorithm;
    }

    /**
     * Unlike encryptAlgorithm, this flag has no default other than false and is not tied to the
     * algorithm string.
     */
    public void setStateSecretAlgorithm(boolean stateSecretAlgorithm) {
        this.stateSecretAlgorithm = stateSecretAlgorithm;
    }

    public String getEnterCardNumPag() {
        return enterCardNumPag;
    }

    public void setEnterCardNumPag(String enterCardNumPag) {
        this.enterCardNumPag = enterCardNumPag;
    }

    public String getCardFourMessagePag() {
        return cardFourMessagePag;
    }

    public void setCardFourMessagePag(String cardFourMessagePag) {
        this.cardFourMessagePag = cardFourMessagePag;
    }

    public String getUsbKeyPag() {
        return usbKeyPag;
    }

    public void setUsbKeyPag(String usbKeyPag) {
        this.usbKeyPag = usbKeyPag;
    }

    public String getModifyCardPhonenumPag() {
        return modifyCardPhonenumPag;
    }

    public void setModifyCardPhonenumPag(String modifyCardPhonenumPag) {
        this.modifyCardPhonenumPag = modifyCardPhonenumPag;
    }

    public boolean isPermissionFlag() {
        return permissionFlag;
    }

    /**
     * permissionFlag and silenceFlag are independent: setting one does not touch the other, and
     * both start false.
     */
    public void setPermissionFlag(boolean permissionFlag) {
        this.permissionFlag = permissionFlag;
    }

    public boolean isSilenceFlag() {
        return silenceFlag;
    }

    public void setSilenceFlag(boolean silenceFlag) {
        this.silenceFlag = silenceFlag;
    }

    public ArrayList<PermissionConfigInfo> getConfigInfo() {
        return configInfo;
    }

    public void setConfigInfo(ArrayList<PermissionConfigInfo> configInfo) {
        this.configInfo = configInfo;
    }

}
