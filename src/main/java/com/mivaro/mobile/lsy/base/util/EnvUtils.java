/*
 * Adds overlay views to an activity's decor view. One is a watermark with the current store code,
 * shown when the sync flag and the watermark switch are on and the screen is not a web view. The
 * other is a small text badge in the bottom-left corner. Each add first removes the first earlier
 * overlay of the same view type, so repeated calls keep a single overlay. getEnvService reads the
 * ENV_SERVICE metadata string from the manifest, and isEnvAll checks it for "all".
 */
package com.mivaro.mobile.lsy.base.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.lsy.base.R;
import com.mivaro.mobile.lsy.base.bridge.BridgeHub;
import com.mivaro.mobile.lsy.base.bean.StoreInfo;
import com.mivaro.mobile.lsy.base.service.setting.SwitchHelper;
import com.mivaro.mobile.lsy.base.service.user.UserService2;
import com.mivaro.mobile.lsy.base.util.watermark.WatermarkView;
import com.mivaro.mobile.ucwv.ui.WebViewActivity;

/**
 * 描述：测试与生产环境功能辅助类
 */
public class EnvUtils {

    private static final String logTag = EnvUtils.class.getSimpleName();

    public static void addStoreWatermark(Activity activity) {
        BridgeHub.getInstance().getServiceBridge().getUserService();
        //判断是否上水印
        boolean showWatermark = UserService2.isSyncFlag()&& SwitchHelper.isWatermarkEnabled()&& !(activity instanceof WebViewActivity);

        // Web view screens never get the watermark, and both the sync flag and the watermark
        // switch must be on.
        if (showWatermark) {
            StoreInfo currentStore = StoreInfoUtils.getCurrentStore();
            // Without a current store, "" is passed, and addWatermark draws nothing for empty
            // text.
            addWatermark(activity, currentStore != null ? currentStore.getStoreCode() : "");
        }
    }

    /** 给当前界面主容器添加水印 */
    public static void addWatermark(Activity activity, String watermarkText) {
        // Any failure, such as a decor view that is not a FrameLayout, is logged and not thrown to
        // the caller.
        try {
            if (!TextUtils.isEmpty(watermarkText)) {
                FrameLayout decorView = (FrameLayout) activity.getWindow().getDecorView();
                int childCount = decorView.getChildCount();
                int exitIndex = -1;
                // Only the first WatermarkView found is removed, so a redraw replaces one earlier
                // watermark instead of stacking a second one.
                for (int i = 0; i < childCount; i++) {
                    View childView = decorView.getChildAt(i);
                    if (childView instanceof WatermarkView) {
                        exitIndex = i;
                        break;
                    }
                }
                if (exitIndex >= 0) {
                    decorView.removeViewAt(exitIndex);
                }
                WatermarkView watermarkView = new WatermarkView(activity);
                watermarkView.setWatermarkText(watermarkText);
                // Added as the last child, so the FrameLayout draws it above the window content.
                decorView.addView(watermarkView);
            }
        } catch (Exception e) {
            SuningLog.e(activity.getClass().getSimpleName(), "addWatermark: " + e);
        }
    }

    /**
     * Shows the given text as a small square badge pinned to the bottom-left of the window. Empty
     * text adds nothing, and failures are logged.
     */
    public static void addEnvView(Activity activity, String watermarkText) {
        try {
            if (!TextUtils.isEmpty(watermarkText)) {
                FrameLayout decorView = (FrameLayout) activity.getWindow().getDecorView();
                int childCount = decorView.getChildCount();
                int exitIndex = -1;
                for (int i = 0; i < childCount; i++) {
                    View childView = decorView.getChildAt(i);
                    // Any TextView that is a direct child counts, so the first such child is
                    // removed even if this method did not add it.
                    if (childView instanceof TextView) {
                        exitIndex = i;
                        break;
                    }
                }
                if (exitIndex >= 0) {
                    decorView.removeViewAt(exitIndex);
                }

                TextView envTextView = new TextView(activity);
                envTextView.setText("" + watermarkText);
                envTextView.setGravity(Gravity.CENTER);
                envTextView.setTextColor(Color.parseColor(""));
                envTextView.setTextSize(10);
                // Width and height both come from the public_space_120px dimension, which makes
                // the badge square. The public_space_100px dimension lifts it from the bottom
                // edge.
                int size = (int) activity.getResources().getDimension(R.dimen.public_space_120px);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(size, size);
                layoutParams.gravity = Gravity.BOTTOM | Gravity.LEFT;
                layoutParams.bottomMargin = (int) activity.getResources().getDimension(R.dimen.public_space_100px);
                envTextView.setBackgroundResource(R.drawable.lsy_base_env_view_bg);
                envTextView.setLayoutParams(layoutParams);
                decorView.addView(envTextView);
            }
        } catch (Exception e) {
            SuningLog.e(activity.getClass().getSimpleName(), "addEnvView: " + e);
        }
    }

    /**
     * 获取当前服务器环境
     */
    public static String getEnvService(Context context) {
        ApplicationInfo appInfo = null;
        try {
            // GET_META_DATA is needed for metaData to be filled in. Without it the bundle is null.
            appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            SuningLog.e(logTag, e);
        }
        String env = null;
        // env stays null when the package lookup fails, the manifest has no metadata or the key is
        // absent.
        if (appInfo != null && appInfo.metaData != null) {
            env = appInfo.metaData.getString("ENV_SERVICE");
        }
        return env;
    }

    public static boolean isEnvAll(Context context) {
        // The comparison starts from the literal, so a null environment gives false instead of
        // throwing.
        return "all".equals(EnvUtils.getEnvService(context));
    }
}
