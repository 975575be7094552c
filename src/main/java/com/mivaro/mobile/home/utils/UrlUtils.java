package com.mivaro.mobile.home.utils;

import com.mivaro.mobile.lsy.base.config.UrlConfig;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Address of a page's floors (the home page, the mall, ...), by the page's name.
 */
public final class UrlUtils {

    private UrlUtils() {
    }

    public static String getFloorUrl(String pageName) {
        String name = pageName == null ? "" : pageName;
        try {
            name = URLEncoder.encode(name, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is always there
        }
        return UrlConfig.HOME_DOMAIN + "queryFloors.tk?pageName=" + name;
    }
}
