/*
 * Shows a group's QR code and lets the user save it to the photo album or share the group as a web
 * page to a chat app. On create, the views are bound, and the QR content for the group id in the
 * intent is fetched through GroupQRCodeProcessor. The intent's group name and avatar are then
 * shown. A successful fetch stores the QRCodeEntity in mQrCodeInfo, which the share buttons need,
 * and draws the QR bitmap with ZXing. Saving runs behind a storage permission check, snapshots the
 * QR area into a JPEG after a short delay, and reports the outcome through MyHandler back into
 * handleMessage.
 */
package com.mivaro.mobile.yunxin.groupchat.groupqrcode;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.share.helper.ShareHelper;
import com.mivaro.mobile.yunxin.common.utils.common.BitmapUtils;
import com.mivaro.mobile.yunxin.common.utils.common.DimenUtils;
import com.mivaro.mobile.yunxin.common.utils.common.FilesUtils;
import com.mivaro.mobile.yunxin.groupchat.R;
import com.mivaro.mobile.yunxin.groupchat.groupqrcode.bean.QRCodeEntity;
import com.mivaro.mobile.yunxin.groupchat.groupqrcode.network.GroupQRCodeProcessor;
import com.mivaro.mobile.yunxin.groupchat.groupqrcode.network.GroupResultListener;
import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;
import com.mivaro.mobile.yunxin.ui.permission.YXMultiPermission;
import com.mivaro.mobile.yunxin.ui.permission.YXPermissionHelperCreater;
import com.mivaro.mobile.yunxin.ui.utils.imageloader.YXImageUtils;
import com.mivaro.mobile.yunxin.ui.view.common.image.ProRoundImageView;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Hashtable;
import java.util.List;

public class GroupQRCodeActivity extends SuningBaseActivity {
    public static final String GROUP_ID = "group_id";
    public static final String GROUP_NAME = "group_name";
    public static final String GROUP_AVATAR = "group_avatar";
    /**
     * SAVE_PICTURE is sent through mHandler once a save attempt ends. The two share codes only
     * choose the share target inside shareToWx.
     */
    private static final int SAVE_PICTURE = 0;
    private static final int SHARE_TO_WX = 1;
    private static final int SHARE_TO_WX_CIRCLE = 2;

    private ImageView mGroupAvatarImage;
    private TextView mGroupNameText;
    private ImageView mQrCodeImage;
    private TextView mQrCodeTipText;

    private String mGroupName;
    private String mGroupAvatar;
    private LinearLayout mQrCodeToImageArea;
    private YXMultiPermission multiPermission;
    /**
     * Path of the last saved JPEG. The delayed save runnable writes it and handleMessage reads it
     * to pick the toast; it is reset to empty at the start of each save.
     */
    private String mSaveImagePath = "";
    private Handler mHandler = new MyHandler(this);
    /**
     * Stays null until the QR query succeeds with a non-null entity, and shareToWx does nothing
     * while it is null.
     */
    private QRCodeEntity mQrCodeInfo;
    private String mWxPackageName = "com.tencent.mm";


    /**
     * Holds the activity only weakly, so a pending delayed message does not keep a finished
     * activity reachable. A message that arrives after the activity is gone is dropped.
     */
    public static class MyHandler extends Handler {
        private final WeakReference mHandlerReference;

        public MyHandler(SuningBaseActivity activity) {
            mHandlerReference = new WeakReference(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            SuningBaseActivity activity = (SuningBaseActivity) mHandlerReference.get();
            if (activity != null) {
                activity.handleMessage(msg);
            }
        }
    }


