package com.mivaro.mobile.transfersdk.pay;

import android.app.Application;

import com.mivaro.mobile.paysdk.kernel.PayKernelApplication;

import org.apache.http.client.CookieStore;

/**
 * The host application and its cookies, as the transfer SDK's screens and requests use them;
 * both are handed on to the pay kernel too.
 */
public class CashierApplication {
    private static Application mContext;
    private static CookieStore payCookieStore;

    public static Application getInstance() {
        return mContext;
    }

    public static void setmContext(Application context) {
        mContext = context;
        PayKernelApplication.setmContext(context);
    }

    public static void setCookies(CookieStore cookieStore) {
        payCookieStore = cookieStore;
        PayKernelApplication.setCookies(cookieStore);
    }

    public static CookieStore getCookies() {
        return payCookieStore;
    }
}
