package com.mivaro.service.ebuy.service.system;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import com.mivaro.mobile.ebuy.snsdk.database.SuningSP;
import com.mivaro.mobile.service.ServiceCallback;
import com.mivaro.service.ebuy.SNApplication;
import com.mivaro.service.ebuy.service.base.SuningService;

/**
 * Screen size, the image quality mode the user chose, and whether this is the first start.
 */
public class DeviceInfoService implements SuningService {

    private static final String KEY_IMAGE_MODE = "imageModel";
    private static final String KEY_FIRST_ENTER = "device_first_enter_app";

    /** 1 automatic, 2 high quality, 3 low quality (kept in the preferences). */
    private static int sImageMode = 1;

    private boolean mFirstEnterApp;

    /** The device's id (Android id) and the app's version code, read when the app starts. */
    public String deviceId = "";
    public int versionCode;

    @Override
    public void onApplicationCreate(SNApplication application) {
        SuningSP sp = SuningSP.getInstance();
        mFirstEnterApp = sp.getPreferencesVal(KEY_FIRST_ENTER, true);
        sp.putPreferencesVal(KEY_FIRST_ENTER, false);
        sImageMode = sp.getPreferencesVal(KEY_IMAGE_MODE, 1);
        Context context = application.getApplication();
        String androidId = android.provider.Settings.Secure.getString(context.getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID);
        deviceId = androidId == null ? "" : androidId;
        try {
            versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            versionCode = 0;
        }
    }

    @Override
    public void onApplicationExit(SNApplication application) {
    }

    @Override
    public boolean serve(Context context, String action, Bundle params, ServiceCallback callback) {
        return false;
    }

    public static void setImageMode(int imageMode) {
        sImageMode = imageMode;
        SuningSP.getInstance().putPreferencesVal(KEY_IMAGE_MODE, imageMode);
    }

    public int getImageMode() {
        return sImageMode;
    }

    public boolean isFirstEnterApp() {
        return mFirstEnterApp;
    }

    public int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * A wide screen: wider than 16:10 in landscape terms, as folding and tablet screens are.
     */
    public boolean isWide(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels * 10 > metrics.heightPixels * 8;
    }

    /**
     * A phone screen in portrait that is unusually wide (width over 1.2 x the 16:9 width).
     */
    public boolean isWidePhone() {
        DisplayMetrics metrics = android.content.res.Resources.getSystem().getDisplayMetrics();
        return metrics.widthPixels * 16 > metrics.heightPixels * 9 * 12 / 10;
    }
}
