package com.mivaro.mobile.paysdk.kernel.utils;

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
        encryptAlgorithm = "MD5";
        stateSecretAlgorithm = false;
        permissionFlag = false;
        silenceFlag = false;
        configInfo = null;
        clearPagSettings();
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
}
