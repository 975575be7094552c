/*
 * Shows the authorization letter image for one order and, in modify mode, lets the user replace
 * and upload it. On start it deletes leftover photo files, reads the order number and modify flag
 * from the intent, asks the presenter for the stored letter URL, and starts a background thread
 * for image work. A picked or captured photo is shown at once. The background ImageSaveHandler
 * then compresses it into upload.jpg and reports back to the main-thread UploadHandler, which
 * marks the upload ready. Submit posts an upload request that UploadHandler re-checks every 100 ms
 * until the compressed file for the current image is ready, then hands the file to the presenter;
 * the imageVersion counter, bumped on every pick and clear, makes stale compression results count
 * for nothing.
 */
package com.mivaro.mobile.lsy.order.ui;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.snsdk.database.SuningSP;
import com.mivaro.mobile.lsy.base.config.app.AppConfig;
import com.mivaro.mobile.lsy.base.error.ErrorHandler;
import com.mivaro.mobile.lsy.base.image.ImageLoader2;
import com.mivaro.mobile.lsy.base.mvp.presenter.BasePresenter;
import com.mivaro.mobile.lsy.base.util.ToastUtil2;
import com.mivaro.mobile.lsy.order.R;
import com.mivaro.mobile.lsy.order.bean.GetAttorneyLetterUrlRespBean;
import com.mivaro.mobile.lsy.order.custom.PhotoViewDialog;
import com.mivaro.mobile.lsy.order.presenter.AuthorizationLetterPresenter;
import com.mivaro.mobile.lsy.order.util.ImageFileUtils;
import com.mivaro.mobile.lsy.order.view.AuthorizationLetterView;
import com.mivaro.mobile.yunxin.view.zoom.PhotoView;

import java.io.File;

public class AuthorizationLetterActivity extends BaseGetPhotoActivity implements AuthorizationLetterView {
    /**
     * Hook field passed to PatchProxy.proxy. Each method here first offers its call to PatchProxy
     * and returns early, using the patched result, when isSupported is true.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Starts empty but is replaced in initViewsAndData by the "omsOrderNo" intent extra, which is
     * null when the extra is absent.
     */
    private String omsOrderNo = "";
    private TextView taskDescView;
    private ImageView imageView;
    private ImageView deleteImageView;
    private TextView tipsView;
    private TextView submitView;
    /**
     * True only when the "attorneyLetterModifyFlag" extra equals "1". It decides whether the
     * delete icon, tips and submit button show, and whether tapping the image can start a new pick
     * or only previews.
     */
    private boolean isModifyMode = false;
    /**
     * URL of the letter already on the server, set by showLetterUrl and emptied by clearImage;
     * onPreviewClick prefers it over localImagePath.
     */
    private String attorneyLetterUrl;
    /**
     * Absolute path of the last picked or captured photo, used by the preview when no server URL
     * is set.
     */
    private String localImagePath = null;
    private UploadHandler uploadHandler;
    private HandlerThread handlerThread;
    private ImageSaveHandler imageSaveHandler;
    /**
     * Read and written only on the main thread. It becomes true only when a "compressed" message
     * for the current imageVersion arrives, and showPickedImage and clearImage reset it, so submit
     * never uses an upload.jpg made for an earlier image.
     */
    private boolean uploadReady = false;
    /**
     * Example: picking photo A makes it 1 and sends A for compression with arg1 1; picking B
     * before A finishes makes it 2, so A's reply (arg1 1) is ignored and only B's reply (arg1 2)
     * sets uploadReady.
     */
    private int imageVersion = 0;

    @Override
    public BasePresenter createPresenter() {
        // Goes through buildPresenter so that presenter creation can also be patched.
        return buildPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 17094, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // bindViews must run before initViewsAndData, which attaches listeners to the bound views
        // and updates their state.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lsy_order_activity_authorization_letter, true);
        //设置顶部标题文字
        setHeaderTitle(R.string.lsy_order_authorization_letter_title);
        setSatelliteMenuVisible(false);
        bindViews();
        initViewsAndData();
    }

