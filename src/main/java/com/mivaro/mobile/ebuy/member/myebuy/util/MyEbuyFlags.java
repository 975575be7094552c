package com.mivaro.mobile.ebuy.member.myebuy.util;

import android.os.Build;

/**
 * Switches of the my-ebuy pages that depend on the system.
 */
public class MyEbuyFlags {

    private MyEbuyFlags() {
    }

    /**
     * Whether pictures are picked and handed on as content URIs (the document picker and the file
     * provider): from Android 7.0 on, file URIs may not leave the app.
     */
    public static boolean isDocumentApiEnabled() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }
}
