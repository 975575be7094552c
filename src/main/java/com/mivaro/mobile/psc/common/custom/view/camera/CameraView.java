/*
 * Owns one android.hardware.Camera and shows its preview on this SurfaceView. The constructors
 * register surfaceCallback and open the front camera. surfaceCreated reopens the camera when
 * needed, configures it and starts the preview, surfaceChanged schedules an autofocus, and
 * surfaceDestroyed stops and releases the camera and clears the field. restartPreview flips
 * between the front and back camera, reopens it and restarts the preview. Scheduled autofocus, tap
 * focus and the auto focus mode are applied only while the back camera is in use, and takePicture
 * and focusOnPoint do nothing while camera is null.
 */
package com.mivaro.mobile.psc.common.custom.view.camera;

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
import com.mivaro.mobile.psc.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class CameraView extends SurfaceView {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 当前打开的相机
     */
    private Camera camera;
    /**
     * 相机旋转角度
     */
    private int displayRotation = 0;
    private SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void surfaceCreated(SurfaceHolder surfaceHolder) {
            if (PatchProxy.proxy(new Object[]{surfaceHolder}, this, changeQuickRedirect, false, 31211, new Class[]{SurfaceHolder.class}, Void.TYPE).isSupported) {
                return;
            }
            try {
                // camera is null after surfaceDestroyed released it, so coming back to the surface
                // reopens whichever camera useFrontCamera selects.
                if (camera == null) {
                    openCamera();
                }
                configureCamera();
                camera.setPreviewDisplay(getHolder());
                camera.startPreview();
            } catch (Exception e) {
                // Any failure lands here and leaves no preview, including a NullPointerException
                // from setPreviewDisplay when no camera could be opened.
                Toast.makeText(getContext(), R.string.act_myebuy_camera_unabled, Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
            if (PatchProxy.proxy(new Object[]{surfaceHolder, new Integer(format), new Integer(width), new Integer(height)}, this, changeQuickRedirect, false, 31212, new Class[]{SurfaceHolder.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            // surface建立后开始自动聚焦
            scheduleAutoFocus();
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
            if (PatchProxy.proxy(new Object[]{surfaceHolder}, this, changeQuickRedirect, false, 31213, new Class[]{SurfaceHolder.class}, Void.TYPE).isSupported || camera == null) {
                return;
            }
            // The field is cleared after release so that openCamera and the null checks elsewhere
            // never use a released camera.
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    };

    public CameraView(Context context) {
        super(context);
        getHolder().addCallback(this.surfaceCallback);
        // useFrontCamera is already true here because field initializers run before the
        // constructor body, so the front camera opens first.
        openCamera();
    }

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this.surfaceCallback);
        openCamera();
    }

    private boolean useFrontCamera = true;

    /**
     * 切换前后相机并再次开启预览
     */
    public void restartPreview() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31205, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Flipping the flag before openCamera makes it release the current camera and open the
        // other one; if that leaves camera null, the preview is not restarted.
        useFrontCamera = !useFrontCamera;
        openCamera();
        if (camera != null) {
            configureCamera();
            try {
                camera.setPreviewDisplay(getHolder());
                camera.startPreview();
            } catch (IOException e) {
                // A preview display failure is only printed, and scheduleAutoFocus still runs
                // afterwards.
                e.printStackTrace();
            }
            scheduleAutoFocus();
        }
    }

    /**
     * 打开相机
     *
     * @return 相机是否正常打开
     */
    private boolean openCamera() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31206, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        // The current camera is stopped and released first so it can be opened again and the field
        // never refers to two cameras.
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
        if (useFrontCamera) {
            Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
            // The loop opens the first front-facing camera and stops; if none faces front, camera
            // stays null yet the method returns true, so callers check camera themselves.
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

        } else {
            try {
                // Camera.open() without an index opens the first back-facing camera, or returns
                // null when there is none.
                camera = Camera.open();
            } catch (Exception e) {
                camera = null;
                return false;
            }
        }
        return true;
    }

    public void takePicture(Camera.PictureCallback pictureCallback, CameraContainer.CaptureListener captureListener) {
        if (PatchProxy.proxy(new Object[]{pictureCallback, captureListener}, this, changeQuickRedirect, false, 31207, new Class[]{Camera.PictureCallback.class, CameraContainer.CaptureListener.class}, Void.TYPE).isSupported || camera == null) {
            return;
        }
        // With null shutter and raw callbacks only the JPEG callback runs once data is ready;
        // onCaptureStarted fires immediately before it, and captureListener must not be null.
        camera.takePicture(null, null, pictureCallback);
        captureListener.onCaptureStarted();
    }


    /**
     * 配置相机
     */
    private void configureCamera() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31208, new Class[0], Void.TYPE).isSupported || camera == null) {
            return;
        }
        Camera.Parameters cameraParams = camera.getParameters();
        // 设置预览大小
        List<Camera.Size> supportedPreviewSizes = cameraParams.getSupportedPreviewSizes();
        if (supportedPreviewSizes.size() > 0) {
            Camera.Size minSupportedPictureSize = supportedPreviewSizes.get(0);
            Camera.Size maxSupportedPictureSize = supportedPreviewSizes.get(supportedPreviewSizes.size() - 1);
            // The first and last supported sizes are compared by area so the larger one wins
            // whatever the list order; for example, 1920x1080 (2073600) against 176x144 (25344)
            // picks 1920x1080.
            if (minSupportedPictureSize.width * minSupportedPictureSize.height > maxSupportedPictureSize.width * maxSupportedPictureSize.height) {
                cameraParams.setPreviewSize(minSupportedPictureSize.width, minSupportedPictureSize.height);
            } else {
                cameraParams.setPreviewSize(maxSupportedPictureSize.width, maxSupportedPictureSize.height);
            }
        }

        cameraParams.setPictureFormat(ImageFormat.JPEG);//设置图片格式
        cameraParams.setJpegQuality(100);//设置照片质量


        int newDisplayRotation = 0;
        // displayRotation is never changed in this class, so rotation is 90 and a result of 360
        // would become 0. The back camera therefore gets 90, while for the front camera 90 and 270
        // are swapped below, giving 270.
        int rotation = displayRotation + 90;
        if (rotation != 360) {
            newDisplayRotation = rotation;
        }
        if (useFrontCamera && newDisplayRotation == 90) {
            newDisplayRotation = 270;
        } else if (useFrontCamera && newDisplayRotation == 270) {
            newDisplayRotation = 90;
        }
        // 相机图像相对自然方向旋转值
        cameraParams.setRotation(newDisplayRotation);
        // 预览图像相对自然方向旋转值
        camera.setDisplayOrientation(90);

        // Auto focus mode is set only for the back camera, and only when the device lists it.
        if (!useFrontCamera && cameraParams.getSupportedFocusModes().contains("auto")) {
            // 设置聚焦模式
            cameraParams.setFocusMode("auto");
        }
        // None of the parameter changes above take effect until this call, while
        // setDisplayOrientation has already applied directly.
        camera.setParameters(cameraParams);
    }

    /**
     * 定时触发自动聚焦
     */
    private void scheduleAutoFocus() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31209, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (!useFrontCamera && camera != null) {
            // new Handler() binds to the calling thread's looper, so the one-shot autofocus runs
            // on that thread one second later.
            new Handler().postDelayed(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31214, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    try {
                        // camera is read when the task runs, so if it was released and cleared in
                        // the meantime the call throws and the empty catch swallows it.
                        camera.autoFocus(new Camera.AutoFocusCallback() {
                            @Override
                            public void onAutoFocus(boolean success, Camera camera) {
                            }
                        });
                    } catch (Exception ignore) {
                    }
                }
            }, 1000);
        }
    }

    /**
     * 聚焦到焦点
     *
     * @param point 点
     * @param cb    AutoFocusCallback
     */
    public void focusOnPoint(Point point, Camera.AutoFocusCallback cb) {
        if (PatchProxy.proxy(new Object[]{point, cb}, this, changeQuickRedirect, false, 31210, new Class[]{Point.class, Camera.AutoFocusCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        if (!useFrontCamera && camera != null) {
            Camera.Parameters params = camera.getParameters();
            // Cameras that report no focus areas just run a plain autofocus.
            if (params.getMaxNumFocusAreas() <= 0) {
                camera.autoFocus(cb);
                return;
            }
            List<Camera.Area> areas = new ArrayList<>();
            // The area is a 600x600 square around the point, clamped to the -1000..1000 area
            // range; for example, point (200, 900) gives left -100, top 600, right 500 and bottom
            // 1200, which is cut to 1000.
            int left = point.x - 300;
            int top = point.y - 300;
            int right = point.x + 300;
            int bottom = point.y + 300;
            left = left < -1000 ? -1000 : left;
            top = top < -1000 ? -1000 : top;
            right = right > 1000 ? 1000 : right;
            bottom = bottom > 1000 ? 1000 : bottom;
            // Camera.Area weights range from 1 to 1000, and with a single area the weight only has
            // to fall inside that range.
            areas.add(new Camera.Area(new Rect(left, top, right, bottom), 100));
            params.setFocusAreas(areas);
            try {
                // setParameters can throw if the camera rejects the area, and then autofocus is
                // skipped.
                camera.setParameters(params);
                camera.autoFocus(cb);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
