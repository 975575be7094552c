/*
 * A layout view that inflates a CameraView and forwards camera switching, touch focus and picture
 * taking to it. When a picture is taken through the one-argument takePicture, the internal
 * pictureCallback receives the raw data. It starts a new thread that lazily creates a DataHandler,
 * decodes the image, crops it and writes it as JPEG to one fixed file. The listener's
 * onTakePictureEnd then gets that path, or null on failure, on the worker thread rather than the
 * UI thread. A finger lifted anywhere on the view asks the camera to focus at that point.
 */
package com.mivaro.mobile.ucwv.utils.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.mivaro.mobile.ebuy.snsdk.toast.SuningToaster;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.ucwv.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

/**
 * contains camera preview view and taking picture utils
 */
public class CameraContainer extends RelativeLayout implements CameraOperation {
    public static final String TAG = "CameraContainer";
    /**
     * One fixed file, so each capture overwrites the previous one.
     */
    private static final String FILE_PATH = "/sdcard/suning.ebuy/image/js/js_camera.jpg";
    private static final String FOLDER_PATH = "/sdcard/suning.ebuy/image/js";
    private CameraView mCameraView;
    private TakePictureListener mListener;
    private int picSize;
    public interface TakePictureListener{
        void onTakePictureStarted();
        void onTakePictureEnd(String uri);
    }

    private DataHandler mDataHandler;
    public CameraContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
        setOnTouchListener(new TouchListener());
    }

    public void setPicSize(int picSize) {
        // Zero or negative sizes fall back to 350. The value is passed to DataHandler's maxSize on
        // every capture.
        this.picSize = picSize <= 0 ? 350 : picSize;

    }

    private void initView(Context context){
        inflate(context, R.layout.ucwv_include_webviewjs_cameracontainer, this);
        mCameraView = (CameraView)findViewById(R.id.cameraView);
    }

    @Override
    public void switchCamera() {
        mCameraView.switchCamera();
    }

    /**
     * The listener is stored in mListener because pictureCallback reads it later, from another
     * thread, to report the saved path.
     */
    public void takePicture(final TakePictureListener listener){
        mListener=listener;
        takePicture(pictureCallback, mListener);
    }

    @Override
    public void takePicture(Camera.PictureCallback callback, TakePictureListener listener) {
        mCameraView.takePicture(callback, listener);
    }

    /**
     * 处理拍摄的原始数据
     */
    private final class DataHandler{
        private int maxSize = 350;
        /**
         * Makes the target folder if needed. This runs only when the handler is first created, on
         * the first capture.
         */
        public DataHandler(){
            File f = new File(FOLDER_PATH);
            if(!f.exists())
                f.mkdirs();
        }

        public String save(byte[] data){
            if(data!=null){
                // The full-size JPEG is decoded and then cropped by ImageCrop before saving, so
                // the file holds only the cropped band.
                Bitmap bm = BitmapFactory.decodeByteArray(data, 0, data.length);
                bm = ImageCrop(bm);
                File f = new File(FILE_PATH);
                FileOutputStream fos = null;
                try {
                    fos = new FileOutputStream(f);
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    // Encodes at quality 100 into memory and then writes to the file. The path is
                    // returned only after the write succeeds; any exception is logged and the
                    // method falls through to return null.
                    bm.compress(Bitmap.CompressFormat.JPEG, 100, baos);

                    fos.write(baos.toByteArray());
                    fos.flush();
                    fos.close();
                    return FILE_PATH;
                } catch (Exception e) {
                    SuningLog.e(TAG, e.toString());
                } finally {
                    if (fos != null) {
                        try {
                            fos.close();
                        } catch (Exception ignored) {
                        }
                    }
                }
            }else{
                // save runs on a worker thread, so the failure toast is posted to the view's UI
                // thread.
                post(new Runnable() {
                    @Override
                    public void run() {
                        SuningToaster.showMessage(getContext(), R.string.take_pic_fail);
                    }
                });
            }
            return null;

        }

        /**
         * Takes the full short side as width, starting 7.5% down the long side and spanning 73% of
         * it. For example, 3000x4000 gives a crop at (0,300) of 3000x2920. Rows are measured along
         * the long side, so on a landscape image the band stops at the bottom edge.
         */
        private Bitmap ImageCrop(Bitmap bitmap) {
            int w = bitmap.getWidth(); // 得到图片的宽，高
            int h = bitmap.getHeight();
            int wh = w > h ? h : w;// 裁切后的宽度，取短边
            int longSide = w > h ? w : h;// 长边

            int retX = 0;
            int retY = longSide * 75 / 1000;

            return Bitmap.createBitmap(bitmap, retX, retY, wh, Math.min(longSide * 73 / 100, h - retY), null, false);
        }

        public ByteArrayOutputStream compress(Bitmap bitmap) {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            int options = 99;
            // Sizes are compared in whole kilobytes. Quality steps 99 to 89, 79 and so on down to
            // 9, recompressing each time. When it drops below 0 the loop stops, so the result can
            // still be larger than maxSize.
            while (baos.toByteArray().length/1024 > maxSize) {
                // 图片压缩到指定size时停止压缩
                options -= 10;// 每次都减少10
                if(options<0){
                    break;
                }
                SuningLog.i(TAG, "" + baos.toByteArray().length/1024);
                baos.reset();// 重置baos即清空baos
                bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);// 这里压缩options%，把压缩后的数据存放到baos中
            }

            return baos;
        }

        public void setMaxSize(int i) {
            maxSize = i;
        }
    }

    private final Camera.AutoFocusCallback autoFocusCallback = new Camera.AutoFocusCallback(){
        @Override
        public void onAutoFocus(boolean success, Camera camera){
            SuningLog.i("---auto focus", "auto focus when touch screen");
        }
    };

    private final Camera.PictureCallback pictureCallback = new Camera.PictureCallback(){
        @Override
        public void onPictureTaken(final byte[] data, Camera camera){
            // Decoding, cropping and writing happen off the camera callback thread.
            // onTakePictureEnd is called on this new thread even when the uri is null.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    if(mDataHandler == null)
                        mDataHandler = new DataHandler();

                    // Reads picSize at capture time, so a later setPicSize call affects the next
                    // picture.
                    mDataHandler.setMaxSize(picSize);
                    String uri = mDataHandler.save(data);
                    if (mListener != null) {
                        mListener.onTakePictureEnd(uri);
                    }
                }
            }).start();

        }
    };

    private final class TouchListener implements OnTouchListener{
        public boolean onTouch(View v, MotionEvent event)
        {
            switch(event.getAction())
            {
                // Focus is requested only when the finger lifts. Returning true consumes the whole
                // touch sequence.
                case MotionEvent.ACTION_UP:
                    Point pointXY = new Point((int)event.getX(),(int)event.getY());
                    mCameraView.onFocus(pointXY, autoFocusCallback);
                    break;
            }
            return true;
        }
    }
}
