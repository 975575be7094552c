/*
 * Stand-in for the QQ connect SDK (outside code, not served by any registry). QQ is another app
 * that is not here: sign-in is refused and shares are reported as failed to the listener.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.connect.common.Constants;

public class Tencent {
    private final String appId;
    private final Context context;

    private Tencent(String appId, Context context) {
        this.appId = appId;
        this.context = context;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId, context);
    }

    public String getAppId() {
        return appId;
    }

    /** Sign-in through QQ is refused. */
    public int login(Activity activity, String scope, IUiListener listener) {
        listener.onError(new UiError(Constants.ERROR_UNKNOWN, "QQ sign-in is not available", "app id " + appId));
        return Constants.ERROR_UNKNOWN;
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        refuseShare(params, listener);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        refuseShare(params, listener);
    }

    private void refuseShare(Bundle params, IUiListener listener) {
        if (listener != null) {
            listener.onError(new UiError(Constants.ERROR_UNKNOWN, "QQ is not available to share to",
                    params == null ? null : params.keySet().toString()));
        }
    }

    /**
     * Hands the result of a QQ request to the listener: its own request codes only. As no request
     * reached QQ, a result for one of them is a cancel.
     */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        if (requestCode != Constants.REQUEST_LOGIN && requestCode != Constants.REQUEST_QQ_SHARE
                && requestCode != Constants.REQUEST_QZONE_SHARE) {
            return false;
        }
        if (listener != null) {
            listener.onCancel();
        }
        return true;
    }
}
