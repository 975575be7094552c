/*
 * Base for route handlers: route returns true when the handler took the request, and two helpers
 * split parameter strings into trimmed fields.
 */
package com.mivaro.mobile.route;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

/**
 * 抽象路由器基类
 **/
public abstract class PageRouteHandler {
    public static final String KEY_SOURCE = "source";
    public static final String KEY_ADID = "adId";

    public abstract boolean route(Context context, int source, int adTypeCode, Bundle bundle);

    // 按"_"拆分参数，空段保留为空字符串，各段去除首尾空白
    protected String[] splitParam(String param) {
        String[] temp = null;

        if (!TextUtils.isEmpty(param)) {
            // Limit -1 keeps trailing empty fields: "a__b_" gives a, empty, b, empty; null or
            // empty input returns null.
            temp = param.split("_", -1);
            int length = temp.length;

            for (int i = 0; i < length; i++) {
                temp[i] = temp[i].trim();
            }
        }
        return temp;
    }

    // 按"*"拆分参数，空段保留为空字符串，各段去除首尾空白
    protected String[] splitParam2(String param) {
        String[] temp = null;

        if (!TextUtils.isEmpty(param)) {
            // split drops trailing empties, so this padding keeps them: "a**b*" becomes "a* *b*
            // *", splitting to a, empty, b, empty after trimming.
            param = param.replace("**", "* *");

            if (param.endsWith("*")) {
                param = param + " *";
            }

            temp = param.split("\\*");
            int length = temp.length;

            for (int i = 0; i < length; i++) {
                temp[i] = temp[i].trim();
            }
        }
        return temp;
    }

}
