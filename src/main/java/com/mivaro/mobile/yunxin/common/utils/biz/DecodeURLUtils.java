package com.mivaro.mobile.yunxin.common.utils.biz;

import android.net.Uri;
import android.text.TextUtils;

/**
 * Reads the parameters of the links in robot messages.
 */
public class DecodeURLUtils {

    private DecodeURLUtils() {
    }

    /**
     * The link's "td" parameter (the channel it hands the chat to), or "" when it has none.
     */
    public static String getTd(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        try {
            String td = Uri.parse(url).getQueryParameter("td");
            return td == null ? "" : td;
        } catch (UnsupportedOperationException e) {
            return "";
        }
    }
}
