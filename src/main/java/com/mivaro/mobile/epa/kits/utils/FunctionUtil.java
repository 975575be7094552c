package com.mivaro.mobile.epa.kits.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Small view helpers of the epa kits.
 */
public class FunctionUtil {

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static void hideSoftInputFromWindow(Activity activity) {
        View focus = activity.getCurrentFocus();
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    /** A phone number as shown to its owner: the first three and the last four digits. */
    public static String getFormatLogonId(String logonId) {
        if (logonId == null || logonId.length() < 11) {
            return logonId;
        }
        return logonId.substring(0, 3) + "****" + logonId.substring(logonId.length() - 4);
    }
}