    public AuthorizationLetterPresenter buildPresenter() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17095, new Class[0], AuthorizationLetterPresenter.class);
        if (result.isSupported) {
            return (AuthorizationLetterPresenter) result.result;
        }
        return new AuthorizationLetterPresenter(this);
    }

    @Override
    public void onPreviewLoading() {

    }

    @Override
    public void onPreviewHidden() {

    }

    @Override
    public void showLetterUrl(GetAttorneyLetterUrlRespBean mGetAttorneyLetterUrlRespBean) {
        if (PatchProxy.proxy(new Object[]{mGetAttorneyLetterUrlRespBean}, this, changeQuickRedirect, false, 17096, new Class[]{GetAttorneyLetterUrlRespBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // Null or empty data leaves the placeholder image and attorneyLetterUrl unchanged.
        if (!TextUtils.isEmpty(mGetAttorneyLetterUrlRespBean.getData())) {
            ImageLoader2.getInstance().loadImage(this, mGetAttorneyLetterUrlRespBean.getData(), imageView);
            attorneyLetterUrl = mGetAttorneyLetterUrlRespBean.getData();
            // The delete icon marks a shown image only in modify mode; view-only mode never offers
            // deletion.
            if (isModifyMode) {
                deleteImageView.setVisibility(View.VISIBLE);
            } else {
                deleteImageView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onUploadFailed(String errorCode, String errorMsg) {
        if (PatchProxy.proxy(new Object[]{errorCode, errorMsg}, this, changeQuickRedirect, false, 17097, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // requestUpload disabled submit, so each failure path re-enables it. In modify mode the
        // image also reverts to the add-picture placeholder with the delete icon hidden, so the
        // next tap on the image goes to the pick flow.
        ErrorHandler.handle(errorCode, errorMsg);
        submitView.setEnabled(true);
        if (isModifyMode) {
            imageView.setImageResource(R.drawable.lsy_order_auth_letter_add_pic);
            deleteImageView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onUploadSuccess() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17098, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Submit stays disabled after success; only the two failure callbacks and a new pick
        // enable it again.
        ToastUtil2.show("上传成功");
    }

    @Override
    public void onUploadError(String errorCode, String errorMsg) {
        if (PatchProxy.proxy(new Object[]{errorCode, errorMsg}, this, changeQuickRedirect, false, 17099, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Same error handling as onUploadFailed, but the shown image is kept.
        ErrorHandler.handle(errorCode, errorMsg);
        submitView.setEnabled(true);
    }

    @Override
    public String getPhotoFileBaseName() {
        // Joined with ".jpg" under getPhotoDir() in initViewsAndData and clearImage to find and
        // delete the captured photo.
        return "authorizationletterpic";
    }

    @Override
    public String getCropFileBaseName() {
        return null;
    }

    @Override
    public boolean requiresFileProvider() {
        return false;
    }

    @Override
    public void onCameraPhotoReady(File photoFile) {
        if (PatchProxy.proxy(new Object[]{photoFile}, this, changeQuickRedirect, false, 17100, new Class[]{File.class}, Void.TYPE).isSupported) {
            return;
        }
        // Camera and gallery results both go through showPickedImage.
        showPickedImage(photoFile);
    }

    @Override
    public void onPickedPhotoReady(File photoFile) {
        if (PatchProxy.proxy(new Object[]{photoFile}, this, changeQuickRedirect, false, 17101, new Class[]{File.class}, Void.TYPE).isSupported) {
            return;
        }
        showPickedImage(photoFile);
    }

    @Override
    public void onCropResultReady(File croppedFile) {

    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17102, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        // Drops pending messages on both handlers, including a waiting upload retry, then quits
        // the background looper so its thread can end.
        uploadHandler.removeCallbacksAndMessages(null);
        imageSaveHandler.removeCallbacksAndMessages(null);
        handlerThread.quit();
    }

    private void bindViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17103, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        taskDescView = (TextView) findViewById(R.id.lsy_order_tv_task_desc);
        imageView = (ImageView) findViewById(R.id.lsy_order_iv_image);
        deleteImageView = (ImageView) findViewById(R.id.lsy_order_iv_delete);
        tipsView = (TextView) findViewById(R.id.lsy_order_tv_tips_desc);
        submitView = (TextView) findViewById(R.id.lsy_order_tv_submit);
    }

    private void initViewsAndData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17104, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Files from an earlier visit are deleted so neither an old photo nor an old compressed
        // upload.jpg can be shown or uploaded.
        File photoFile = new File(getPhotoDir(), getPhotoFileBaseName() + ".jpg");
        if (photoFile.exists()) {
            photoFile.delete();
        }

        File uploadFile = new File(getPhotoDir(), "upload.jpg");
        if (uploadFile.exists()) {
            uploadFile.delete();
        }

        imageView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 17111, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                onPreviewClick();
            }
        });
        deleteImageView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 17112, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                clearImage();
            }
        });
        submitView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 17113, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                requestUpload();
            }
        });

        omsOrderNo = getIntent().getStringExtra("omsOrderNo");
        String omsFlag = getIntent().getStringExtra("attorneyLetterModifyFlag");
        // Any value other than "1", null included, gives view-only mode.
        if (!TextUtils.isEmpty(omsFlag) && "1".equals(omsFlag)) {
            isModifyMode = true;
        } else {
            isModifyMode = false;
        }

        // Sets the initial state before the letter URL request; showLetterUrl later decides
        // delete-icon visibility once the URL arrives.
        updateViewState();
        ((AuthorizationLetterPresenter) presenter).getAttorneyLetterUrl(omsOrderNo);

        // UploadHandler is built without a looper, so it binds to the calling thread's looper: the
        // main thread here, since this runs from onCreate. ImageSaveHandler gets the new thread's
        // looper, so decoding and compression stay off the main thread.
        uploadHandler = new UploadHandler();
        handlerThread = new HandlerThread("handlerThread");
        handlerThread.start();
        imageSaveHandler = new ImageSaveHandler(handlerThread.getLooper());
    }

    private void updateViewState() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17105, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Both modes start with the delete icon hidden; it appears only after an image is loaded
        // or picked.
        if (isModifyMode) {
            taskDescView.setText(R.string.lsy_order_submit_authorization_letter);
            deleteImageView.setVisibility(View.GONE);
            tipsView.setVisibility(View.VISIBLE);
            submitView.setVisibility(View.VISIBLE);
        } else {
            taskDescView.setText(R.string.lsy_order_authorization_letter_title);
            deleteImageView.setVisibility(View.GONE);
            tipsView.setVisibility(View.GONE);
            submitView.setVisibility(View.GONE);
        }
    }


    private void onPreviewClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17106, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // In modify mode a visible delete icon means an image is shown, so a tap previews it;
        // otherwise the tap starts the pick flow through the permission notice.
        if (isModifyMode) {
            if (deleteImageView.getVisibility() == View.VISIBLE) {
                PhotoViewDialog photoViewDialog = new PhotoViewDialog(AuthorizationLetterActivity.this);
                PhotoView photoView = photoViewDialog.getPhotoView();
                if (photoView != null) {
                    // The server URL wins over the local file; clearImage empties the URL, so
                    // after a delete and a new pick the local file is previewed.
                    if (!TextUtils.isEmpty(attorneyLetterUrl)) {
                        ImageLoader2.getInstance().loadImage(this, attorneyLetterUrl, photoView);
                        photoViewDialog.show();
                    } else if (!TextUtils.isEmpty(localImagePath)) {
                        // Decoded scaled to the screen size for the full-size preview; if both URL
                        // and path are empty no dialog is shown.
                        final Bitmap bitmap = ImageFileUtils.decodeScaledBitmap(new File(localImagePath), getScreenWidth(), getScreenHeight());
                        photoView.setImageBitmap(bitmap);
                        photoViewDialog.show();
                    }
                }
            } else {
                showPermissionDialog();
            }
        } else {   //展示已上传的图片
            // View-only mode only previews, and does nothing while no server URL has arrived.
            if (!TextUtils.isEmpty(attorneyLetterUrl)) {
                PhotoViewDialog photoViewDialog = new PhotoViewDialog(AuthorizationLetterActivity.this);
                PhotoView photoView = photoViewDialog.getPhotoView();
                if (photoView != null) {
                    ImageLoader2.getInstance().loadImage(this, attorneyLetterUrl, photoView);
                    photoViewDialog.show();
                }
            }
        }
    }


    private void showPermissionDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17107, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Notice text is chosen by AppConfig.appType; for any other type it stays empty.
        String evaluateCameraPermissionDesc = "";
        if (TextUtils.equals(AppConfig.appType, "mall")) {
            evaluateCameraPermissionDesc = "零售云需要如下权限以上传图片\n\n" +
                    "·相机权限\n" +
                    "·使用外部存储权限\n\n" +
                    "如您已授权，可直接使用；您也可以在APP设置-隐私设置或系统设置中管理";
        } else if (TextUtils.equals(AppConfig.appType, "masterplus")) {
            evaluateCameraPermissionDesc = "零售云管家需要如下权限以上传图片\n\n" +
                    "·相机权限\n" +
                    "·使用外部存储权限\n\n" +
                    "如您已授权，可直接使用；您也可以在APP设置-隐私设置或系统设置中管理";
        }
        // The stored flag defaults to false, so the notice is shown on each pick attempt until the
        // user confirms once; the first button's listener is empty.
        Object openStatus = SuningSP.getInstance().getPreferencesVal("evaluatelogisticsactivity_camera", false);
        if (!(boolean) openStatus) {
            displayDialog(null, evaluateCameraPermissionDesc, false, "退出", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            }, "确认", new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 17114, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // Confirmation is stored before opening the picker, so later taps skip the
                    // notice.
                    SuningSP.getInstance().putPreferencesVal("evaluatelogisticsactivity_camera", true);
                    showPictureDialog();
                }
            }, 3);
        } else {
            showPictureDialog();
        }
    }

    private void clearImage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17108, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Also bumps imageVersion, so a compression still running for the removed image replies
        // with an old version and cannot set uploadReady.
        attorneyLetterUrl = "";
        imageView.setImageBitmap(null);
        imageView.setImageResource(R.drawable.lsy_order_auth_letter_add_pic);
        submitView.setEnabled(false);
        deleteImageView.setVisibility(View.GONE);
        uploadReady = false;
        imageVersion++;

        // Same two files as in initViewsAndData, so a later submit cannot find a compressed file
        // for the removed image.
        File photoFile = new File(getPhotoDir(), getPhotoFileBaseName() + ".jpg");
        if (photoFile.exists()) {
            photoFile.delete();
        }
        File uploadFile = new File(getPhotoDir(), "upload.jpg");
        if (uploadFile.exists()) {
            uploadFile.delete();
        }
    }

    private void requestUpload() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17109, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Disabled at once against repeated taps. Message 3 is handled by UploadHandler on the
        // main thread, which waits for compression if needed.
        submitView.setEnabled(false);
        Message uploadMessage = Message.obtain();
        uploadMessage.what = 3;
        uploadHandler.sendMessage(uploadMessage);
    }

    private void showPickedImage(File photoFile) {
        if (PatchProxy.proxy(new Object[]{photoFile}, this, changeQuickRedirect, false, 17110, new Class[]{File.class}, Void.TYPE).isSupported) {
            return;
        }
        // Scaled to the image view's current size. If decoding returns null, the view and delete
        // icon stay as they were, but the path is still stored and sent for compression.
        Bitmap bitmap = ImageFileUtils.decodeScaledBitmap(photoFile, imageView.getWidth(), imageView.getHeight());
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
            deleteImageView.setVisibility(View.VISIBLE);
        }
        localImagePath = photoFile.getAbsolutePath();
        Message message = Message.obtain();
        message.what = 1;
        Bundle bundle = new Bundle();
        bundle.putString("imgPath", localImagePath);
        message.setData(bundle);
        // The version is bumped before being attached as arg1, so this message carries the new
        // current value.
        imageVersion++;
        uploadReady = false;
        message.arg1 = imageVersion;
        imageSaveHandler.sendMessage(message);
        // Submit is enabled before compression ends; an early tap is held by the retry loop in
        // UploadHandler.
        submitView.setEnabled(true);
    }

    /**
     * Runs on handlerThread. It handles message 1, which carries the photo path in its bundle and
     * the image version in arg1.
     */
    class ImageSaveHandler extends Handler {
        public static ChangeQuickRedirect changeQuickRedirect;

        public ImageSaveHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 17116, new Class[]{Message.class}, Void.TYPE).isSupported) {
                return;
            }
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    String imgPath = msg.getData().getString("imgPath");
                    if (!TextUtils.isEmpty(imgPath)) {
                        File rienpackFile = new File(getPhotoDir(), "upload.jpg");
                        // An existing upload.jpg is deleted first: otherwise a newly picked photo
                        // would upload the previous compressed image.
                        if (rienpackFile.exists()) {
                            rienpackFile.delete();
                        }
                        if (!rienpackFile.exists()) {
                            // A full decode is tried first; if it returns null, a sampled decode
                            // of the same file is used instead.
                            Bitmap srcBitmap = ImageFileUtils.decodeBitmap(new File(imgPath));
                            if (srcBitmap == null) {
                                srcBitmap = ImageFileUtils.decodeSampledBitmap(new File(imgPath));
                            }
                            ImageFileUtils.compressToFile(srcBitmap, 1024, rienpackFile);
                        }
                    }

                    // The reply goes out even when the path was empty, carrying the request's
                    // version so UploadHandler can tell whether it is still current.
                    Message message = Message.obtain();
                    message.what = 2;
                    message.arg1 = msg.arg1;
                    uploadHandler.sendMessage(message);
                    break;
            }
        }
    }

    /**
     * Bound to the main looper. It handles message 2 (compression finished) and message 3 (upload
     * request or its retry).
     */
    class UploadHandler extends Handler {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void handleMessage(Message msg) {
            if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 17115, new Class[]{Message.class}, Void.TYPE).isSupported) {
                return;
            }
            super.handleMessage(msg);
            switch (msg.what) {
                case 2:
                    // A reply for an older version leaves uploadReady false, so the pending upload
                    // keeps waiting for the newest image.
                    if (msg.arg1 == imageVersion) {
                        uploadReady = true;
                    }
                    break;
                case 3:
                    // When ready, the compressed file goes to the presenter; if it is missing, the
                    // request ends here without any callback.
                    if (uploadReady) {
                        File file = new File(getPhotoDir(), "upload.jpg");
                        if (file.exists()) {
                            ((AuthorizationLetterPresenter) presenter).uploadAttorneyLetter(omsOrderNo, file);
                        }
                    } else {
                        //压缩图片未就绪，稍后重试
                        Message message = Message.obtain();
                        // Re-posts itself after 100 ms. The loop continues until uploadReady turns
                        // true or onDestroy removes pending messages.
                        message.what = 3;
                        sendMessageDelayed(message, 100);
                    }
                    break;
            }
        }
    }
}
