/*
 * Lets a user change a group's name and icon, then hands the results back to the calling plugin
 * page. The group id, current name and icon URL arrive as intent extras. Tapping the name row
 * opens a plugin page whose reply is read in onActivityResult. Tapping the icon row opens a
 * full-screen popup offering the camera (after a runtime permission check) or the album.
 * OpenCameraUtils delivers the chosen picture to showPiture, which previews and uploads it; the
 * returned online URL is AES-encrypted and posted to the group-icon service, whose answer arrives
 * in resultListener. Leaving by either back path returns RESULT_OK with the latest name and plain
 * icon URL.
 */
package com.mivaro.mobile.yunxin.groupchat.groupmanager;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.dl.ebuy.dynamicload.internal.DLIntent;
import com.mivaro.mobile.ebuy.snsdk.meteor.Meteor;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.common.config.YunxinChatConfig;
import com.mivaro.mobile.yunxin.common.network.logical.NewUploadFileProcessor;
import com.mivaro.mobile.yunxin.common.network.logical.UploadFileProcessor;
import com.mivaro.mobile.yunxin.common.utils.common.AESOperator;
import com.mivaro.mobile.yunxin.common.utils.common.NetworkUtil;
import com.mivaro.mobile.yunxin.groupchat.R;
import com.mivaro.mobile.yunxin.groupchat.groupmanager.network.YXGroupImageChangeProcessor;
import com.mivaro.mobile.yunxin.groupchat.groupmanager.utils.OpenCameraUtils;
import com.mivaro.mobile.yunxin.groupchat.groupmanager.utils.PermissionUtils;
import com.mivaro.mobile.yunxin.groupchat.groupqrcode.bean.BaseGroupEntity;
import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;
import com.mivaro.mobile.yunxin.ui.view.common.image.RoundImageView;
import com.mivaro.sastatistics.StatisticsProcessor;

import java.util.List;

public class GroupInfoChangeActivity extends SuningBaseActivity implements View.OnClickListener ,IPitureResultContract.PitureResultListener{

