/*
 * Rewrites an ad bundle in place before routing and returns the same bundle, or null when given
 * null.
 */
package com.mivaro.mobile.route;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.mivaro.mobile.util.ApkUtils;
import com.mivaro.service.ebuy.service.switchs.util.SwitchManager;

/**
 * 广告路由器帮助类
 **/
public class AdBundleHelper {
    public static Bundle processAdBundle(Context context, Bundle b) {
        if (context != null
                && "1".equals(SwitchManager.getInstance(context).
                getSwitchValue("CIFAdtypeSwitch", "1"))
                && b != null && b.containsKey("adAV")) {
            String adAV = b.getString("adAV");
            String adUrl = b.getString("adUrl");
            String currentVersion = ApkUtils.getCurrentVersionName(context);

            // Applies only when the switch reads "1", the bundle has adAV and adUrl, the
            // lowercased URL contains a fixed keyword, and compareVersion of the current version
            // name against adAV returns -1; the bundle then gets adTypeCode "110001" and adId set
            // to the URL.
            if (!TextUtils.isEmpty(adAV)
                    && !TextUtils.isEmpty(adUrl)
                    && !TextUtils.isEmpty(currentVersion)
                    && adUrl.toLowerCase().contains("suning")
                    && ApkUtils.compareVersion(currentVersion, adAV) == -1) {
                b.putString("adTypeCode", String.valueOf(110001));
                b.putString("adId", adUrl);
            }
        }
        return b;
    }
}
