/*
 * Ties one Camera to the life of the view's surface. surfaceCreated opens the current camera id
 * and starts a portrait preview, and surfaceDestroyed releases it. switchCamera toggles between
 * back and front by releasing the camera and opening the other one. takePicture and onFocus do
 * nothing while no camera is open. Failures to open or focus are logged and leave the view without
 * a camera rather than throwing.
 */
package com.mivaro.mobile.ucwv.utils.camera;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;

import java.util.ArrayList;
import java.util.List;

/**
 * The camera's preview: it opens the camera while its surface lives, switches between the back
 * and the front camera, takes pictures and focuses where it is touched.
 */
public class CameraView extends SurfaceView implements CameraOperation {
    private static final String TAG = "CameraView";
    /**
     * Null whenever no camera is open; each method that uses it checks for that.
     */
    private Camera mCamera;
    /**
     * The facing constant is passed to Camera.open as the camera index.
     */
    private int mCameraId = Camera.CameraInfo.CAMERA_FACING_BACK;

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                startPreview();
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                releaseCamera();
            }
        });
    }

    private void startPreview() {
        try {
            mCamera = Camera.open(mCameraId);
            // A fixed 90 degrees turns the preview for a portrait screen.
            mCamera.setDisplayOrientation(90);
            mCamera.setPreviewDisplay(getHolder());
            mCamera.startPreview();
        } catch (Exception e) {
            SuningLog.e(TAG, "camera " + mCameraId + " cannot open: " + e);
            // Frees a camera that opened but then failed during setup.
            releaseCamera();
        }
    }

    private void releaseCamera() {
        if (mCamera != null) {
            // The preview is stopped before the camera is released.
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }

    @Override
    public void switchCamera() {
        // With fewer than two cameras there is nothing to toggle, and the running preview is kept.
        if (Camera.getNumberOfCameras() < 2) {
            return;
        }
        mCameraId = mCameraId == Camera.CameraInfo.CAMERA_FACING_BACK
                ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
        // The open camera has to be released before another one can be opened.
        releaseCamera();
        startPreview();
    }

    @Override
    public void takePicture(Camera.PictureCallback pictureCallback, CameraContainer.TakePictureListener listener) {
        if (mCamera == null) {
            return;
        }
        // The shutter and raw callbacks are null, so only the JPEG data reaches pictureCallback.
        mCamera.takePicture(null, null, pictureCallback);
        if (listener != null) {
            // Runs right after the request, before the picture data arrives.
            listener.onTakePictureStarted();
        }
    }

    /** Focuses on the area around this point of the view. */
    public void onFocus(Point point, Camera.AutoFocusCallback callback) {
        // A zero width or height would divide by zero in the mapping below.
        if (mCamera == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        try {
            Camera.Parameters parameters = mCamera.getParameters();
            // Without focus-area support the camera still autofocuses, but not on the touched
            // spot.
            if (parameters.getMaxNumFocusAreas() > 0) {
                // Camera areas run from -1000 to 1000 across the view.
                int x = point.x * 2000 / getWidth() - 1000;
                // For example, a touch at (540, 960) on a 1080 x 1920 view maps to (0, 0), the
                // centre.
                int y = point.y * 2000 / getHeight() - 1000;
                // A square 200 units wide around the point, clipped at the edges: x = -950 gives
                // left -1000 and right -850.
                Rect area = new Rect(Math.max(x - 100, -1000), Math.max(y - 100, -1000),
                        Math.min(x + 100, 1000), Math.min(y + 100, 1000));
                List<Camera.Area> areas = new ArrayList<Camera.Area>();
                // 1000 is the highest weight an area can have.
                areas.add(new Camera.Area(area, 1000));
                parameters.setFocusAreas(areas);
                mCamera.setParameters(parameters);
            }
            mCamera.autoFocus(callback);
        } catch (RuntimeException e) {
            SuningLog.e(TAG, "focus failed: " + e);
        }
    }
}
