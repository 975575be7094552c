/*
 * Runs a front-side ID-card scan on the back camera and passes the first good frame to
 * IdCardScanLauncher through its static fields. onCreate ties the screen to the launcher and
 * starts the detector. The camera opens once the TextureView's surface exists and closes on pause
 * or when the surface goes. Each preview frame is checked until one is valid, after which the done
 * flag drops the rest.
 */
package com.mivaro.mobile.faceid;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.TextureView;

import com.megvii.idcardquality.IDCardQualityDetector;
import com.megvii.idcardquality.IDCardQualityResult;
import com.megvii.idcardquality.bean.IDCardAttr;
import com.mivaro.mobile.faceid.util.FaceUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * The ID-card scan that IdCardScanLauncher opens once the card detector's licence is in force: the
 * back camera's frames go to the card-quality detector, the first frame that passes every check is
 * kept in the launcher (picture and JPEG bytes), and the scan ends: with RESULT_OK, or, when the
 * launcher was given a callback ("needfinish" false), by telling it and staying until the launcher's
 * finish broadcast. A failed check's reason is shown as the prompt.
 */
public class IDCardScanActivity extends Activity implements TextureView.SurfaceTextureListener, Camera.PreviewCallback {
    static final String ACTION_FINISH = "com.mivaro.mobile.faceid.IDCardScanActivity.finish";
    private static final int JPEG_QUALITY = 90;

    private final IDCardQualityDetector detector = new IDCardQualityDetector();
    private Camera camera;
    private boolean needFinish;
    /**
     * Set by the first valid frame. Later frames keep coming while the screen stays open for the
     * callback, and they are ignored.
     */
    private boolean done;
    private BroadcastReceiver finishReceiver;
    private TextureView preview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        needFinish = getIntent().getBooleanExtra("needfinish", true);
        IdCardScanLauncher.instance.activity = this;
        // Runs before the camera can deliver a frame, so it can't wipe a frame that this scan
        // keeps.
        IdCardScanLauncher.clearResults();
        preview = new TextureView(this);
        preview.setSurfaceTextureListener(this);
        setContentView(preview);
        finishReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                finish();
            }
        };
        // Registered before the detector check, because onDestroy unregisters it without a check
        // and also runs after the early finish below.
        registerReceiver(finishReceiver, new IntentFilter(ACTION_FINISH));
        // Without a started detector no frame could be checked, so the screen ends at once as
        // cancelled.
        if (!detector.initialize(this, FaceUtils.loadIdCardModel(this))) {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // After a pause the texture may still be available, so its listener won't fire again and
        // the camera is reopened here instead. The null check keeps an already open camera from
        // being opened twice.
        if (camera == null && preview != null && preview.isAvailable()) {
            onSurfaceTextureAvailable(preview.getSurfaceTexture(), preview.getWidth(), preview.getHeight());
        }
    }

    @Override
    protected void onPause() {
        closeCamera();
        super.onPause();
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        try {
            // Camera.open() with no id takes the first back-facing camera and returns null when
            // the device has none.
            camera = Camera.open();
            if (camera == null) {
                finish();
                return;
            }
            camera.setPreviewTexture(surface);
            camera.setPreviewCallback(this);
            camera.startPreview();
        } catch (IOException | RuntimeException e) {
            finish();
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (done) {
            return;
        }
        Camera.Size size = camera.getParameters().getPreviewSize();
        IDCardQualityResult result = detector.checkQuality(data, size.width, size.height,
                IDCardAttr.IDCardSide.IDCARD_SIDE_FRONT, null);
        if (result == null) {
            return;
        }
        if (!result.isValid()) {
            // Only the first failed check is shown, and it is set again on every invalid frame, so
            // the prompt changes as the card moves.
            if (result.checkResult != null && !result.checkResult.isEmpty()) {
                IdCardScanLauncher.instance.showMessage(FaceUtils.getQualityFailedMessage(result.checkResult.get(0),
                        IDCardAttr.IDCardSide.IDCARD_SIDE_FRONT));
            }
            return;
        }
        done = true;
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        // The preview format is never changed here, so frames are the default NV21, and the whole
        // frame is compressed at quality 90.
        new YuvImage(data, ImageFormat.NV21, size.width, size.height, null)
                .compressToJpeg(new Rect(0, 0, size.width, size.height), JPEG_QUALITY, jpeg);
        IdCardScanLauncher.frameBytes = jpeg.toByteArray();
        // The picture is decoded from the JPEG just stored, so frameBytes must be set first, and
        // both fields then hold the same image.
        IdCardScanLauncher.frameBitmap = BitmapFactory.decodeByteArray(IdCardScanLauncher.frameBytes, 0,
                IdCardScanLauncher.frameBytes.length);
        if (needFinish) {
            setResult(RESULT_OK);
            finish();
        } else if (IdCardScanLauncher.instance.callback != null) {
            IdCardScanLauncher.instance.callback.confirm();
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // The camera stops drawing into the texture before it goes. Returning true lets the
        // TextureView release the texture.
        closeCamera();
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    private void closeCamera() {
        if (camera != null) {
            // The callback is cleared before stopping, so no frame reaches onPreviewFrame after
            // release. Setting camera to null lets onResume open a new one.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        closeCamera();
        detector.release();
        unregisterReceiver(finishReceiver);
    }
}
