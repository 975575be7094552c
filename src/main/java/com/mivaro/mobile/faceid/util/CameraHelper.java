package com.mivaro.mobile.faceid.util;

import android.app.Activity;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.util.DisplayMetrics;
import android.view.Surface;
import android.widget.RelativeLayout;

import java.io.IOException;

/**
 * The front camera of the face check: opened at its preview size, shown full width in the
 * preview's own proportions, its frames handed to the detector, closed when the screen pauses.
 */
public class CameraHelper {
    public Camera camera;
    private int previewWidth;
    private int previewHeight;
    private int screenWidth;

    /** The front camera, or null when there is none or it can't be opened. */
    public Camera openCamera(Activity activity) {
        try {
            int front = frontCameraId();
            if (front < 0) {
                return null;
            }
            camera = Camera.open(front);
            Camera.Size size = camera.getParameters().getPreviewSize();
            previewWidth = size.width;
            previewHeight = size.height;
            camera.setDisplayOrientation(getCameraAngle(activity));
            DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
            screenWidth = metrics.widthPixels;
            return camera;
        } catch (RuntimeException e) {
            if (camera != null) {
                camera.release();
            }
            camera = null;
            return null;
        }
    }

    /** The rotation that shows the front camera's picture upright on the current screen. */
    public int getCameraAngle(Activity activity) {
        int front = frontCameraId();
        if (front < 0) {
            return 0;
        }
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(front, info);
        int degrees;
        switch (activity.getWindowManager().getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
            default:
                degrees = 0;
                break;
        }
        return (360 - (info.orientation + degrees) % 360) % 360;
    }

    /** Full width; the height keeps the (portrait) preview's proportions. */
    public RelativeLayout.LayoutParams getLayoutParams() {
        int height = previewHeight == 0 ? screenWidth : screenWidth * previewWidth / previewHeight;
        return new RelativeLayout.LayoutParams(screenWidth, height);
    }

    public void startPreview(SurfaceTexture surfaceTexture) {
        if (camera != null) {
            try {
                camera.setPreviewTexture(surfaceTexture);
                camera.startPreview();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public void setPreviewCallback(Camera.PreviewCallback callback) {
        if (camera != null) {
            camera.setPreviewCallback(callback);
        }
    }

    public void closeCamera() {
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    private static int frontCameraId() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                return i;
            }
        }
        return -1;
    }
}
