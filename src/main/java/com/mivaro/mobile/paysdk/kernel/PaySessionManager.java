package com.mivaro.mobile.paysdk.kernel;

import android.webkit.CookieManager;

/**
 * The session of a kernel flow's web pages (the pay password's, the account's): the login cookies that the flow put
 * on the web views' cookie manager. Clearing them when the flow ends makes the next flow's pages start a new session;
 * the cashier that opened the flow goes on with its own client key (AesCipherUtil), which its load sent.
 */
public class PaySessionManager {
    private static final PaySessionManager INSTANCE = new PaySessionManager();

    public static PaySessionManager getInstance() {
        return INSTANCE;
    }

    public void clear() {
        CookieManager.getInstance().removeSessionCookies(null);
    }
}
