package com.mivaro.mobile.yunxin.view;

import android.app.Activity;
import android.content.Context;
import android.hardware.Camera;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Shows the camera's picture while a short video is recorded: it starts the camera's preview when
 * its surface is ready (turned to the screen's rotation), focuses on a tap when allowed to (setOpCamera),
 * keeps the width-to-height ratio it is given, and tells its listeners how the preview goes.
 */
public class CameraPreviewView extends SurfaceView implements SurfaceHolder.Callback {

    /**
     * Told how the camera's preview goes.
     */
    public interface PreviewEventListener {
        void onPrePreviewStart();

        void onPreviewStarted();

        void onPreviewFailed();

        void onPreviewDestoryed();

        void onAutoFocusComplete(boolean success);
    }

    private final List<PreviewEventListener> listeners = new ArrayList<>();
    private Camera camera;
    private int cameraId;
    private boolean opCamera;
    private float viewWHRatio;

    public CameraPreviewView(Context context) {
        super(context);
        getHolder().addCallback(this);
    }

    public void setCamera(Camera camera, int cameraId) {
        this.camera = camera;
        this.cameraId = cameraId;
    }

    /**
     * Whether a tap on the preview focuses the camera.
     */
    public void setOpCamera(boolean opCamera) {
        this.opCamera = opCamera;
        setClickable(opCamera);
    }

    /**
     * The height the preview keeps for its width (4:3 gives 4f / 3f), or 0 for the space it is given.
     */
    public void setViewWHRatio(float ratio) {
        this.viewWHRatio = ratio;
        requestLayout();
    }

    public void addPreviewEventListener(PreviewEventListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    public SurfaceHolder getCameraPreviewHolder() {
        return getHolder();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (viewWHRatio > 0) {
            int width = getMeasuredWidth();
            setMeasuredDimension(width, (int) (width * viewWHRatio));
        }
    }

    @Override
    public boolean performClick() {
        if (opCamera && camera != null) {
            try {
                camera.autoFocus(new Camera.AutoFocusCallback() {
                    @Override
                    public void onAutoFocus(boolean success, Camera focused) {
                        for (PreviewEventListener listener : listeners) {
                            listener.onAutoFocusComplete(success);
                        }
                    }
                });
            } catch (RuntimeException e) {
                for (PreviewEventListener listener : listeners) {
                    listener.onAutoFocusComplete(false);
                }
            }
        }
        return super.performClick();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (camera == null) {
            for (PreviewEventListener listener : listeners) {
                listener.onPreviewFailed();
            }
            return;
        }
        for (PreviewEventListener listener : listeners) {
            listener.onPrePreviewStart();
        }
        try {
            camera.setDisplayOrientation(displayOrientation());
            camera.setPreviewDisplay(holder);
            camera.startPreview();
            for (PreviewEventListener listener : listeners) {
                listener.onPreviewStarted();
            }
        } catch (IOException | RuntimeException e) {
            for (PreviewEventListener listener : listeners) {
                listener.onPreviewFailed();
            }
        }
    }

    private int displayOrientation() {
        int rotation = getContext() instanceof Activity
                ? ((Activity) getContext()).getWindowManager().getDefaultDisplay().getRotation() : Surface.ROTATION_0;
        int degrees = rotation * 90;
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            return (360 - (info.orientation + degrees) % 360) % 360;
        }
        return (info.orientation - degrees + 360) % 360;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // The preview follows the surface by itself once started.
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        for (PreviewEventListener listener : listeners) {
            listener.onPreviewDestoryed();
        }
    }
}
