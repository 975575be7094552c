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
        // Its callers take the result as onResult or onSdkResult.
        default void onResult(KernelConfig.SDKResult result) {
            onSdkResult(result);
        }

        default void onSdkResult(KernelConfig.SDKResult result) {
        }
    }

    /** Sets up the pay password that the cashier asked for ("go to settings") and hands back how it ended. */
    public static void startSetting(Activity activity, SdkResultCallback callback) {
        new PasswordVerifier().verify(activity, callback);
    }
}
