package com.mivaro.mobile.paysdk.kernel.utils;

import com.mivaro.mobile.paysdk.kernel.config.KernelConfig;

/**
 * The callback through which the kernel's flows (password checks and the like) hand back how
 * they ended.
 */
public class InputMethodUtils {

    public interface SdkResultCallback {
        void onResult(KernelConfig.SDKResult result);
    }
}