    private RelativeLayout groupIconLayoutm;
    private PopupWindow popupWindowm;
    private RoundImageView groupIconImage;
    private TextView groupNameView;
    private OpenCameraUtils mOpenCameraUtils;
    /**
     * REQUEST_PERMISSION tags the camera permission request, and ACTIVITY_REQUEST_ID tags the name
     * page so onActivityResult can tell its reply apart from picture results.
     */
    private static final int REQUEST_PERMISSION = 10009;
    private static final int ACTIVITY_REQUEST_ID = 10011;
    private static final int OPEN_CAMERA = 10012;
    private String groupId = "";
    private String oldGroupNameStr = "";
    private String oldGroupImageUrl = "";
    /**
     * These two values are what backToUpPage reports. Both stay null until a name reply arrives or
     * an icon upload succeeds, and newGroupIconUrl is reset to empty when the server rejects the
     * icon.
     */
    private String newGroupNmae;
    private String newGroupIconUrl;
    /**
     * These keys are used to read the start intent and to build the result. The id and name keys
     * are also used for the name page's request and reply.
     */
    private static final String GROUP_ID_KEY = "group_id";
    private static final String GROUP_NAME_KEY = "group_name";
    private static final String GROUP_IMAGE_RUL_KEY = "group_image_url";
    private static final String TAG = "GroupInfoChangeActivity: ";
    /**
     * The IV and key passed to AESOperator.Encrypt to encrypt the uploaded icon URL before it is
     * posted.
     */
    public static final String IVP_CHANGE_GROUP_ICON = "<AES_IV_16CHARS>";
    public static final String KEY_CHANGE_GROUP_ICON = "<AES_KEY_16CHARS>";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run before initData, because initData writes into groupNameView and
        // groupIconImage.
        setContentView(R.layout.activity_group_info_change, true);
        setPageTitle(getString(R.string.group_info_change_group_title));
        setBackBtnOnClickListener(this);
        initView();
        initData();
        sendHidePoint();
    }

    private void sendHidePoint() {
        // Sends one click event whose three ids are joined with "$@$", matching the three names in
        // the key string.
        StatisticsProcessor.setCustomEvent("comclick","pageid$@$modid$@$eleid","14312" + "$@$" + "1431201" + "$@$" + "143120101");
    }

    private void initData() {
        Intent intent = getIntent();
        if(intent != null){
            // getStringExtra returns null for a missing key and overwrites the "" defaults; later
            // checks use TextUtils.isEmpty, so null is tolerated there.
            groupId = intent.getStringExtra(GROUP_ID_KEY);
            oldGroupNameStr = intent.getStringExtra(GROUP_NAME_KEY);
            oldGroupImageUrl = intent.getStringExtra(GROUP_IMAGE_RUL_KEY);
        }
        if(!TextUtils.isEmpty(oldGroupNameStr)){
            setGroupNameView(oldGroupNameStr);
        }
        if(!TextUtils.isEmpty(oldGroupImageUrl) && null != groupIconImage){
            Meteor.with(that).loadImage(oldGroupImageUrl,groupIconImage,R.drawable.icon_default_contact_head);
        }
        // This must exist before any album click or activity result, since onClick and
        // onActivityResult call it without a null check.
        mOpenCameraUtils = new OpenCameraUtils(that);
        mOpenCameraUtils.setPitureResultListener(this);
    }

    private void initView() {
        groupIconLayoutm = (RelativeLayout) findViewById(R.id.rl_group_info_change_groupicon_layout);//头像
        groupIconLayoutm.setOnClickListener(this);
        ((LinearLayout) findViewById(R.id.rl_group_info_change_group_name_layout)).setOnClickListener(this);
        groupIconImage = (RoundImageView) findViewById(R.id.iv_group_info_change_group_icon_image);
        groupNameView = (TextView) findViewById(R.id.tv_group_info_change_group_name);
    }

    @Override
    public void onClick(View v) {
        // The popup's items and its root layout also use this listener (set in showPopWindow); a
        // tap on the root, outside the item views, just closes the popup.
        int id = v.getId();
        if (id == R.id.rl_group_info_change_groupicon_layout) {
            showPopWindow();
        } else if (id == R.id.rl_group_info_change_group_name_layout) {
            jumpToGroupNameActivity();
        } else if (id == R.id.pop_group_info_change_open_camera) {
            // The permission check may finish later in onRequestPermissionsResult, but the popup
            // is closed straight away in both cases.
            checkCameraPermission();
            closePopWindow();
        } else if (id == R.id.pop_group_info_change_open_album) {
            mOpenCameraUtils.openSystemPhotoAlbum();
            closePopWindow();
        } else if (id == R.id.pop_group_info_change_cancel) {
            closePopWindow();
        } else if (id == R.id.btn_back) {
            backToUpPage();
        } else if (id == R.id.ll_popwindow_group_info_change_layout) {
            closePopWindow();
        }
    }

    private void backToUpPage() {
        // For example, if only the icon was changed, the name extra is null and the icon extra
        // holds the plain online URL, not the encrypted one.
        DLIntent intent = new DLIntent();
        intent.putExtra(GROUP_NAME_KEY, newGroupNmae);
        intent.putExtra(GROUP_ID_KEY, groupId);
        intent.putExtra(GROUP_IMAGE_RUL_KEY, newGroupIconUrl);
        setPluginResult(RESULT_OK, intent);
        this.finish();
    }

    private View popWindowLayout = null;

    private void showPopWindow() {
        // The layout is inflated and wired once and reused, but a new PopupWindow wraps it on
        // every call.
        if (null == popWindowLayout) {
            popWindowLayout = LayoutInflater.from(this).inflate(R.layout.popwindow_group_info_change, null, false);
            ((TextView) popWindowLayout.findViewById(R.id.pop_group_info_change_open_camera)).setOnClickListener(this);
            ((TextView) popWindowLayout.findViewById(R.id.pop_group_info_change_open_album)).setOnClickListener(this);
            ((TextView) popWindowLayout.findViewById(R.id.pop_group_info_change_cancel)).setOnClickListener(this);
            popWindowLayout.setOnClickListener(this);
        }

        // The popup fills the parent and takes focus; clipping is disabled so the window may
        // extend past the screen bounds.
        popupWindowm = new PopupWindow(popWindowLayout, ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindowm.setOutsideTouchable(false);
        popupWindowm.setBackgroundDrawable(null);
        popupWindowm.setFocusable(true);
        popupWindowm.setClippingEnabled(false);
        popupWindowm.showAtLocation(groupIconLayoutm, Gravity.NO_GRAVITY, 0, 0);
    }

    private void jumpToGroupNameActivity() {
        DLIntent intent = new DLIntent();
        // The target is named by class string, and its reply comes back through onActivityResult
        // under ACTIVITY_REQUEST_ID.
        intent.setPluginClass("com.mivaro.mobile.yunxin.groupchat.groupmanager.GroupNameChangeActivity");
        intent.putExtra(GROUP_ID_KEY, groupId);
        intent.putExtra(GROUP_NAME_KEY, oldGroupNameStr);
        startPluginActivityForResult(intent, ACTIVITY_REQUEST_ID);
    }

    private void checkCameraPermission() {
        // A null or empty list opens the camera at once; otherwise the missing permissions are
        // requested and the flow resumes in onRequestPermissionsResult.
        List<String> permissions = PermissionUtils.checkPermission(that);
        if (permissions != null && permissions.size() > 0) {
            ActivityCompat.requestPermissions(that, permissions.toArray(
                    new String[permissions.size()]), REQUEST_PERMISSION);
        } else {
            mOpenCameraUtils.doCamera();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_PERMISSION) {
            boolean writeExternal = true;
            // Any single denial makes the flag false; for example, results [GRANTED, DENIED] show
            // the failure toast. Empty arrays leave it true, so the camera opens.
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    writeExternal = false;
                }
            }
            if (writeExternal) {
                displayToast("相机授权成功！");
                mOpenCameraUtils.doCamera();
            } else {
                displayToast("打开相机或者读写内存卡授权失败！");
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //群聊跳转群名称修改界面    Result
        if (requestCode == ACTIVITY_REQUEST_ID && resultCode == RESULT_OK) {
            // The stored name is overwritten even by an empty or missing reply, so the next name
            // page opens with that value. In that case the view and newGroupNmae stay unchanged.
            oldGroupNameStr = data.getStringExtra(GROUP_NAME_KEY);
            if (!TextUtils.isEmpty(oldGroupNameStr)) {
                newGroupNmae = oldGroupNameStr;
                setGroupNameView(oldGroupNameStr);
            }
        } else {
            //onActivityResultForPiture
            mOpenCameraUtils.onPitureResultForActivityResult(requestCode, resultCode, data);
        }
    }

    private void setGroupNameView(String groupName) {

        if (TextUtils.isEmpty(groupName)) {
            return;
        }

        groupNameView.setText(groupName);
    }


    private int getStatusBarHeight() {
        /**
         * 获取状态栏高度
         * */
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * 关闭window
     */
    private void closePopWindow() {
        // popupWindowm is non-null here because closePopWindow is only reached from the popup's
        // own clicks, after showPopWindow created it.
        if (popupWindowm.isShowing()) {
            popupWindowm.dismiss();
        }
    }


    //上传图片
    private void uploadGroupImage(String groupImagePath) {
        // Without a local file path nothing is uploaded and no loading view is shown.
        if (TextUtils.isEmpty(groupImagePath)) {
            SuningLog.d(TAG, "群图标图片地址为 空 ");
            displayToast("修改群头像失败！");
            return;
        }
        // With no network the user only sees a toast; no loading view is started, so nothing needs
        // hiding.
        if (!NetworkUtil.isNetworkAvailable(that)) {
            displayToast("网络链接失败！");
        } else {
            // The loading view is hidden later by showUploadFailed or resultListener.
            displayInnerLoadView();
            NewUploadFileProcessor uploadFileProcessor = new NewUploadFileProcessor(that, new UploadFileProcessor.UploadFileListener() {
                @Override
                public void onSuccess(String url) {
                    if (TextUtils.isEmpty(url)) {
                        SuningLog.d(TAG, "uploadGroupImage  onlineUrl is null");
                        showUploadFailed();
                    } else {
                        // url为在线url
                        String onlineUrl = url;
                        // The field keeps the plain online URL for the caller, while the local
                        // variable below holds the encrypted form that is posted.
                        newGroupIconUrl = onlineUrl;
                        String newGroupIconUrl = "";
                        try {
                            //加密url地址
                            newGroupIconUrl = AESOperator.Encrypt(onlineUrl, KEY_CHANGE_GROUP_ICON, IVP_CHANGE_GROUP_ICON);
                            SuningLog.d("encryptUrl:" + newGroupIconUrl);
                        } catch (Exception e) {
                            SuningLog.d("encryptUrl:" + e.getMessage());
                        }
                        // The server's answer arrives in resultListener, which decides the toast
                        // and clears the stored URL on failure.
                        YXGroupImageChangeProcessor yxPublicNetTask = new YXGroupImageChangeProcessor(that, resultListener);
                        yxPublicNetTask.post(groupId, newGroupIconUrl);
                    }
                }

                @Override
                public void onProgress(int progess) {

                }

                @Override
                public void onFailed() {
                    SuningLog.w("uploadGroupImage  is Failed");
                    showUploadFailed();
                }
            }, YunxinChatConfig.getInstance(that.getApplicationContext()).getChatTimelyOnLineUploadImgUrl());
            // The upload endpoint comes from the chat config, and the outcome arrives in the
            // listener above.
            uploadFileProcessor.upload(groupImagePath);
        }
    }

    // The uploader calls back on its own thread, so the page is told on the main thread.
    private void showUploadFailed() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hideInnerLoadView();
                displayToast("修改图片失败！");
            }
        });
    }

    private final SuningNetTask.OnResultListener resultListener = new SuningNetTask.OnResultListener() {
        @Override
        public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
            // The loading view is hidden first, so it closes on every outcome, including a null
            // result.
            hideInnerLoadView();
            if (null != result) {
                // Success needs all of these: a non-null result, result.isSuccess, data that is a
                // BaseGroupEntity, and that entity's isSuccess. Any other case falls through to
                // the failure path.
                if (result.isSuccess()) {
                    Object resultData = result.getData();
                    if (null != resultData && resultData instanceof BaseGroupEntity) {
                        BaseGroupEntity baseGroupEntity = (BaseGroupEntity) resultData;
                        if (baseGroupEntity.isSuccess()) {
                            displayToast("修改图片成功！");
                            return;
                        }
                    }
                }
            }
            // Clearing the URL keeps a rejected icon out of the result passed back; the preview
            // bitmap already shown is not reverted.
            newGroupIconUrl = "";
            displayToast("修改图片失败！");
        }
    };

    @Override
    public void onBackPressed() {
        // System back gives the same result as the title back button.
        backToUpPage();
    }

    @Override
    public void onPitureFail() {
        displayToast("图片操作异常");
    }

    @Override
    public void showPiture(Bitmap bitmap, String picturePaht) {
        //创建系统群-点击群头像[修改群头像上传]
        StatisticsProcessor.setCustomEvent("comclick","pageid$@$modid$@$eleid","14317" + "$@$" + "1431701" + "$@$" + "143170101");
        // A null bitmap stops the flow before upload. Otherwise the preview is set first, so it
        // shows even if the upload later fails.
        if (null != bitmap) {
            groupIconImage.setImageBitmap(bitmap);
            SuningLog.d(TAG, "imagePaht:" + picturePaht);
            uploadGroupImage(picturePaht);
        } else {
            displayToast("图片操作异常");
        }
    }

}
