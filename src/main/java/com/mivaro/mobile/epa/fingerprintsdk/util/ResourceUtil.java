package com.mivaro.mobile.epa.fingerprintsdk.util;

import com.mivaro.mobile.epa.fingerprintsdk.FpApplication;

/** The fingerprint SDK's strings, read from the application that it was given. */
public class ResourceUtil {

    public static String getString(int resId) {
        return FpApplication.getInstance().getString(resId);
    }
}
