/*
 * Shows a camera preview, turns a tap into a focus request and turns a capture into a cropped JPEG
 * on disk. The constructor inflates a layout that holds a CameraView, which owns the camera, and
 * touch and capture calls are passed on to it. capture stores the listener and asks CameraView for
 * a JPEG. onPictureTaken then hands the bytes to a new worker thread, which decodes, crops and
 * writes them through one reused ImageSaver and reports the file path, or null, to the listener.
 * Each method first asks PatchProxy whether a redirect on changeQuickRedirect is supported and, if
 * it is, returns that result instead of running its own body.
 */
package com.mivaro.mobile.psc.common.custom.view.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.hardware.Camera;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.psc.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

public class CameraContainer extends RelativeLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    private CameraView cameraView;
    private CaptureListener captureListener;
    private ImageSaver imageSaver;
    /**
     * This stays 0 until setCropSize is called, and it is copied into ImageSaver before each save.
     */
    private int cropSize;

    public CameraContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
        // A Handler binds to the looper of the thread that runs this constructor, so ImageSaver
        // can post its failure toast back to that thread from the worker thread.
        this.handler = new Handler();
        this.setOnTouchListener(new TouchFocusListener());
    }

    public void setCropSize(int cropSize) {
        // Zero or negative sizes fall back to 350, so both setCropSize(0) and setCropSize(-5)
        // store 350.
        if(cropSize <= 0)
            this.cropSize = 350;
        else
            this.cropSize = cropSize;
    }

    private void initView(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 31194, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        // inflate attaches the layout to this container and returns it, so this lookup finds the
        // CameraView declared in that layout, and every later call relies on cameraView being set
        // here.
        View inflate = inflate(context, R.layout.include_webviewjs_cameracontainer, this);
        this.cameraView = (CameraView) inflate.findViewById(R.id.cameraView);
    }

    public void restartPreview() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31195, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.cameraView.restartPreview();
    }

    public void capture(CaptureListener captureListener) {
        if (PatchProxy.proxy(new Object[]{captureListener}, this, changeQuickRedirect, false, 31196, new Class[]{CaptureListener.class}, Void.TYPE).isSupported) {
            return;
        }
        // The listener is kept in a field because onPictureTaken runs later and reads it from
        // there; a newer capture call replaces it, so the saved path goes to the most recent
        // listener.
        this.captureListener = captureListener;
        takePicture(this.pictureCallback, this.captureListener);
    }

    public void takePicture(Camera.PictureCallback pictureCallback, CaptureListener captureListener) {
        if (PatchProxy.proxy(new Object[]{pictureCallback, captureListener}, this, changeQuickRedirect, false, 31197, new Class[]{Camera.PictureCallback.class, CaptureListener.class}, Void.TYPE).isSupported) {
            return;
        }
        this.cameraView.takePicture(pictureCallback, captureListener);
    }


    /**
     * onCaptureStarted runs on the caller's thread right after the picture is requested, while
     * onImageSaved runs on the worker thread that wrote the file and receives null when nothing
     * was written.
     */
    public interface CaptureListener {
        void onCaptureStarted();

        void onImageSaved(String filePath);
    }

    /**
     * This is passed with every tap focus request, and it only logs, so the focus outcome changes
     * nothing here.
     */
    private final Camera.AutoFocusCallback autoFocusCallback = new Camera.AutoFocusCallback() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onAutoFocus(boolean success, Camera camera) {
            if (PatchProxy.proxy(new Object[]{new Byte(success ? (byte) 1 : (byte) 0), camera}, this, changeQuickRedirect, false, 31198, new Class[]{Boolean.TYPE, Camera.class}, Void.TYPE).isSupported) {
                return;
            }
            Log.i("---auto focus", "auto focus when touch screen");
        }
    };

    private final Camera.PictureCallback pictureCallback = new Camera.PictureCallback() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onPictureTaken(final byte[] data, Camera camera) {
            if (PatchProxy.proxy(new Object[]{data, camera}, this, changeQuickRedirect, false, 31199, new Class[]{byte[].class, Camera.class}, Void.TYPE).isSupported) {
                return;
            }
            // Decoding, cropping and writing a full JPEG is slow, so that work runs on its own
            // thread instead of inside the camera callback.
            final Runnable saveImageRunnable = new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31200, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    // The saver is created on the first save and reused, and its constructor makes
                    // the output directory.
                    if (imageSaver == null) {
                        imageSaver = new ImageSaver();
                    }
                    imageSaver.setCropSize(cropSize);
                    String imageSavedPath = imageSaver.saveImage(data);
                    // This runs on the worker thread, so a listener that touches views must move
                    // to the UI thread itself.
                    if (captureListener != null) {
                        captureListener.onImageSaved(imageSavedPath);
                    }
                }
            };
            new Thread(saveImageRunnable).start();
        }
    };

    private Handler handler;

    private final class ImageSaver {
        public static ChangeQuickRedirect changeQuickRedirect;
        private int cropSize = 350;

        public ImageSaver() {
            // mkdirs also creates missing parent folders, and its result is not checked, so a
            // failure only shows later when the file cannot be opened.
            File savedDir = new File("/sdcard/suning.ebuy/image/js");
            if (!savedDir.exists()) {
                savedDir.mkdirs();
            }
        }

        /**
         * 存储图像
         *
         * @return 存储图像的绝对路径
         */
        public String saveImage(byte[] data) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 31201, new Class[]{byte[].class}, String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
            // path is returned only after the write completes, and every save overwrites the same
            // file.
            String path = null;
            if (null != data) {
                Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                bitmap = cropCenter(bitmap);
                path = "/sdcard/suning.ebuy/image/js/js_camera.jpg";
                File galleryFile = new File(path);
                FileOutputStream fos = null;
                try {
                    fos = new FileOutputStream(galleryFile);
                    ByteArrayOutputStream bos = new ByteArrayOutputStream();
                    // The bitmap is compressed at the highest JPEG quality into memory first and
                    // then written to the file in one call.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                    fos.write(bos.toByteArray());
                    fos.flush();
                    fos.close();
                    // This is the only non-null return, and any exception is logged by the catch
                    // and falls through to return null.
                    return path;
                } catch (Exception e) {
                    SuningLog.e("CameraContainer", e.toString());
                } finally {
                    if (fos != null) {
                        try {
                            fos.close();
                        } catch (Exception ignored) {
                        }
                    }
                }
            } else {
                // Toast needs a looper thread, so it is posted through the handler instead of
                // being shown from this worker thread.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(getContext(), getContext().getString(R.string.take_pic_fail), Toast.LENGTH_SHORT).show();
                    }
                });
            }
            return null;
        }

        /**
         * Keeps a band across the full width and trims top and bottom; for landscape input the
         * sizes are swapped so the band is measured on the long side. Example: 4000x3000 gives
         * resultWidth 3000, resultHeight 4000, cropY 300 and cropHeight min(2920, 3000-300)=2700,
         * so a 3000x2700 copy starts at y=300; 3000x4000 gives cropY 300 and cropHeight min(2920,
         * 3700)=2920.
         */
        private Bitmap cropCenter(Bitmap originBitmap) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{originBitmap}, this, changeQuickRedirect, false, 31202, new Class[]{Bitmap.class}, Bitmap.class);
            if (proxyResult.isSupported) {
                return (Bitmap) proxyResult.result;
            }
            final int originWidth = originBitmap.getWidth();
            final int originHeight = originBitmap.getHeight();
            int resultWidth = originWidth;
            int resultHeight = originHeight;
            if (originWidth > originHeight) {
                resultWidth = originHeight;
                resultHeight = originWidth;
            }

            int cropY = resultHeight * 75 / 1000;
            // The min keeps cropY plus cropHeight within originHeight, which createBitmap
            // requires.
            int cropHeight = Math.min(resultHeight * 73 / 100, originHeight - cropY);
            return Bitmap.createBitmap(originBitmap, 0, cropY, resultWidth, cropHeight, null, false);
        }

        public void setCropSize(int cropSize) {
            this.cropSize = cropSize;
        }
    }

    private final class TouchFocusListener implements OnTouchListener {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view, motionEvent}, this, changeQuickRedirect, false, 31204, new Class[]{View.class, MotionEvent.class}, Boolean.TYPE);
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }
            // Only ACTION_UP starts focusing, so each tap causes one request, using the point in
            // this view's pixel coordinates.
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_UP:
                    // 点击屏幕则focus
                    Point screenPoint = new Point((int) motionEvent.getX(), (int) motionEvent.getY());
                    cameraView.focusOnPoint(screenPoint, autoFocusCallback);
                    break;
            }
            // Returning true for every action, ACTION_DOWN included, consumes the gesture so that
            // the later ACTION_UP is delivered here.
            return true;
        }
    }
}
