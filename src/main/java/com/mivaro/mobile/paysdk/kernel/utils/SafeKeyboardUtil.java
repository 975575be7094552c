package com.mivaro.mobile.paysdk.kernel.utils;

/** Whether the pay switches offer the safe keyboard, as the activation request sends it. */
public class SafeKeyboardUtil {

    public static boolean getSupportSecurityKeyboard() {
        return SecurityConfig.supportSecurityKeyboard();
    }
}
