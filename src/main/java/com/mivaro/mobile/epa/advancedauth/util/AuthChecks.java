/*
 * Reads the string codes in AdvancedAuthStatus as booleans: auth level "01" or "02", and "1" flags
 * for the advanced record, the ID card OCR check and the face reality check. Each method needs a
 * non-null status; a null field just yields false.
 */
package com.mivaro.mobile.epa.advancedauth.util;

import com.mivaro.mobile.epa.advancedauth.bean.AdvancedAuthStatus;

public class AuthChecks {
    public static boolean isTypeTwo(AdvancedAuthStatus status) {
        return "02".equals(status.authLevel);
    }

    public static boolean isTypeOne(AdvancedAuthStatus status) {
        return "01".equals(status.authLevel);
    }

    public static boolean isAdvancedExists(AdvancedAuthStatus status) {
        return "1".equals(status.isExistsAdvanced);
    }

    public static boolean isOcrStatusSet(AdvancedAuthStatus status) {
        return "1".equalsIgnoreCase(status.ocrStatus);
    }

    public static boolean isRealityStatusSet(AdvancedAuthStatus status) {
        return "1".equalsIgnoreCase(status.realityStatus);
    }

    /** The ID card is checked, the face not yet. */
    public static boolean isIdCardChecked(AdvancedAuthStatus status) {
        // True only when exactly one of the two flags is set; with both set, this and
        // isRealManChecked both return false.
        return isOcrStatusSet(status) && !isRealityStatusSet(status);
    }

    /** The face is checked, the ID card not yet. */
    public static boolean isRealManChecked(AdvancedAuthStatus status) {
        return isRealityStatusSet(status) && !isOcrStatusSet(status);
    }
}
