/*
 * Obtains a picture for the hosting Activity from the camera or the gallery. It crops the picture
 * to a 250×250 square with the system crop activity and passes the decoded Bitmap and its file
 * path to a listener. camera and openSystemPhotoAlbum start activities for result, and doCamera
 * hands off to SystemPhotoSelector. The Activity must forward its results to
 * onPitureResultForActivityResult, which sends camera, album and SystemPhotoSelector pictures to
 * crop and the crop result to setPitureResult. The capture and crop files are static fields, so
 * every instance shares them.
 */
package com.mivaro.mobile.yunxin.groupchat.groupmanager.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.widget.Toast;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.common.utils.common.FilesUtils;
import com.mivaro.mobile.yunxin.common.utils.common.PictureUtils;
import com.mivaro.mobile.yunxin.groupchat.groupmanager.IPitureResultContract;
import com.mivaro.mobile.yunxin.ui.helper.imagepicker.SystemPhotoSelector;

import java.io.File;

public class OpenCameraUtils implements IPitureResultContract.OpenCameraOrAlbumResultListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set only by camera() and read again when its result arrives; because it is static, any
     * instance can handle that result.
     */
    private static File mCmeraTemporaryFile;  // 拍照临时图片
    private static File mCropImageTemporaryFile; // 裁剪后图片
    private final static String TAG = "OpenCameraUtils : ";
    /**
     * These three request codes must differ from each other and from 3023, which
     * onPitureResultForActivityResult routes to SystemPhotoSelector.
     */
    private static final int PHOTO_REQUEST_CAMERA = 10010;// 拍照
    private static final int PHOTO_REQUEST_ALBUM = 10012;// 从相册中选择
    private static final int PHOTO_REQUEST_CUT = 10013;// 结果

    private final Activity that;
    private IPitureResultContract.PitureResultListener mPitureResultListener;

    /**
     * Keeps only the first non-null listener; later calls are ignored, and nothing here clears it.
     */
    public void setPitureResultListener(IPitureResultContract.PitureResultListener listener) {
        if (this.mPitureResultListener == null) {
            this.mPitureResultListener = listener;
        }
    }

    public OpenCameraUtils(Activity activity) {
        that = activity;
    }

    private String getPitureAbsolutePath() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42209, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }

        // Names the file after the current time in milliseconds under FilesUtils.getSavePath()
        // plus "img/"; this method does not create the directory.
        String picName = FilesUtils.getSavePath() + "img/" + System.currentTimeMillis() + ".jpg";
        return picName;
    }

    /**
     * 拍照取图
     */
    public void camera() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42210, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // 判断存储卡是否可用，存储照片文件
        if (!hasSdcard()) {
            Toast.makeText(that, "SD卡不存在!", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            // Opens and at once releases the last camera index, so that a missing camera or a
            // denied permission throws into the catch before the capture intent is sent; with zero
            // cameras the index is -1 and open throws.
            Camera.open(Camera.getNumberOfCameras() - 1).release();
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            mCmeraTemporaryFile = new File(getPitureAbsolutePath());
            // 默认摄像头打开的图片保存在SD中，加uri就保存指定文件
            Uri uri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uri = FileProvider.getUriForFile(that, "com.camera.fileprovider", mCmeraTemporaryFile);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            } else {
                uri = Uri.fromFile(mCmeraTemporaryFile);
            }
            // With EXTRA_OUTPUT set, the camera writes the image to that file; the camera branch
            // of onPitureResultForActivityResult ignores the returned Intent and rebuilds this URI
            // from mCmeraTemporaryFile.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            that.startActivityForResult(intent, PHOTO_REQUEST_CAMERA);
        } catch (Exception e) {
            Toast.makeText(that, "启动照相机失败，请检查设备并开放权限", Toast.LENGTH_LONG).show();
            SuningLog.e(TAG, "_fun#selectFromCamera:" + e);
        }
    }

    public void doCamera() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42211, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        SystemPhotoSelector.getInstance().selectFromCamera(
                SystemPhotoSelector.getTempJPGName("jpg"), that);
    }

    private boolean hasSdcard() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42212, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Must build the same authority and file that camera() used, because getPathFromUri recognises
     * the camera file by comparing against this URI; it returns null when camera() has not run,
     * and crop then reports a failure.
     */
    private Uri getCameraImageTtemporaryFileUri() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42213, new Class[0], Uri.class);
        if (proxyResult.isSupported) {
            return (Uri) proxyResult.result;
        }

        if (mCmeraTemporaryFile != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                return FileProvider.getUriForFile(that, "com.camera.fileprovider", mCmeraTemporaryFile);
            }
            return Uri.fromFile(mCmeraTemporaryFile);
        }
        return null;
    }

    private void crop(Uri uri) {
        if (PatchProxy.proxy(new Object[]{uri}, this, changeQuickRedirect, false, 42214, new Class[]{Uri.class}, Void.TYPE).isSupported) {
            return;
        }

        // A null URI, for example an album result whose Intent carries no data URI, reports a
        // failure instead of starting the cropper.
        if (uri == null) {
            fail();
            return;
        }

        // A fresh output file is named before each crop; getImageBitmap() and getImageFilePath()
        // later read this same static file.
        mCropImageTemporaryFile = new File(getPitureAbsolutePath());
        try {
            Intent intent = new Intent("com.android.camera.action.CROP");
            intent.setDataAndType(uri, "image/*");
            intent.putExtra("crop", "true");
            // The 1:1 aspect and 250×250 output ask for a square thumbnail, and return-data false
            // makes the cropper write to EXTRA_OUTPUT instead of returning a bitmap in the Intent.
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
            intent.putExtra("outputX", 250);
            intent.putExtra("outputY", 250);
            intent.putExtra("outputFormat", "JPEG");	// 图片格式
            intent.putExtra("noFaceDetection", true);		// 取消人脸识别
            intent.putExtra("return-data", false);
            if (Build.VERSION.SDK_INT >= 24) {      //判断Android版本
                // Lets the cropper read the source when it is a content URI from the file
                // provider.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mCropImageTemporaryFile));
            that.startActivityForResult(intent, PHOTO_REQUEST_CUT);
        } catch (Exception e) {
            SuningLog.d("@@打开系统裁剪工具异常@@" + e);
            // If no crop activity can be started, the uncropped image's file is decoded and
            // returned instead.
            String path = getPathFromUri(uri);
            Bitmap bitmap = getImageBitmap(path);
            if (bitmap != null) {
                // The path passed here is the source image, not mCropImageTemporaryFile, so in
                // this fallback the listener receives the uncropped file.
                setPitureResult(bitmap, path);
            } else {
                fail();
            }
        }
    }

    /**
     * The file behind a picture's address: the camera's temporary file behind its file provider
     * address, else the file that the system's picker names, else the address's own path.
     */
    private String getPathFromUri(Uri uri) {
        if (mCmeraTemporaryFile != null && uri.equals(getCameraImageTtemporaryFileUri())) {
            return mCmeraTemporaryFile.getAbsolutePath();
        }
        String path = PictureUtils.getAbsoluteImagePathAPIabove19(uri, that);
        return TextUtils.isEmpty(path) ? uri.getPath() : path;
    }

    private void fail() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42215, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (mPitureResultListener != null) {
            mPitureResultListener.onPitureFail();
        }
    }

    /**
     * 取得裁剪后的头像缩略图
     */
    private Bitmap getImageBitmap() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42216, new Class[0], Bitmap.class);
        if (proxyResult.isSupported) {
            return (Bitmap) proxyResult.result;
        }

        // Depends on crop() having set mCropImageTemporaryFile before the crop activity was
        // started.
        return getImageBitmap(mCropImageTemporaryFile.getAbsolutePath());
    }

    private Bitmap getImageBitmap(String path) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{path}, this, changeQuickRedirect, false, 42217, new Class[]{String.class}, Bitmap.class);
        if (proxyResult.isSupported) {
            return (Bitmap) proxyResult.result;
        }
        Bitmap bitmap = null;
        if (!TextUtils.isEmpty(path)) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // inSampleSize 2 decodes at half width and half height, a quarter of the pixels, so a
            // 250×250 crop becomes 125×125; decodeFile returns null when the file is missing or is
            // not an image.
            options.inSampleSize = 2;
            bitmap = BitmapFactory.decodeFile(path, options);// 以图片文件生成bitmap
        }
        return bitmap;
    }

    private String getImageFilePath() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42218, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        return mCropImageTemporaryFile.getAbsolutePath();
    }

    /**
     * 打开系统相册功能
     */
    public void openSystemPhotoAlbum() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42219, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        if (FilesUtils.isSDCardMounted() == false) {
            Toast.makeText(that, "SD卡不存在!", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            Intent i = new Intent(Intent.ACTION_PICK);
            i.setType("image/*");
            that.startActivityForResult(i, PHOTO_REQUEST_ALBUM);
        } catch (Exception e) {
            Toast.makeText(that, "启动相册失败，请检查设备并开放读取内存卡权限", Toast.LENGTH_LONG).show();
            SuningLog.e(TAG, "_fun#selectFromCamera:" + e);
        }
    }

    @Override
    public void onPitureResultForActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 42220, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }

        // The three own request codes act only on RESULT_OK, so a cancelled camera, picker or crop
        // does nothing and the listener is not told.
        if (requestCode == PHOTO_REQUEST_CAMERA && resultCode == Activity.RESULT_OK) {// 从相机
            crop(getCameraImageTtemporaryFileUri());
        } else if (requestCode == PHOTO_REQUEST_ALBUM && resultCode == Activity.RESULT_OK) {// 从相册
            // A null result Intent is dropped without notice, while a null getData() goes on to
            // crop and reaches fail().
            if (data != null) {
                Uri data2 = data.getData();
                crop(data2);
            }
        } else if (requestCode == PHOTO_REQUEST_CUT && resultCode == Activity.RESULT_OK) {// 剪裁结果
            setPitureResult(getImageBitmap(), getImageFilePath());
        } else if (requestCode == 3023) {// SystemPhotoSelector 拍照返回
            onActivityResultForCamera(data, requestCode, resultCode);
        }
    }

    private void onActivityResultForCamera(Intent data, int requestCode,
                                           int resultCode) {
        if (PatchProxy.proxy(new Object[]{data, new Integer(requestCode), new Integer(resultCode)}, this, changeQuickRedirect, false, 42221, new Class[]{Intent.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        SystemPhotoSelector.getInstance().handlePhotoSelect(that, requestCode,
                resultCode, data, new SystemPhotoSelector.PhotoSelectCallback() {
                    @Override
                    public void handleResult(File handleFile) {
                        if (PatchProxy.proxy(new Object[]{handleFile}, this, changeQuickRedirect, false, 42223, new Class[]{File.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        if (handleFile != null) {
                            Uri image = Uri.fromFile(handleFile);
                            crop(image);
                        } else {
                            fail();
                        }
                    }

                });
    }

    /**
     * The bitmap may be null when decoding the crop output fails, and it is passed to the listener
     * as it is.
     */
    private void setPitureResult(Bitmap bitmap, String filePath) {
        if (PatchProxy.proxy(new Object[]{bitmap, filePath}, this, changeQuickRedirect, false, 42222, new Class[]{Bitmap.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (mPitureResultListener != null) {
            mPitureResultListener.showPiture(bitmap, filePath);
        }
    }
}
