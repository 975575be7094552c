package com.mivaro.mobile.home.config;

import com.mivaro.mobile.lsy.base.config.UrlConfig;

/**
 * The host that the floors' picture paths are relative to: the environment's image address.
 */
public final class ImageUrlProvider {

    private ImageUrlProvider() {
    }

    public static String getImageHost() {
        return UrlConfig.IMAGE_BASE_URL;
    }
}
