package com.mivaro.mobile.psc.base.home.images;

import com.mivaro.mobile.lsy.base.config.AppConfig;

/**
 * 地址格式差异化处理工具类
 */

public class ImageHostUtil {
    /**
     * Fixed image host in production, otherwise the configured host without its last character
     */
    public static String getImageHost() {
        StringBuilder sb = new StringBuilder();
        // Only the exact string "prd" selects the fixed host.
        if ("prd".equals(AppConfig.env)) {
            sb.append("http://image3.cdn.example");
        } else {
            // Drops exactly one trailing character, so a 10-character host becomes 9; an empty
            // host throws StringIndexOutOfBoundsException.
            sb.append(AppConfig.imageHost.substring(0, AppConfig.imageHost.length() - 1));
        }
        return sb.toString();
    }
}
