package com.mivaro.mobile.share.wechat;

import android.content.Context;
import com.mivaro.mobile.share.helper.ShareHelper;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat for the page WeChat answers to: a fresh API object of the app's WeChat id, and the
 * callback of the share that is waiting for WeChat's answer.
 */
public final class WeChatShareHelper {

    private static ShareCallback sShareCallback;

    private WeChatShareHelper() {
    }

    public static IWXAPI createApi(Context context) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, ShareHelper.wxAppId);
        api.registerApp(ShareHelper.wxAppId);
        return api;
    }

    /**
     * The share waiting for WeChat's answer; null when none waits.
     */
    public static void setShareCallback(ShareCallback callback) {
        sShareCallback = callback;
    }

    public interface ShareCallback {
        void onShareResult(boolean success);
    }
}
