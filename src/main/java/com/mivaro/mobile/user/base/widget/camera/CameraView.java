/*
 * Wraps the android.hardware.Camera API in a SurfaceView. A camera is opened at construction; once
 * the surface exists, the surface callback configures it and starts the preview onto this view's
 * holder, and it releases the camera when the surface goes away. useFrontCamera, true at first,
 * decides which camera openCamera picks and whether focusing is attempted. restartPreview flips
 * that flag, then reopens, configures and restarts the preview. configureParameters sets the
 * preview size, JPEG output, rotation and focus mode, and takePicture and focusAt act only while a
 * camera is held.
 */
package com.mivaro.mobile.user.base.widget.camera;

import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.Toast;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.user.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 相机view
 */
public class CameraView extends SurfaceView {

    private Camera camera;

    /**
     * Starts on the front camera; each restartPreview call switches to the other one.
     */
    private boolean useFrontCamera = true ;

    public static ChangeQuickRedirect patchRedirect;

    /**
     * Base rotation that configureParameters adds 90 to; no method here assigns it.
     */
    private int rotationDegrees = 0;


    public CameraView(Context context) {
        super(context);

        getHolder().addCallback(surfaceCallback);
        openCamera();
    }


    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);

        getHolder().addCallback(surfaceCallback);
        openCamera();
    }

    public void restartPreview() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 36469, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Flipping the flag before openCamera makes the reopen pick the other facing;
        // configureParameters runs before startPreview so the preview starts with the new
        // settings.
        useFrontCamera = !useFrontCamera;
        openCamera();
        if (camera != null) {
            configureParameters();
            try {
                camera.setPreviewDisplay(getHolder());
                camera.startPreview();
            } catch (IOException e) {
                e.printStackTrace();
            }
            scheduleAutoFocus();
        }

    }

    //获取可用的相机设备。
    private boolean openCamera() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 36470, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Any held camera is stopped and released first, since a camera held here would stay
        // locked and opening it again would fail.
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
        //打开前置摄像头。
        if (useFrontCamera) {
            Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
            // Takes the first front-facing camera; if none exists, camera stays null and the
            // method still returns true.
            for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
                Camera.getCameraInfo(i, cameraInfo);
                if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                    try {
                        camera = Camera.open(i);
                    } catch (Exception e) {
                        camera = null;
                        return false;
                    }
                    break;
                }
            }
        }
        else {
            try {
                // Camera.open() with no id opens the first back-facing camera, or returns null
                // when the device has none.
                camera = Camera.open();
            } catch (Exception e) {
                camera = null;
                return false;
            }
        }

        return true;
    }

    public void takePicture(Camera.PictureCallback jpegHandler, CameraContainer.CaptureListener listener) {
        if (PatchProxy.proxy(new Object[]{jpegHandler, listener}, this, patchRedirect, false, 36471, new Class[]{Camera.PictureCallback.class, CameraContainer.CaptureListener.class}, Void.TYPE).isSupported) {
            return;
        }
        if (null != camera) {
            // Only the JPEG callback is passed, so no shutter or raw callback runs; with no
            // camera, neither the shot nor onCaptureStarted happens.
            camera.takePicture(null, null, jpegHandler);
            listener.onCaptureStarted();
        }
    }

    private SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {
        // when the surface is created we can try to open the camera
        public static ChangeQuickRedirect patchRedirect;

        public void surfaceCreated(SurfaceHolder surfaceHolder) {
            if (PatchProxy.proxy(new Object[]{surfaceHolder}, this, patchRedirect, false, 36475, new Class[]{SurfaceHolder.class}, Void.TYPE).isSupported) {
                return;
            }
            try {
                // If the camera is still null after openCamera, the next call throws and the catch
                // shows the camera-unavailable toast instead.
                if (camera == null) {
                    openCamera();
                }
                configureParameters();
                camera.setPreviewDisplay(getHolder());
                camera.startPreview();
            } catch (Exception e) {
                Toast.makeText(getContext(), R.string.act_myebuy_camera_unabled, Toast.LENGTH_SHORT).show();
            }

        }

        public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
            if (PatchProxy.proxy(new Object[]{surfaceHolder, format, width, height}, this, patchRedirect, false, 36476, new Class[]{SurfaceHolder.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            // Each size change queues another delayed autofocus; the preview is not restarted
            // here.
            scheduleAutoFocus();

        }

        public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
            if (PatchProxy.proxy(new Object[]{surfaceHolder}, this, patchRedirect, false, 36477, new Class[]{SurfaceHolder.class}, Void.TYPE).isSupported) {
                return;
            }
            // Releasing here frees the camera when the surface is torn down; surfaceCreated
            // reopens it the next time the surface appears.
            if (camera != null) {
                camera.stopPreview();
                camera.release();
                camera = null;
            }
        }
    };

    private void configureParameters() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 36472, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (null != camera) {
            Camera.Parameters params = camera.getParameters();
            Camera.Size previewSize = null;
            List<Camera.Size> previewSizes = params.getSupportedPreviewSizes();
            // Picks whichever end of the supported list has the larger area, so a list sorted in
            // either direction yields its largest size: 1920×1080 first and 176×144 last gives the
            // first, 2073600 against 25344 pixels.
            if (previewSizes.size() > 0) {
                Camera.Size first = previewSizes.get(0);
                Camera.Size last = previewSizes.get(previewSizes.size() - 1);
                int max = first.width * first.height;
                int min = last.width * last.height;
                previewSize = max > min ? first : last;
            }
            if (null != previewSize) {
                params.setPreviewSize(previewSize.width, previewSize.height);
            }
            // set the picture format and quality
            params.setPictureFormat(ImageFormat.JPEG);
            params.setJpegQuality(100);
            // Adds 90 to the base rotation, wrapping 360 to 0; with rotationDegrees at 0 the
            // result is 90, which the front-camera swap below turns into 270.
            int rote = rotationDegrees + 90 == 360 ? 0 : rotationDegrees + 90;
            //前置摄像头需交换90与270。
            if(useFrontCamera){
                if (rote == 90) {
                    rote = 270;
                } else if (rote == 270) {
                    rote = 90;
                }
            }

            params.setRotation(rote);
            // The preview is always turned 90 degrees, independent of the JPEG rotation set above.
            camera.setDisplayOrientation(90);

            // Autofocus mode is set only for the back camera, and only when the device lists
            // "auto" among its focus modes.
            if (!useFrontCamera && params.getSupportedFocusModes().contains("auto")) {
                params.setFocusMode("auto");
            }

            // None of the settings above reach the camera until this single setParameters call.
            camera.setParameters(params);
        }

    }

    private void scheduleAutoFocus() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 36473, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (!useFrontCamera) {
            if(null!=camera){
                // The handler is bound to the calling thread's looper; the focus request runs 1000
                // ms later, and only for the back camera with a camera open at scheduling time.
                Handler autoFocusHandler = new Handler();
                autoFocusHandler.postDelayed(new Runnable() {
                    public static ChangeQuickRedirect patchRedirect;

                    @Override
                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 36478, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        // camera is read when the runnable runs, so it may have been released in
                        // the meantime; any exception is swallowed, and the empty callback ignores
                        // the result.
                        try {
                            camera.autoFocus(new Camera.AutoFocusCallback() {
                                @Override
                                public void onAutoFocus(boolean success, Camera camera) {

                                }
                            });
                        } catch (Exception e) {

                        }

                    }
                }, 1000);
            }
        }
    }

    /* Focus at the touched point. */
    public void focusAt(Point point, Camera.AutoFocusCallback autoFocusCallback) {
        if (PatchProxy.proxy(new Object[]{point, autoFocusCallback}, this, patchRedirect, false, 36474, new Class[]{Point.class, Camera.AutoFocusCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // Touch focus is ignored on the front camera or when no camera is open.
        if (!useFrontCamera && camera != null) {

            Camera.Parameters params = camera.getParameters();

            // Devices without focus-area support get a plain autofocus on their default region.
            if (params.getMaxNumFocusAreas() <= 0) {
                camera.autoFocus(autoFocusCallback);
                return;
            }
            List<Camera.Area> arealist = new ArrayList<Camera.Area>();
            // The area is a 600-unit square centred on the point, clipped only on its outer edges
            // to the -1000..1000 range: point (900, 200) gives left 600, top -100, right 1000,
            // bottom 500.
            int left = point.x - 300;
            int top = point.y - 300;
            int right = point.x + 300;
            int bottom = point.y + 300;
            left = left < -1000 ? -1000 : left;
            top = top < -1000 ? -1000 : top;
            right = right > 1000 ? 1000 : right;
            bottom = bottom > 1000 ? 1000 : bottom;
            arealist.add(new Camera.Area(new Rect(left, top, right, bottom), 100));
            params.setFocusAreas(arealist);
            // The focus area is applied before autoFocus so the scan uses it; a failure in either
            // call is printed, and focusing is skipped.
            try {
                camera.setParameters(params);
                camera.autoFocus(autoFocusCallback);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }
}
