package com.mivaro.mobile.paysdk.kernel.utils;

import com.mivaro.mobile.paysdk.kernel.config.KernelConfig;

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
}
