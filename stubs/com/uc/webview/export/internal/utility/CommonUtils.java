/*
 * Stand-in for the UC web engine (outside code, not served by any registry): a piece of the
 * engine internals that its first-commit cloud-config helper (internal.cd.CdUtil) names. The
 * cloud-config service is not here: no value ever arrives from it, and only what was stored here
 * is read back.
 */
package com.uc.webview.export.internal.utility;

import com.uc.webview.export.internal.SDKFactory;
import com.uc.webview.export.internal.interfaces.IGlobalSettings;

public final class CommonUtils {
    private CommonUtils() {
    }

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    /** Statistics are off when the global setting "DisableStat" is 1. */
    public static boolean isStatDisabled() {
        IGlobalSettings s = (IGlobalSettings) SDKFactory.invoke(SDKFactory.GLOBAL_SETTINGS);
        return s != null && s.getIntValue("DisableStat") == 1;
    }
}
