package com.mivaro.mobile.transfersdk.pay.common.dialogs;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.mivaro.mobile.paysdk.kernel.security.cert.CertManager;
import com.mivaro.mobile.paysdk.pay.common.utils.PayCommonUtils;

/**
 * The transfer screens' password and certificate helpers, and the keyboard that a click or back closes.
 */
public final class CryptoUtils {

    private CryptoUtils() {
    }

    /** The payment password as the server takes it (the digest that the pay switches set). */
    public static String encryptPassword(String password) {
        return PayCommonUtils.encryptPassword(password);
    }

    /** The first of the given serial numbers whose certificate this device holds, or "". */
    public static String getCertSn(Context context, String[] serialNumbers) {
        if (serialNumbers != null) {
            for (String sn : serialNumbers) {
                if (CertManager.getCertificate(context, sn) != null) {
                    return sn;
                }
            }
        }
        return "";
    }

    /** Readies the certificate store before a pay that may sign. */
    public static void initCert(Context context) {
        CertManager.getInstance();
    }

    /** Closes the soft keyboard of the screen. */
    public static void handleClick(Activity activity) {
        View focus = activity.getCurrentFocus();
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }
}
