/*
 * Stand-in for the Megvii (Face++) liveness detection SDK (outside code, not served by any
 * registry): the classes its first-commit files and the face check screens name. The native
 * detector is not here and its licence is always refused, so no detector starts.
 */
package com.megvii.livenessdetection;

import android.content.Context;

import com.megvii.license.LicenseManagerApi;

/** The licence of the liveness detector: always refused, so it never expires into force. */
public class LivenessLicenseManager implements LicenseManagerApi {
    public LivenessLicenseManager(Context context) {
    }

    @Override
    public String authorize(String authCode) {
        return null;
    }

    @Override
    public long checkLicense(String licenseResponse) {
        return 0;
    }

    /** Seconds since 1970 until which the licence holds; 0 for none. */
    public long getLicenseExpiry() {
        return 0;
    }

    @Override
    public String getVersion() {
        return "stand-in";
    }
}