    @Override
    public void handleMessage(Message msg) {
        // Only SAVE_PICTURE is handled. The toast depends on whether a file now exists at
        // mSaveImagePath, so a missing directory, a null snapshot or a failed write all show the
        // retry message.
        switch (msg.what) {
            case SAVE_PICTURE:
                if (new File(mSaveImagePath).exists()) {
                    displayToast("二维码图片已保存到手机");
                } else {
                    displayToast("图片保存失败，请重试");
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_qrcode,true);
        // Views must be bound before the query starts, because its callbacks write to
        // mQrCodeTipText and mQrCodeImage.
        initView();
        queryGroupQRContent();

        mGroupName = getIntent().getStringExtra(GROUP_NAME);
        mGroupAvatar = getIntent().getStringExtra(GROUP_AVATAR);

        mGroupNameText.setText(mGroupName);
        YXImageUtils.loadImageWithDefault(that, mGroupAvatarImage, mGroupAvatar, R.drawable.icon_default_contact_head);
    }


    private void initView() {
        setPageTitle("群二维码");
        setBackBtnOnClickListener(null);
        mGroupAvatarImage = (ProRoundImageView) findViewById(R.id.groupAvatarImage);
        mGroupNameText = (TextView) findViewById(R.id.groupNameText);
        mQrCodeImage = (ImageView) findViewById(R.id.qrCodeImage);
        mQrCodeTipText = (TextView) findViewById(R.id.qrCodeTipText);
        mQrCodeToImageArea = (LinearLayout) findViewById(R.id.ll_qr_code_to_img);
        ShareHelper.getWxApi(that);
        findViewById(R.id.ll_save_to_album).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The permission helper is created on each click and kept in the field so that
                // onRequestPermissionsResult can forward the system result to it. A refusal is
                // ignored silently.
                multiPermission = YXPermissionHelperCreater.createMultiPermission(that);
                YXPermissionHelperCreater.getInstance().startCheckPermission(that,multiPermission,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        27,new YXPermissionHelperCreater.YunXinPermissionCallback() {
                            @Override
                            public void onGranted() {
                                saveToAlbum(SAVE_PICTURE);
                            }

                            @Override
                            public void onRejected(List<String> denyList) {

                            }

                            @Override
                            public void onDialogAgreeResult(boolean isAgree) {

                            }

                        });


            }
        });
        findViewById(R.id.ll_share_to_wx).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareToWx(SHARE_TO_WX);
            }
        });

        findViewById(R.id.ll_share_to_wx_friends).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareToWx(SHARE_TO_WX_CIRCLE);
            }
        });
    }

    private void shareToWx(int shareWX) {
        // Status 1 is the only one that shares. Statuses 0, 2 and 3 each show their own toast, and
        // any other value does nothing. The status is queried again for each branch tested.
        if (ShareHelper.checkPackageStatus(that, mWxPackageName) == 1) {
            if (mQrCodeInfo == null)
                return;
            String mShareContent = mQrCodeInfo.getShareWXContent();
            String mShareUrl = mQrCodeInfo.getShareWXUrl();

            // The avatar's drawing cache is enabled only long enough to grab it as the share
            // thumbnail, then disabled again.
            mGroupAvatarImage.setDrawingCacheEnabled(true);
            Bitmap bitmap = mGroupAvatarImage.getDrawingCache();
            // The two targets differ only in the last argument passed to shareWxWebpage.
            if (shareWX == SHARE_TO_WX) {
                ShareHelper.shareWxWebpage(that, mGroupName, mShareContent, bitmap, mShareUrl, "1");
            } else if (shareWX == SHARE_TO_WX_CIRCLE) {
                ShareHelper.shareWxWebpage(that, mGroupName, mShareContent, bitmap, mShareUrl, "");
            }
            mGroupAvatarImage.setDrawingCacheEnabled(false);
        } else if (ShareHelper.checkPackageStatus(that, mWxPackageName) == 0){
            displayToast("您未安装微信客户端，无法分享");
        } else if (ShareHelper.checkPackageStatus(that, mWxPackageName) == 2){
            displayToast("分享因系统问题暂不可用，请您在“设置-应用管理-苏小团-权限-设置单项权限-读取已安装应用列表”设置为允许后再试");
        } else if (ShareHelper.checkPackageStatus(that, mWxPackageName) == 3){
            displayToast("您安装的微信版本过低，请升级后再试");
        }
    }

    private void saveToAlbum(final int saveType) {
        mQrCodeToImageArea.setDrawingCacheEnabled(true);
        // The cache is built now but read 100 ms later inside the runnable, which also destroys it
        // whether or not the write happened.
        mQrCodeToImageArea.buildDrawingCache();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mSaveImagePath = "";
                Bitmap bitmap = mQrCodeToImageArea.getDrawingCache();
                if (bitmap != null) {
                    // The file is named after the current epoch millisecond, as <millis>.jpg,
                    // under the directory from FilesUtils.savePicDirectory. An empty directory
                    // skips the write and leaves the path empty.
                    String fileName = System.currentTimeMillis() + ".jpg";
                    String filePath = FilesUtils.savePicDirectory();
                    if (!TextUtils.isEmpty(filePath)) {
                        mSaveImagePath = filePath + "/" + fileName;
                        BitmapUtils.saveBitmap(bitmap, filePath, fileName);
                        // The media-scanner broadcast makes the new file visible to gallery apps.
                        getApplicationContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + mSaveImagePath)));
                    }
                }
                mQrCodeToImageArea.destroyDrawingCache();
                // This message is sent in every case, so the user always gets either a success or
                // a failure toast.
                mHandler.sendEmptyMessage(saveType);
            }
        }, 100);
    }

    private void queryGroupQRContent() {
        String groupId = getIntent().getStringExtra(GROUP_ID);
        displayInnerLoadView();
        new GroupQRCodeProcessor(that, new GroupResultListener<QRCodeEntity>() {
            @Override
            public void onSuccess(QRCodeEntity qrCodeEntity) {
                // A null entity only hides the loader, leaving the QR image and tip empty and
                // sharing disabled.
                if (qrCodeEntity != null) {
                    mQrCodeInfo = qrCodeEntity;
                    setGroupQRImage(qrCodeEntity.getGroupQR());
                    mQrCodeTipText.setText(qrCodeEntity.getGroupQRText());
                }
                hideInnerLoadView();
            }

            @Override
            public void onFail(String errorMsg) {
                if (!TextUtils.isEmpty(errorMsg)) {
                    displayToast(errorMsg);
                } else {
                    displayToast("网络连接失败，请重试");
                }
                hideInnerLoadView();
            }
        }).post(groupId);
    }

    /**
     * 生成二维码，展示二维码图片
     *
     * @param qrContent
     */
    private void setGroupQRImage(String qrContent) {
        // This is 240 dp converted to pixels, for example 720 px on a screen with density 3. It is
        // used as both the width and the height of the encoded matrix.
        int mDefaultGroupQRSize = DimenUtils.dip2px(that, 240);
        Bitmap mQRImageBitmap = generateQRCode(qrContent, mDefaultGroupQRSize);
        if (mQRImageBitmap != null) {
            mQrCodeImage.setImageBitmap(mQRImageBitmap);
        }
    }

    private Bitmap generateQRCode(String mQRImageContent, int size) {
        if (TextUtils.isEmpty(mQRImageContent)) {
            return null;
        }
        Bitmap bitmap;
        try {
            Hashtable<EncodeHintType, Object> hints = new Hashtable<EncodeHintType, Object>();
            // 1.设置二维码容错率
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            // 2.设置二维码字符集
            hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
            // 3.设置二维码边界大小
            hints.put(EncodeHintType.MARGIN, 0);

            MultiFormatWriter multiFormatWriter = new MultiFormatWriter();
            // Width and height are read from the returned matrix below rather than taken from
            // size.
            BitMatrix matrix = multiFormatWriter.encode(mQRImageContent, BarcodeFormat.QR_CODE, size, size, hints);

            int width = matrix.getWidth();
            int height = matrix.getHeight();

            // The array starts all zero, which is fully transparent. Only modules set in the
            // matrix become opaque black, so the code shows over the layout's background. The
            // index is row-major: at width 720, x=5 and y=2 map to 2*720+5 = 1445.
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    if (matrix.get(x, y)) {
                        pixels[y * width + x] = 0xff000000;
                    }
                }
            }
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        } catch (Exception e) {
            SuningLog.w(getClass().getSimpleName(), "createQRCode occurred exception");
            bitmap = null;
        }
        return bitmap;
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // multiPermission exists only after the save button has been tapped. Before that, results
        // go only to the superclass.
        if (multiPermission != null) {
            multiPermission.handleRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

}
