package com.mivaro.mobile.lsy.base.image;

import android.text.TextUtils;

import com.mivaro.mobile.lsy.base.config.UrlConfig;

/**
 * 描述：商品图片地址：相对路径接在图片服务地址后；给了宽高时带上 w、h 参数（取该尺寸的图）
 */
public final class ImageUrlBuilder2 {

    private ImageUrlBuilder2() {
    }

    /**
     * E.g. ("uimg/a.jpg", "400", "400") gives IMAGE_DOMAIN + "uimg/a.jpg?w=400&amp;h=400"; an address
     * that starts with http is kept; null gives "".
     */
    public static String buildImageUrl(String path, String width, String height) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        String url = path.startsWith("http://") || path.startsWith("https://") || path.startsWith("//")
                ? path : UrlConfig.IMAGE_DOMAIN + (path.startsWith("/") ? path.substring(1) : path);
        if (TextUtils.isEmpty(width) || TextUtils.isEmpty(height)) {
            return url;
        }
        return url + (url.contains("?") ? "&" : "?") + "w=" + width + "&h=" + height;
    }

    /** The image sized; "" for none. */
    public static String getSizedImageUrl(String path, String width, String height) {
        return path == null ? "" : buildImageUrl(path, width, height);
    }
}
