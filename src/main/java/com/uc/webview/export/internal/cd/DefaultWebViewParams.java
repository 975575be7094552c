/*
 * Seeds the shared WebViewParams map with the build's version, product and profile values under
 * ves, prd and pfi.
 */
package com.uc.webview.export.internal.cd;

import com.uc.webview.export.Build;

import java.util.HashMap;

final class DefaultWebViewParams extends HashMap<String, String> {


    DefaultWebViewParams() {
        put("ves", Build.Version.NAME);
        put("prd", Build.SDK_PRD);
        put("pfi", Build.SDK_PROFILE_ID);
    }
}
