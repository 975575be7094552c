package com.mivaro.epa_plugin;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

/**
 * Entry into the finance (EPA) services from another host. The common H5 service opens the page
 * that the bundle's "url" names.
 */
public class EPAFusionProxy {

    public enum EPAFusionSourceType {
        EBUY_ANDROID
    }

    public enum CallServiceType {
        COMMONH5EBUY
    }

    /** Told how a call into the EPA services went. */
    public interface EPAFusionListener {
    }

    public static void gotoEPA(Context context, EPAFusionSourceType sourceType, CallServiceType serviceType, Bundle bundle,
                               EPAFusionListener listener) {
        String url = bundle == null ? null : bundle.getString("url");
        if (serviceType == CallServiceType.COMMONH5EBUY && !TextUtils.isEmpty(url)) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
