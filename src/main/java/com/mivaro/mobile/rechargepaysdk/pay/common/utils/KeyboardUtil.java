package com.mivaro.mobile.rechargepaysdk.pay.common.utils;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.mivaro.mobile.paysdk.pay.common.utils.PayCommonUtils;
import com.mivaro.mobile.rechargepaysdk.pay.CashierApplication;

/**
 * What the recharge pages check before they send what was typed: an empty value, the network, the
 * password as the server takes it; and the system keyboard that a picker closes.
 */
public final class KeyboardUtil {
    private KeyboardUtil() {
    }

    /** Null, "" or only blanks. */
    public static boolean isEmpty(String text) {
        return text == null || TextUtils.isEmpty(text.trim());
    }

    public static boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) CashierApplication.getInstance()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isAvailable();
    }

    /** The payment password as the pay service takes it (the digest that the pay switches set). */
    public static String encryptPassword(String password) {
        return PayCommonUtils.encryptPassword(password);
    }

    public static void hideSoftInput(Activity activity, View view) {
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
