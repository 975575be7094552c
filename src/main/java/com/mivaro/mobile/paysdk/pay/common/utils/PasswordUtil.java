package com.mivaro.mobile.paysdk.pay.common.utils;

import android.app.Activity;

import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.paysdk.pay.R;

/** The new pay password: its digest for the server, and the end of the step after too many mismatches. */
public class PasswordUtil {

    public static String encrypt(String password) {
        return PayCommonUtils.encryptPassword(password);
    }

    /** The two entries differed too often: the user is told and the password step closes. */
    public static void onMismatchLimit(Activity activity) {
        ToastUtil.showMessage(R.string.paysdk_pwd_mismatch_limit);
        if (!ActivityUtils.isActivityGone(activity)) {
            activity.finish();
        }
    }
}
