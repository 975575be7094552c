/*
 * Sends a bitmap to WeChat through the share module, either to a chat or to the timeline, and each
 * of the two calls passes its own scene string. The application context that getWXApi stores is
 * shared static state: until getWXApi has run once, both share calls do nothing.
 */
package com.mivaro.mobile.lsy.base.util.share.helper;

import android.content.Context;
import android.graphics.Bitmap;

import com.mivaro.mobile.share.helper.ShareHelper;
import com.tencent.mm.opensdk.openapi.IWXAPI;

/**
 * 描述：把图片分享到微信好友或朋友圈，经由分享模块的微信接口
 */
public final class WeChatShareHelper {

    private static final String SCENE_SESSION = "1";
    private static final String SCENE_TIMELINE = "0";

    private static Context appContext;

    private WeChatShareHelper() {
    }

    /** The app's WeChat API; the context is kept for the shares that follow. */
    public static IWXAPI getWXApi(Context context) {
        appContext = context.getApplicationContext();
        return ShareHelper.getWxApi(appContext);
    }

    public static void shareImageToSession(Bitmap bitmap) {
        share(bitmap, SCENE_SESSION);
    }

    public static void shareImageToTimeline(Bitmap bitmap) {
        share(bitmap, SCENE_TIMELINE);
    }

    private static void share(Bitmap bitmap, String scene) {
        // No context here means getWXApi was never called, so the share is dropped without notice.
        if (appContext != null) {
            ShareHelper.shareWxImage(appContext, bitmap, scene, ShareHelper.getWxApi(appContext));
        }
    }
}
