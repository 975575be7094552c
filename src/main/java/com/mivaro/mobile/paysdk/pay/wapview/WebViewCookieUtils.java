package com.mivaro.mobile.paysdk.pay.wapview;

import android.content.Context;
import android.webkit.CookieManager;

import com.mivaro.mobile.paysdk.kernel.PayKernelApplication;

import org.apache.http.client.CookieStore;
import org.apache.http.cookie.Cookie;

/**
 * Hands the pay SDK's session cookies (the kernel's cookie store) to the web view, so that a
 * cashier page opened in it is signed in as the SDK's requests are.
 */
public class WebViewCookieUtils {

    public static void syncCookie(Context context) {
        CookieStore store = PayKernelApplication.getCookies();
        if (store == null) {
            return;
        }
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        for (Cookie cookie : store.getCookies()) {
            if (cookie.getDomain() == null) {
                // The app's session copies (MainActivity.syncCookies) keep only name and value: no
                // host to set them for.
                continue;
            }
            String url = (cookie.isSecure() ? "https://" : "http://") + cookie.getDomain().replaceFirst("^\\.", "")
                    + (cookie.getPath() == null ? "/" : cookie.getPath());
            cookieManager.setCookie(url, cookie.getName() + "=" + cookie.getValue() + "; domain=" + cookie.getDomain()
                    + "; path=" + (cookie.getPath() == null ? "/" : cookie.getPath())
                    + (cookie.isSecure() ? "; secure" : ""));
        }
        cookieManager.flush();
    }
}
