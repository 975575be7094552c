package com.mivaro.mobile.util;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The host's stand-in for the app's native library ("hello", not in this tree; Robolectric runs no native code):
 * the passport's password-encryption key, a public key whose private half the app server stand-in
 * (stubs/appserver) holds. The other keys stay unanswered (null), as without the library.
 */
@Implements(Jni.class)
public class ShadowJni {
    private static final String LPE_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQC+p7rWM9lBtjGAcRX3RERurDxD9bibAoCMOF1Cff4hXoUYld0Rs0NuO2JDns1MQOlD/vSx1PLyK0O0l6cQKm+u6cOnepQQ99DETl0k/vpsRaxqDitZj2RLuaYlNRBdRRgOk5jUCmDOYZEtB9TyVw7J9itdERmzUl55mWGpOZqgsQIDAQAB";

    @Implementation
    protected String getLPEKey() {
        return LPE_KEY;
    }

    @Implementation
    protected String getTestLPEKey() {
        return LPE_KEY;
    }
}
