/*
 * Reads the user code from the current session's user info. getUserCode substitutes
 * AppConfig.DEFAULT_USER_CODE when the code is empty, and hasUserCode reports whether a non-empty
 * code is set.
 */
package com.mivaro.mobile.lsy.cmmdty.search.list.util;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.lsy.base.config.app.AppConfig;
import com.mivaro.mobile.lsy.base.session.AppContext;

public class UserCodeUtil {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static String getUserCode() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 14389, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // The getInstance, getSession and getUserInfo chain is dereferenced without checks, so
        // AppContext must already hold a session with user info.
        String prefix = AppContext.getInstance().getSession().getUserInfo().getUserCode();
        // 为空时使用默认值
        return TextUtils.isEmpty(prefix) ? AppConfig.DEFAULT_USER_CODE : prefix;
    }

    public static boolean hasUserCode() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 14390, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        } else if (TextUtils.isEmpty(AppContext.getInstance().getSession().getUserInfo().getUserCode())) {
            return false;
        } else {
            return true;
        }
    }
}
