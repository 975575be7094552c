/*
 * Registers a store code as the public cookie "lsystoreid" on the shared network caller. The
 * cookie domain depends on whether the configured environment equals "prd". A null or empty code
 * sets no cookie.
 */
package com.mivaro.mobile.psc.base.home.cache;

import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.net.SuningCaller;
import com.mivaro.mobile.lsy.base.config.AppConfig;

public class StoreCookieManager {


    public static void setStoreCookie(String storeCode){
        String Domain = "";
        if ("prd".equals(AppConfig.env)) {
            Domain = ".mivaro.com";
        } else {
            Domain = ".cnsuning.com";
        }
        if (!TextUtils.isEmpty(storeCode)) {
            SuningCaller.getInstance().addPublicCookie("lsystoreid", storeCode, Domain);

        }
    }
}
