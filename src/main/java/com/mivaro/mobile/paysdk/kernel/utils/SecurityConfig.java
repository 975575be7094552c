package com.mivaro.mobile.paysdk.kernel.utils;

import com.mivaro.mobile.paysdk.kernel.config.ConfigManager;

import java.util.Map;

import java.util.HashMap;

import android.content.Context;

import com.mivaro.mobile.paysdk.kernel.password.model.PermissionConfigInfo;

import java.util.ArrayList;

/**
 * The security settings that the pay switches' answer (PaySwitchObserver) hands to the kernel:
 * the password digest, the state-secret algorithm, permission settings, loading tips and the
 * PAG (password-guard) settings of the card pages.
 */
public class SecurityConfig {
    /** The digest of payment passwords: "MD5" unless the switches name another. */
    public static String encryptAlgorithm = "MD5";
    /** The same digest under the names the cashier's password pages read; setEncryptAlgorithm sets all. */
    public static String encryptRule = "MD5";
    public static String hashAlgorithm = "MD5";
    public static String pwdEncryptType = "MD5";

    private static Context context;
    private static boolean stateSecretAlgorithm;
    private static boolean permissionFlag;
    private static boolean silenceFlag;
    private static boolean shumeiTokenFetched;
    private static ArrayList<PermissionConfigInfo> configInfo;
    private static String payLoadTips;
    private static String singleClickPayLoadTips;
    private static String cardFourMessagePag;
    private static String enterCardNumPag;
    private static String modifyCardPhonenumPag;
    private static String usbKeyPag;

    /** Starts from the defaults, before the switches are queried. */
    public static void init(Context appContext) {
        context = appContext.getApplicationContext();
        setEncryptAlgorithm("MD5");
        stateSecretAlgorithm = false;
        permissionFlag = false;
        silenceFlag = false;
        configInfo = null;
        clearPagSettings();
    }

    public static boolean isStateSecretAlgorithm() {
        return stateSecretAlgorithm;
    }

    public static void setStateSecretAlgorithm(boolean on) {
        stateSecretAlgorithm = on;
    }

    public static void setConfigInfo(ArrayList<PermissionConfigInfo> info) {
        configInfo = info;
    }

    public static void setPermissionFlag(boolean flag) {
        permissionFlag = flag;
    }

    public static void setSilenceFlag(boolean flag) {
        silenceFlag = flag;
    }

    public static void setPayLoadTips(String tips) {
        payLoadTips = tips;
    }

    public static void setSingleClickPayLoadTips(String tips) {
        singleClickPayLoadTips = tips;
    }

    public static void clearPagSettings() {
        cardFourMessagePag = null;
        enterCardNumPag = null;
        modifyCardPhonenumPag = null;
        usbKeyPag = null;
    }

    public static void setCardFourMessagePag(String pag) {
        cardFourMessagePag = pag;
    }

    public static void setEnterCardNumPag(String pag) {
        enterCardNumPag = pag;
    }

    public static void setModifyCardPhonenumPag(String pag) {
        modifyCardPhonenumPag = pag;
    }

    public static void setUsbKeyPag(String pag) {
        usbKeyPag = pag;
    }

    public static boolean isShumeiTokenFetched() {
        return shumeiTokenFetched;
    }

    public static void setShumeiTokenFetched(boolean fetched) {
        shumeiTokenFetched = fetched;
    }

    public static void setEncryptAlgorithm(String algorithm) {
        encryptAlgorithm = algorithm;
        encryptRule = algorithm;
        hashAlgorithm = algorithm;
        pwdEncryptType = algorithm;
    }

    /** Whether the server asks for the permission dialog before the cashier. */
    public static boolean isAuthorityDialogEnabled() {
        return permissionFlag;
    }

    public static boolean isGrantedDialogEnabled() {
        return permissionFlag;
    }

    /** Whether the dialog shows even when the permission was given before (not silenced). */
    public static boolean isAuthorityDialogAlwaysShown() {
        return !silenceFlag;
    }

    /** The permission dialog's texts (title, subTitle, desc) from the first setting, or null without one. */
    public static Map<String, Object> getAuthorityDialogTexts() {
        if (configInfo == null || configInfo.isEmpty() || configInfo.get(0) == null) {
            return null;
        }
        PermissionConfigInfo info = configInfo.get(0);
        Map<String, Object> texts = new HashMap<>();
        texts.put("title", info.getTitle());
        texts.put("subTitle", info.getSubTitle());
        texts.put("desc", info.getDesc());
        return texts;
    }

    /** The loading tip of the cashier, as the pay switches gave it. */
    public static String getPayTips() {
        return payLoadTips;
    }

    public static String getLoadingTip() {
        return payLoadTips;
    }

    /** The loading tip of single-click pay. */
    public static String getOnePayTips() {
        return singleClickPayLoadTips;
    }

    public static boolean supportSecurityKeyboard() {
        return ConfigManager.getInstance().isSupportSecurityKeyboard();
    }
}
