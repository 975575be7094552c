/*
 * A process-wide singleton wrapping Huawei HiAI image super-resolution. init must run first. It
 * records the application, checks that the HiAI package is installed, and if so connects to the
 * vision service, whose callbacks set a connected flag. isSupportHwImgSr is true only when the
 * package was found and the service is currently connected. getSrImage runs super-resolution on a
 * bitmap using the stored application and returns the enlarged bitmap or null. getSrImage does not
 * consult those flags, so checking isSupportHwImgSr first is left to callers.
 */
package com.mivaro.mobile.ebuy.snsdk.meteor.utils;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;

import com.huawei.hiai.vision.common.ConnectionCallback;
import com.huawei.hiai.vision.common.VisionBase;
import com.huawei.hiai.vision.image.sr.ImageSuperResolution;
import com.huawei.hiai.vision.visionkit.common.Frame;
import com.huawei.hiai.vision.visionkit.image.ImageResult;
import com.huawei.hiai.vision.visionkit.image.sr.SuperResolutionConfiguration;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;

public class HwImgSrManager {

    private static final String TAG = "HwImgSrManager";

    /**
     * This is volatile so the double-checked locking in getInstance publishes a fully built
     * instance to other threads.
     */
    private static volatile HwImgSrManager mHwImgSrManager = null;

    private static final String HI_AI_PACKAGE_NAME = "com.huawei.hiai";

    private Application mApplication;

    private boolean mIsHiAiEnable;

    private boolean mIsConnected;

    private HwImgSrManager() {
        mIsHiAiEnable = false;
        mIsConnected = false;
    }

    public static HwImgSrManager getInstance() {
        if (null == mHwImgSrManager) {
            synchronized (HwImgSrManager.class) {
                if (null == mHwImgSrManager) {
                    mHwImgSrManager = new HwImgSrManager();
                }
            }
        }
        return mHwImgSrManager;
    }

    /**
     * Calling this again re-checks the package and, if it is present, calls VisionBase.init again
     * with a new callback.
     */
    public void init(Application application) {
        mApplication = application;
        mIsHiAiEnable = isHiaiEnable(mApplication);
        if (mIsHiAiEnable) {
            // Connection happens asynchronously, so isSupportHwImgSr can stay false for a while
            // after init returns, and it returns to false on disconnect.
            VisionBase.init(mApplication, new ConnectionCallback() {
                @Override
                public void onServiceConnect() {
                    mIsConnected = true;
                }

                @Override
                public void onServiceDisconnect() {
                    mIsConnected = false;
                }
            });
        }
    }

    /**
     * 华为超分辨率处理，将低分辨率图像转化为高分辨率图像
     *
     * @param bitmap 待处理的Bitmap
     * @return 放大的Bitmap
     */
    public Bitmap getSrImage(Bitmap bitmap) {
        // The result is null when the input is null or recycled, or when the service returns no
        // result or no bitmap.
        Bitmap result = null;
        if (null != bitmap && !bitmap.isRecycled()) {
            // mApplication is only set by init, so this needs init to have run. A new
            // ImageSuperResolution and Frame are built on every call.
            ImageSuperResolution demo = new ImageSuperResolution(mApplication);
            Frame frame = new Frame();
            frame.setBitmap(bitmap);
            demo.setSuperResolutionConfiguration(new SuperResolutionConfiguration(3.0f, 30));
            ImageResult imageResult = demo.doSuperResolution(frame, null);
            if (null != imageResult && null != imageResult.getBitmap()) {
                result = imageResult.getBitmap();
            }
        }
        return result;
    }

    /**
     * 判断是否支持超分辨率处理
     *
     * @return 是否支持
     */
    public boolean isSupportHwImgSr() {
        return mIsHiAiEnable && mIsConnected;
    }

    private boolean isHiaiEnable(Context context) {
        int versionCode = 0;
        try {
            // The package counts as present when this lookup returns info. A lookup that throws,
            // including for a missing package, is logged and leaves the flag 0.
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(HI_AI_PACKAGE_NAME, PackageManager.GET_UNINSTALLED_PACKAGES);
            if (null != info) {
                versionCode = 1;
            }
        } catch (Exception e) {
            if (SuningLog.logEnabled) {
                SuningLog.e(e.getMessage());
            }
        }
        // versionCode is used only as a 0/1 flag here, so any non-null info gives true.
        return versionCode != 0;
    }
}
