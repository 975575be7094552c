/*
 * Hosts a CameraView from an inflated layout and turns one call into a saved JPEG:
 * setCaptureListener stores the listener and immediately takes a picture. The JPEG bytes arrive in
 * pictureCallback, which starts a new thread. There ImageSaver decodes the bytes, crops the bitmap
 * and writes it to a fixed file, then reports the path, or null on failure, through onPictureSaved
 * on that worker thread. Lifting a finger on the container asks the camera to focus at the touch
 * point.
 */
package com.mivaro.mobile.user.base.widget.camera;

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
import com.mivaro.mobile.user.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

/**
 * 相机
 */
public class CameraContainer extends RelativeLayout {
    private CameraView cameraView;
    private CaptureListener captureListener;
    private Handler handler;
    private int cropOffset; //图片裁切偏移。
    private ImageSaver imageSaver; //图片保存对象.

    public CameraContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
        // Bound to the looper of the thread that constructs the view; saveJpeg posts its failure
        // toast through it because saveJpeg runs on a worker thread.
        handler = new Handler();
        setOnTouchListener(new FocusTouchListener());
    }

    /**
     * 图片裁切偏移设置。
     */
    public void setCropOffset(int cropOffset) {
        // Zero or negative values fall back to 350, the same default that ImageSaver starts with.
        if (cropOffset <= 0) {
            cropOffset = 350;
        }
        this.cropOffset = cropOffset;
    }

    private void initView(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, patchRedirect, false, 36458, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        inflate(context, R.layout.user_include_webviewjs_cameracontainer, this);
        cameraView = (CameraView) findViewById(R.id.cameraView);
    }

    /**
     * 重启预览。
     */
    public void restartPreview() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 36459, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        cameraView.restartPreview();
    }

    public static ChangeQuickRedirect patchRedirect;

    /**
     * 照相回调。
     *
     * @param listener 保存完图片回调，供外部使用。
     */
    public void setCaptureListener(CaptureListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, patchRedirect, false, 36460, new Class[]{CaptureListener.class}, Void.TYPE).isSupported) {
            return;
        }
        this.captureListener = listener;
        // Setting the listener is also the capture trigger: each call takes a new picture, so call
        // it once per shot.
        takePicture(pictureCallback, captureListener);
    }

    /**
     * Try to capture a picture.
     */
    public void takePicture(Camera.PictureCallback jpegHandler, CaptureListener listener) {
        if (PatchProxy.proxy(new Object[]{jpegHandler, listener}, this, patchRedirect, false, 36461, new Class[]{Camera.PictureCallback.class, CaptureListener.class}, Void.TYPE).isSupported) {
            return;
        }
        // CameraView ignores the request when no camera is open; otherwise it calls
        // onCaptureStarted right after requesting the shot.
        cameraView.takePicture(jpegHandler, listener);
    }

    private final Camera.PictureCallback pictureCallback = new Camera.PictureCallback() {
        public static ChangeQuickRedirect patchRedirect;

        public void onPictureTaken(final byte[] data, final Camera camera) {
            if (PatchProxy.proxy(new Object[]{data, camera}, this, patchRedirect, false, 36463, new Class[]{byte[].class, Camera.class}, Void.TYPE).isSupported) {
                return;
            }
            // Decoding, cropping and file writing run off the camera callback's thread;
            // captureListener and cropOffset are read when the thread runs, not when the picture
            // was taken.
            new Thread(new Runnable() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 36464, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    // The saver is created lazily on the first picture and reused afterwards; its
                    // constructor creates the output directory.
                    if (imageSaver == null) {
                        imageSaver = new ImageSaver();
                    }
                    imageSaver.setCropOffset(cropOffset);
                    String imgPath = imageSaver.saveJpeg(data);
                    if (captureListener != null)
                        captureListener.onPictureSaved(imgPath);
                }
            }).start();

        }
    };

    /**
     * 保存图片。
     */
    private final class ImageSaver {
        public static ChangeQuickRedirect patchRedirect;

        private int cropOffset = 350;

        public ImageSaver() {
            // If the directory is still missing, opening the stream in saveJpeg throws and that
            // method returns null.
            File dir = new File("/sdcard/shopapp/image/js");
            if (!dir.exists()) {
                dir.mkdirs();
            }
        }

        /**
         * 保存图片
         */
        public String saveJpeg(byte[] data) {
            String path = null;
            PatchProxyResult result = PatchProxy.proxy(new Object[]{data}, this, patchRedirect, false, 36465, new Class[]{byte[].class}, String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            if (null != data) {
                final Bitmap decodedBitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                Bitmap srcCopped = cropSquare(decodedBitmap);

                // Every shot writes to this same path, replacing the previous image.
                path = "/sdcard/shopapp/image/js/js_camera.jpg";
                File mediaFile = new File(path);
                FileOutputStream fos = null;
                try {
                    fos = new FileOutputStream(mediaFile);
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    // Quality 100 is the highest JPEG setting; the whole image is built in memory
                    // before a single write to the file.
                    srcCopped.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                    fos.write(baos.toByteArray());
                    fos.flush();
                    fos.close();

                } catch (Exception e) {
                    // A failed write is reported as a null path, which onPictureSaved passes on to
                    // the caller.
                    path = null;
                    SuningLog.e("CameraContainer", e.toString());

                } finally {
                    // On success the stream is already closed; closing here covers the error path,
                    // and any exception from it is ignored.
                    if (fos != null) {
                        try {
                            fos.close();
                        } catch (Exception ignored) {
                        }
                    }
                }
            } else {
                // Null data yields no file: a toast is shown on the handler's thread and null is
                // returned.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(getContext(), getContext().getString(R.string.user_take_pic_fail), Toast.LENGTH_SHORT).show();
                    }
                });
            }

            return path;
        }

        /**
         * 按较长边的比例裁切图片。
         *
         * @param src 原图。
         * @return 裁切后的图片Bitmap.
         */

        private Bitmap cropSquare(Bitmap src) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{src}, this, patchRedirect, false, 36466, new Class[]{Bitmap.class}, Bitmap.class);
            if (result.isSupported) {
                return (Bitmap) result.result;
            }
            // Example, portrait 3000×4000: min becomes 3000 and w 4000, so cropY = 4000 × 75 /
            // 1000 = 300 and the height is min(2920, 3700) = 2920, giving a 3000×2920 region from
            // y = 300. Landscape 4000×3000 gives the same cropY, but the height is min(2920, 2700)
            // = 2700.
            int w = src.getWidth();
            int h = src.getHeight();
            int min;
            if (w > h) {
                min = h;
            } else {
                min = w;
                w = h;
            }
            // w 此时为较长边
            int cropY = w * 75 / 1000;
            // The width is the shorter side taken from x = 0, and the height is capped at what
            // remains of the bitmap below cropY.
            return Bitmap.createBitmap(src, 0, cropY, min, Math.min(w * 73 / 100, src.getHeight() - cropY), null, false);
        }

        public void setCropOffset(int cropOffset) {
            this.cropOffset = cropOffset;
        }
    }

    /**
     * Camera UI的监听器。
     */
    public interface CaptureListener {

        void onCaptureStarted();

        /**
         * Picture saved.
         *
         * @param path 照片的绝对路径
         */
        void onPictureSaved(String path);
    }


    private final Camera.AutoFocusCallback autoFocusCallback = new Camera.AutoFocusCallback() {
        public static ChangeQuickRedirect patchRedirect;

        @Override
        public void onAutoFocus(boolean success, Camera camera) {
            if(PatchProxy.proxy(new Object[] { new Byte(success ? (byte) 1 : (byte) 0) , camera }, this, patchRedirect, false, 36462, new Class[] { Boolean.TYPE , Camera.class }, Void.TYPE).isSupported) {
                return;
            }

            // Touch-focus completion only writes a log line; success is not acted on.
            Log.i("---auto focus", "auto focus when touch screen");
        }
    };

    private final class FocusTouchListener implements View.OnTouchListener {
        public static ChangeQuickRedirect patchRedirect;

        public boolean onTouch(View view, MotionEvent event) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{view, event}, this, patchRedirect, false, 36468, new Class[]{View.class, MotionEvent.class}, Boolean.TYPE);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            // Focus is requested on ACTION_UP only, using coordinates relative to this container.
            switch (event.getAction()) {
                case MotionEvent.ACTION_UP:
                    Point p = new Point((int) event.getX(), (int) event.getY());
                    cameraView.focusAt(p, autoFocusCallback);
                    break;
                default:
                    break;
            }
            // Returning true for every action, including ACTION_DOWN, is what keeps the later
            // ACTION_UP of the same gesture coming to this listener.
            return true;
        }

    }
}
