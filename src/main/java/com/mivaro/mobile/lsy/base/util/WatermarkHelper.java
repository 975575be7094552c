package com.mivaro.mobile.lsy.base.util;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.mivaro.mobile.lsy.base.service.setting.SwitchHelper;
import com.mivaro.mobile.lsy.base.service.user.UserService2;
import com.mivaro.mobile.lsy.base.util.watermark.WatermarkView;

/**
 * 描述：页面水印：当前门店编码的水印（规则与做法见 EnvUtils），或给定文字的水印
 */
public final class WatermarkHelper {

    private WatermarkHelper() {
    }

    /** A synchronised user, with the watermark switch on. */
    public static boolean shouldShowWatermark(Activity activity) {
        return UserService2.isSyncFlag() && SwitchHelper.isWatermarkEnabled();
    }

    public static void addWatermark(Activity activity, String text) {
        EnvUtils.addWatermark(activity, text);
    }

    /** The current store's watermark, where EnvUtils' rule shows one. */
    public static void addWatermark(Activity activity) {
        EnvUtils.addStoreWatermark(activity);
    }

    /** Takes the watermark off the screen. */
    public static void hide(Activity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        for (int i = decor.getChildCount() - 1; i >= 0; i--) {
            View child = decor.getChildAt(i);
            if (child instanceof WatermarkView) {
                decor.removeViewAt(i);
            }
        }
    }
}
