package com.mivaro.mobile.paysdk.kernel.utils;

import android.app.Activity;

import com.mivaro.mobile.paysdk.kernel.config.KernelConfig;
import com.mivaro.mobile.paysdk.kernel.password.reset.PasswordVerifier;

/**
 * The callback through which the kernel's flows (password checks and the like) hand back how
 * they ended.
 */
public class InputMethodUtils {

    public interface SdkResultCallback {
        void onResult(KernelConfig.SDKResult result);
    }

    /** Sets up the pay password that the cashier asked for ("go to settings") and hands back how it ended. */
    public static void startSetting(Activity activity, SdkResultCallback callback) {
        new PasswordVerifier().verify(activity, callback);
    }
}
