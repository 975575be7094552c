package com.mivaro.mobile.yunxin.common.utils.common;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.support.v4.content.ContextCompat;

import java.util.List;

/**
 * The camera and microphone for the chat's short videos.
 */
public class CameraHelper {
    private static final int DEFAULT_VIDEO_WIDTH = 320;
    private static final int DEFAULT_VIDEO_HEIGHT = 240;

    private CameraHelper() {
    }

    public static boolean checkCameraHardware(Activity activity) {
        return activity != null && activity.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA)
                && ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean checkVoicePermission(Activity activity) {
        return activity != null && ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * The back camera, or the first one when there is none.
     */
    public static int getDefaultCameraID() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Opens the camera, or gives null when it is missing or in use.
     */
    public static Camera getCameraInstance(int cameraId) {
        try {
            return Camera.open(cameraId);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static void setCameraJpeg(Camera camera, int quality) {
        if (camera == null) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        parameters.setJpegQuality(quality);
        camera.setParameters(parameters);
    }

    /**
     * The smallest video size the camera records that is at least 320 by 240, as {width, height};
     * 320 by 240 when the camera names no sizes.
     */
    public static int[] getOptionsCameraSupportedVideoSizes(Camera camera) {
        List<Camera.Size> sizes = camera.getParameters().getSupportedVideoSizes();
        if (sizes == null) {
            sizes = camera.getParameters().getSupportedPreviewSizes();
        }
        int[] best = null;
        if (sizes != null) {
            for (Camera.Size size : sizes) {
                if (size.width >= DEFAULT_VIDEO_WIDTH && size.height >= DEFAULT_VIDEO_HEIGHT
                        && (best == null || size.width * size.height < best[0] * best[1])) {
                    best = new int[]{size.width, size.height};
                }
            }
        }
        return best == null ? new int[]{DEFAULT_VIDEO_WIDTH, DEFAULT_VIDEO_HEIGHT} : best;
    }
}
