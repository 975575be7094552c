/*
 * Keeps the host Application and the HTTP cookie store in static fields and forwards both to
 * PayKernelApplication. setmContext also resets SNRechargePay, clearing its activity stack, cipher
 * key, start flag and pending result fields. setApplication stores the application without
 * forwarding or resetting anything.
 */
package com.mivaro.mobile.rechargepaysdk.pay;

import android.app.Application;

import com.mivaro.mobile.paysdk.kernel.PayKernelApplication;

import org.apache.http.client.CookieStore;

/**
 * 支付收银台
 */
public class CashierApplication {
    private static Application mContext;
    private static CookieStore payCookieStore;

    public void setApplication(Application context) {
        mContext = context;
    }

    public static Application getInstance() {
        return mContext;
    }

    public static void setCookies(CookieStore cookieStore) {
        payCookieStore = cookieStore;
        PayKernelApplication.setCookies(cookieStore);
    }

    public static CookieStore getCookies() {
        return payCookieStore;
    }

    public static void setmContext(Application mContext) {
        CashierApplication.mContext = mContext;
        PayKernelApplication.setmContext(mContext);
        SNRechargePay.getInstance().reset();
    }
}
