package com.mivaro.mobile.util;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Parameters of the addresses the app routes by.
 */
public final class UrlParams {

    private UrlParams() {
    }

    /**
     * The query's parameters as strings (the first value of a repeated name); null when the
     * address can't be read.
     */
    public static Bundle parseParams(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        Uri uri = Uri.parse(url.trim());
        if (uri.isOpaque()) {
            return null;
        }
        Bundle bundle = new Bundle();
        for (String name : uri.getQueryParameterNames()) {
            bundle.putString(name, uri.getQueryParameter(name));
        }
        return bundle;
    }

    /**
     * The "adId" of a product or shop address, split at "_": a tag ("1" product, "2" shop) and
     * the codes. Null when there is no such parameter.
     */
    public static ArrayList<String> parseProductParams(String url) {
        Bundle bundle = parseParams(url);
        String adId = bundle == null ? null : bundle.getString("adId");
        if (TextUtils.isEmpty(adId) || !adId.contains("_")) {
            return null;
        }
        return new ArrayList<String>(Arrays.asList(adId.split("_")));
    }
}
