package com.mivaro.mobile.ebuy.member.myebuy.util;

import android.app.Application;

import com.mivaro.mobile.module.BaseModule;
import com.mivaro.service.ebuy.utils.NetUtils;

/**
 * Which size of product picture the member pages ask for: the large one on Wi-Fi, the small one
 * on a mobile network or before the app is up.
 */
public class ImageQualityConfig {

    private ImageQualityConfig() {
    }

    public static boolean isHighQuality() {
        Application application = BaseModule.getApplication();
        return application != null && NetUtils.isWifi(application);
    }
}
