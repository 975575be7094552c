package com.mivaro.mobile.components.media.ppvideo;

import android.content.Context;

import com.zalnera.sdk.PPTVSdkMgr;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;

import java.io.File;

/**
 * Handler message codes (1001-1009, all distinct) and PPTV SDK init and uninit.
 */
public class PPVideoConfig {

    public static final int MSG_UPDATE_PROGRESS = 1001; // update progress bar
    public static final int MSG_PLAY_ERROR = 1002; // play error occur
    public static final int MSG_PLAY_BUFFER_START = 1003; // play start to buffer
    public static final int MSG_PLAY_BUFFER_END = 1004; // play buffer complete
    public static final int MSG_PLAY_PREPARED = 1005;
    public static final int MSG_PLAY_COMPLETE = 1006; // play complete
    public static final int MSG_PLAY_START = 1007;
    public static final int MSG_PLAY_PAUSE = 1008;
    public static final int MSG_PLAY_STOP = 1009;

    /**
     * Plain int scale modes 0-2.
     */
    public interface VideoScaleType {
        // Sets the image on the SurfaceView and square the vertical and horizontal direction
        public  static final int FIT_XY = 0;
        // Retain the original picture ratio, centered to fill the entire SurfaceView
        public static final int FIT_CENTER = 1;
        // Keep the original picture ratio, according to the width of the view of filling, only to intercept the central part of the picture
        public static final int CENTER_CROP = 2;
    }

    /**
     * Set to true before the SDK init call runs and to false before uninit runs. It records an
     * attempt, whether or not the call succeeds.
     */
    public static boolean mIsInit = false; // whether the pptv sdk has been initialized

    public static void initPPSDK(Context context)
    {
        // A null context does nothing and leaves mIsInit unchanged.
        if (null != context)
        {
            // Produces "tunnel=3018&terminalCategory=19".
            String userinfo = String.format("%s=%s&%s=%s", "tunnel", "3018", "terminalCategory", "19");
            try {
                mIsInit = true;
                // getExternalCacheDir() returns null when external storage is unavailable. The
                // resulting exception is caught and only logged.
                File logDirectory = new File(context.getExternalCacheDir().getAbsolutePath() + "/logs");
                if (!logDirectory.exists()) {
                    logDirectory.mkdirs();
                }
                PPTVSdkMgr.getInstance().init(context, null, userinfo, null, logDirectory.getPath());

            } catch (Exception e) {
                if (SuningLog.logEnabled) {
                    SuningLog.e("pptv sdk init exception");
                }
            }
        }
    }

    public static void unintPPSDK(Context context){
        if (null != context)
        {
            try {
                mIsInit = false;
                PPTVSdkMgr.getInstance().unit(context);
            } catch (Exception e) {
                if (SuningLog.logEnabled) {
                    SuningLog.e("pptv sdk uninit exception");
                }
            }
        }
    }
}
