/*
 * Holds one shared camera driver, created by init and reached through get or getInstance; both
 * return null before init. Screens call openDriver with their surface, then startPreview, then ask
 * for one frame or one focus pass at a time with a handler and a message code. stopPreview and
 * closeDriver clear those pending requests. The previewing flag gates every request, so nothing is
 * delivered unless the preview is running.
 */
package com.mivaro.mobile.psc.common.zxing;

import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Handler;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * The scanners' camera, on the platform's camera: it opens the back camera into the preview
 * surface, hands single preview frames to the decode thread and auto-focus results to the scan
 * handler, and switches the torch. Where the device has no camera, openDriver fails and the
 * screens show no preview.
 */
public final class CameraManager {

    /**
     * Stays null until the first init; later init calls keep the instance already made.
     */
    private static CameraManager cameraManager;

    private final Context context;
    private Camera camera;
    private boolean previewing;
    private boolean hasFlash;
    /**
     * previewHandler and autoFocusHandler each hold a single pending request. The callbacks clear
     * them once delivered, so each request yields at most one message.
     */
    private Handler previewHandler;
    private int previewMessage;
    private Handler autoFocusHandler;
    private int autoFocusMessage;

    private final Camera.PreviewCallback previewCallback = new Camera.PreviewCallback() {
        @Override
        public void onPreviewFrame(byte[] data, Camera camera) {
            Handler handler = previewHandler;
            if (handler != null && camera != null) {
                // The frame size comes from the camera's current preview size. The decoder needs
                // it because the bytes carry no dimensions.
                Camera.Size size = camera.getParameters().getPreviewSize();
                handler.obtainMessage(previewMessage, size.width, size.height, data).sendToTarget();
                // Clearing the handler makes a later frame ignored until requestPreviewFrame is
                // called again.
                previewHandler = null;
            }
        }
    };

    private final Camera.AutoFocusCallback autoFocusCallback = new Camera.AutoFocusCallback() {
        @Override
        public void onAutoFocus(boolean success, Camera camera) {
            Handler handler = autoFocusHandler;
            if (handler != null) {
                // The focus result is sent as a Boolean in obj after 1.5 seconds. This spaces out
                // focus passes when the receiver asks for the next one.
                handler.sendMessageDelayed(handler.obtainMessage(autoFocusMessage, success), 1500L);
                autoFocusHandler = null;
            }
        }
    };

    private CameraManager(Context context) {
        this.context = context;
        initCamera();
    }

    public static void init(Context context) {
        if (cameraManager == null) {
            // Keeps the application context where there is one, so the shared instance does not
            // hold on to a screen.
            cameraManager = new CameraManager(context.getApplicationContext() == null ? context : context.getApplicationContext());
        }
    }

    public static CameraManager get() {
        return cameraManager;
    }

    public static CameraManager getInstance() {
        return cameraManager;
    }

    /**
     * Learns whether the device's camera has a torch.
     */
    public void initCamera() {
        hasFlash = context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
    }

    /**
     * Does nothing if the camera is already open, so a second call keeps the first surface.
     */
    public void openDriver(SurfaceHolder holder) throws IOException {
        if (camera == null) {
            try {
                camera = Camera.open();
            } catch (RuntimeException e) {
                throw new IOException("The camera can't be opened", e);
            }
            if (camera == null) {
                throw new IOException("The device has no back camera");
            }
            camera.setPreviewDisplay(holder);
            // Turns the on-screen preview upright in portrait. The frame bytes stay sideways,
            // which is why the decode thread rotates them.
            camera.setDisplayOrientation(90);
        }
    }

    public void closeDriver() {
        if (camera != null) {
            // The preview is stopped and the pending requests cleared before release, so no
            // callback arrives for a released camera.
            stopPreview();
            camera.release();
            camera = null;
        }
    }

    public void startPreview() {
        if (camera != null && !previewing) {
            camera.startPreview();
            previewing = true;
        }
    }

    public void stopPreview() {
        if (camera != null && previewing) {
            // Removes the frame callback before stopping, and clears both handlers so requests
            // made before the stop deliver nothing afterwards.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            previewHandler = null;
            autoFocusHandler = null;
            previewing = false;
        }
    }

    /**
     * The next preview frame goes to the handler as message what, with the frame's width and
     * height as arg1 and arg2 and its bytes as obj.
     */
    public void requestPreviewFrame(Handler handler, int what) {
        if (camera != null && previewing) {
            previewHandler = handler;
            previewMessage = what;
            camera.setOneShotPreviewCallback(previewCallback);
        }
    }

    public void requestAutoFocus(Handler handler, int what) {
        if (camera != null && previewing) {
            autoFocusHandler = handler;
            autoFocusMessage = what;
            try {
                camera.autoFocus(autoFocusCallback);
            } catch (RuntimeException e) {
                // If autoFocus throws, the request is forgotten and the caller receives no focus
                // message for it.
                autoFocusHandler = null;
            }
        }
    }

    public void turnOnFlash() {
        setTorch(Camera.Parameters.FLASH_MODE_TORCH);
    }

    public void turnOffFlash() {
        setTorch(Camera.Parameters.FLASH_MODE_OFF);
    }

    private void setTorch(String mode) {
        // The torch switch does nothing when no camera is open or the device reports no flash
        // feature.
        if (camera != null && hasFlash) {
            Camera.Parameters parameters = camera.getParameters();
            parameters.setFlashMode(mode);
            camera.setParameters(parameters);
        }
    }

    /**
     * Width and height must describe the bytes as given. The decode thread passes the rotated
     * size.
     */
    public YuvLuminanceSource buildLuminanceSource(byte[] data, int width, int height) {
        return new YuvLuminanceSource(data, width, height);
    }
}
