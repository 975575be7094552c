/*
 * Shows and edits the signed-in member's profile: avatar, nickname, gender, birthday and
 * stockholder status. onResume calls refreshMemberInfo, which sends net tasks with ids 200 and
 * 205; their results come back through onNetResult, which fills the views. Edits send more tasks
 * (201, 203, 206) that are routed the same way by id. Changing the avatar runs a chain: permission
 * checks, a camera or gallery pick, a square 200x200 crop into headpic200.jpg in the image cache
 * directory, then an upload whose outcome comes back as a Handler message to onHeadImageUploaded.
 * cameraMode selects one of two parallel pick-and-crop chains, each with its own request codes,
 * and pendingRequestCode remembers the source so a cancelled crop can reopen it.
 */
package com.mivaro.mobile.ebuy.member.myebuy.setting.ui;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.SuningBaseActivity;
import com.mivaro.mobile.ShareNavigator;
import com.mivaro.mobile.commonview.CircleImageView;
import com.mivaro.mobile.components.camera.CropImageActivity;
import com.mivaro.mobile.ebuy.member.R;
import com.mivaro.mobile.ebuy.member.login.util.LoginStringResolver;
import com.mivaro.mobile.ebuy.member.myebuy.util.MyEbuyFlags;
import com.mivaro.mobile.ebuy.member.myebuy.util.MediaUriResolver;
import com.mivaro.mobile.exceptionreport.ExceptionReporter;
import com.mivaro.mobile.ebuy.member.myebuy.AppServiceLocator;
import com.mivaro.mobile.ebuy.member.myebuy.setting.task.NickNameModifyTask;
import com.mivaro.mobile.ebuy.member.myebuy.setting.task.HeadImageUploadTask;
import com.mivaro.mobile.ebuy.member.myebuy.setting.dialog.SelectSexDialog;
import com.mivaro.mobile.ebuy.member.myebuy.setting.dialog.SelectPictureDialog2;
import com.mivaro.mobile.ebuy.member.myebuy.setting.dialog.BirthdayDialog;
import com.mivaro.mobile.ebuy.member.myebuy.stockholder.StockHolderMainActivity;
import com.mivaro.mobile.ebuy.member.myebuy.stockholder.StockHolderResultActivity;
import com.mivaro.mobile.ebuy.member.myebuy.stockholder.model.StockholderInfo;
import com.mivaro.mobile.ebuy.member.myebuy.stockholder.task.StockholderStatusTask;
import com.mivaro.service.ebuy.service.user.task.QueryUserInfoTask;
import com.mivaro.mobile.ebuy.member.myebuy.util.ErrorReporter;
import com.mivaro.mobile.ebuy.member.myebuy.util.CacheDirResolver;
import com.mivaro.mobile.ebuy.snsdk.database.SuningSP;
import com.mivaro.mobile.ebuy.snsdk.meteor.Meteor;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.util.ClickGuard;
import com.mivaro.service.ebuy.config.SuningUrl;
import com.mivaro.service.ebuy.service.statistics.StatisticsTools;
import com.mivaro.service.ebuy.service.statistics.custom.CustomLogManager;
import com.mivaro.service.ebuy.service.switchs.util.SwitchManager;
import com.mivaro.service.ebuy.service.user.LoginListener;
import com.mivaro.service.ebuy.service.user.model.UserInfo;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Most methods open with a PatchProxy.proxy call; when its result reports isSupported, the method
 * returns that result (or just returns) and skips its own body.
 */
public class PersonActivity extends SuningBaseActivity {
    /**
     * Static redirect handed to every PatchProxy.proxy call in this class; the number passed
     * beside it differs for each method.
     */
    public static ChangeQuickRedirect patchRedirect;
    private CircleImageView headerImage;
    private String nickName;
    private TextView nickNameView;
    private TextView genderView;
    private TextView birthdayView;
    /**
     * Points at the cropped headpic200.jpg from just before the upload until a successful upload
     * deletes the file and clears the field; a failed upload leaves it set.
     */
    private File headImageFile;
    private SelectPictureDialog2 photoSourceDialog;
    /**
     * Set to 242 when a camera is launched and to 243 when a gallery is launched; onActivityResult
     * reads it only when a crop is cancelled, to reopen the same source.
     */
    private int pendingRequestCode;
    private PersonHandler handler;
    /**
     * elapsedRealtime at upload start; on success the report carries the difference, e.g. start
     * 10000 ms and finish 12500 ms gives "2500".
     */
    private long uploadStartTime;
    /**
     * Request codes 241 to 243 belong to the openCamera, openGallery and cropImage chain;
     * startCamera, startGalleryPick and cropPickedImage use 1001 to 1003 instead.
     */
    private final int requestCodeCrop = 241;
    private final int requestCodeCamera = 242;
    private final int requestCodeGallery = 243;
    private SelectSexDialog sexDialog;
    /**
     * Display text picked in sexClickListener before task 201 is sent; it reaches the view and the
     * cached UserInfo only after that task succeeds.
     */
    private String gender = "";
    /**
     * Copied from the server in bindUserInfo; while false, the birthday row shows a toast instead
     * of the date dialog.
     */
    private boolean canModifyBirthday = false;
    /**
     * Last confirmed birthday, parsed as "year-month-day" to preset the dialog; newBirthday holds
     * the pending choice until task 203 succeeds and it is copied here.
     */
    private String birthday = "";
    private String newBirthday = "";
    private TextView stockholderStateView;
    /**
     * Read from MyEbuyFlags in onCreate; picks OPEN_DOCUMENT over GET_CONTENT in openGallery, and
     * a FileProvider Uri over a file Uri when 242 and 243 results come back.
     */
    private boolean useDocumentApi = false;
    // "1" picks images via startCamera/startGalleryPick, any other value via openCamera/openGallery
    private String cameraMode = "1";

    /**
     * True only when the external storage state is "mounted", the Environment.MEDIA_MOUNTED value;
     * startCamera and the 1001 result check it before using headpic.jpg.
     */
    public static boolean isSdCardMounted() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, patchRedirect, true, 5615, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        String state = Environment.getExternalStorageState();
        return state.equals("mounted");
    }

    @Override
    public String getStatisticsTitle() {
        return null;
    }

    @Override
    public void onNetResult(SuningJsonTask task, SuningNetResult result) {
        if (!PatchProxy.proxy(new Object[]{task, result}, this, patchRedirect, false, 5590, new Class[]{SuningJsonTask.class, SuningNetResult.class}, Void.TYPE).isSupported && task != null) {
            switch (task.getId()) {
                case 200:
                    // Logged before the result is checked, so failed and null query results are
                    // collected too.
                    CustomLogManager.get(this).collect(task, LoginStringResolver.getString(R.string.myebuy_module_name_member), LoginStringResolver.getString(R.string.myebuy_interface_desc_query_member_info));
                    if (result != null) {
                        if (result.isSuccess()) {
                            UserInfo userInfo = (UserInfo) result.getData();
                            bindUserInfo(true, userInfo);
                            return;
                        }
                        // bindUserInfo returns at once when success is false, so a failed query
                        // leaves every view unchanged.
                        bindUserInfo(false, null);
                        return;
                    }
                    return;
                case 201:
                    if (result != null) {
                        if (result.isSuccess()) {
                            displayToast((String) result.getData());
                            // Keeps the user service's cached UserInfo in step with the label when
                            // a cached object exists.
                            if (getUserService().getUserInfo() != null) {
                                getUserService().getUserInfo().gender = this.gender;
                            }
                            this.genderView.setText(this.gender);
                            return;
                        }
                        displayToast(result.getErrorMessage());
                        return;
                    }
                    return;
                // Id 202 and any unknown id fall to the default and are ignored.
                case 202:
                default:
                    return;
                case 203:
                    if (result != null) {
                        if (result.isSuccess()) {
                            displayToast((String) result.getData());
                            // Only now does the pending birthday become the confirmed one, so a
                            // failed request keeps the old date both in the view and for the next
                            // dialog preset.
                            this.birthday = this.newBirthday;
                            this.birthdayView.setText(this.birthday);
                            return;
                        }
                        displayToast(result.getErrorMessage());
                        return;
                    }
                    return;
                // Status query sent by refreshMemberInfo: audit state 1 shows the authenticated
                // label and any other state shows the hint; a failed or null result leaves the
                // label as it was.
                case 205:
                    if (result != null && result.isSuccess()) {
                        if (((StockholderInfo) result.getData()).getAuditState() == 1) {
                            this.stockholderStateView.setText(R.string.myebuy_stockholder_authed);
                            return;
                        } else {
                            this.stockholderStateView.setText(R.string.myebuy_act_setting_renzhen_hint);
                            return;
                        }
                    }
                    return;
                // Status query sent by the stockholder row click, mapped to a screen: state 4
                // opens StockHolderMainActivity with the info under 244; states 0, 1 and -1 open
                // StockHolderResultActivity with result_type 1, 2 or 3 and source_from 4 under
                // 245. Any other state, and any failed or null result, shows the network-error
                // toast.
                case 206:
                    if (result != null && result.isSuccess()) {
                        StockholderInfo stockholderBasicInfo = (StockholderInfo) result.getData();
                        if (stockholderBasicInfo.getAuditState() == 4) {
                            Intent mIntent = new Intent();
                            mIntent.putExtra("stockHolderBasicInfo", stockholderBasicInfo);
                            mIntent.setClass(this, StockHolderMainActivity.class);
                            startActivityForResult(mIntent, 244);
                            return;
                        } else if (stockholderBasicInfo.getAuditState() == 0) {
                            Intent mIntent2 = new Intent();
                            mIntent2.putExtra("result_type", 1);
                            mIntent2.putExtra("source_from", 4);
                            mIntent2.setClass(this, StockHolderResultActivity.class);
                            startActivityForResult(mIntent2, 245);
                            return;
                        } else if (stockholderBasicInfo.getAuditState() == 1) {
                            Intent mIntent3 = new Intent();
                            mIntent3.putExtra("result_type", 2);
                            mIntent3.putExtra("source_from", 4);
                            mIntent3.setClass(this, StockHolderResultActivity.class);
                            startActivityForResult(mIntent3, 245);
                            return;
                        } else if (stockholderBasicInfo.getAuditState() == -1) {
                            Intent mIntent4 = new Intent();
                            mIntent4.putExtra("result_type", 3);
                            mIntent4.putExtra("source_from", 4);
                            mIntent4.setClass(this, StockHolderResultActivity.class);
                            startActivityForResult(mIntent4, 245);
                            return;
                        } else {
                            displayToast(R.string.myebuy_network_error_hold_on_try);
                            return;
                        }
                    }
                    displayToast(R.string.myebuy_network_error_hold_on_try);
                    return;
            }
        }
    }

    /**
     * Handles what 1701 as a successful upload and 1702 as a failed one; any other value is
     * ignored.
     */
    private void dispatchMessage(Message msg) {
        if (!PatchProxy.proxy(new Object[]{msg}, this, patchRedirect, false, 5591, new Class[]{Message.class}, Void.TYPE).isSupported) {
            switch (msg.what) {
                case 1701:
                    onHeadImageUploaded(true);
                    return;
                case 1702:
                    onHeadImageUploaded(false);
                    return;
                default:
                    return;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // initViews runs before the flag and the handler are set; both exist before any avatar
        // change can start, because that needs a user click.
        if (!PatchProxy.proxy(new Object[]{savedInstanceState}, this, patchRedirect, false, 5592, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.myebuy_person_info, true);
            setHeaderTitle(R.string.myebuy_person_info);
            initViews();
            this.useDocumentApi = MyEbuyFlags.isDocumentApiEnabled();
            this.handler = new PersonHandler(this);
            getPageStatisticsData().setPageName(getStatisticsTitle());
            // Fixed page-statistics layers; layer 4 comes from a string resource.
            getPageStatisticsData().setLayer1("10009");
            getPageStatisticsData().setLayer3("null/null");
            getPageStatisticsData().setLayer4(getString(R.string.myebuy_layer4_myebuy_person));
        }
    }

    /**
     * Holds the activity only weakly, so queued upload messages do not keep a finished activity
     * alive; once the activity is collected, handleMessage drops the message.
     */
    private static class PersonHandler extends Handler {
        public static ChangeQuickRedirect patchRedirect;
        private WeakReference<PersonActivity> activityRef;

        PersonHandler(PersonActivity mainActivity) {
            this.activityRef = new WeakReference<>(mainActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            if (!PatchProxy.proxy(new Object[]{msg}, this, patchRedirect, false, 5620, new Class[]{Message.class}, Void.TYPE).isSupported) {
                PersonActivity mainActivity = this.activityRef.get();
                if (mainActivity != null) {
                    mainActivity.dispatchMessage(msg);
                }
            }
        }
    }

    /**
     * pendingViewId starts at -1, so resumeAfterLogin's check for a value above 0 ignores it until
     * a click while logged out stores a real view id.
     */
    private void initViews() {
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 5593, new Class[0], Void.TYPE).isSupported) {
            this.pendingViewId = -1;
            this.headerImage = (CircleImageView) findViewById(R.id.hiv_member_info_header);
            this.headerImage.setBorderWidth(1.0f);
            this.nickNameView = (TextView) findViewById(R.id.tv_member_nickname);
            this.genderView = (TextView) findViewById(R.id.tv_member_sex);
            this.birthdayView = (TextView) findViewById(R.id.tv_member_birth);
            LinearLayout stockholderAuth = (LinearLayout) findViewById(R.id.ll_hwg_auth);
            View lineHwgAuth = findViewById(R.id.line_ll_hwg_auth);
            this.stockholderStateView = (TextView) findViewById(R.id.tv_stockholder_state);
            // The "Overseabuy" switch, defaulting to "0", shows the overseas-auth row and its
            // divider only when it is "1"; otherwise both are GONE.
            if (SwitchManager.getInstance(this).getSwitchValue("Overseabuy", "0").equals("1")) {
                stockholderAuth.setVisibility(View.VISIBLE);
                lineHwgAuth.setVisibility(View.VISIBLE);
                return;
            }
            stockholderAuth.setVisibility(View.GONE);
            lineHwgAuth.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 5594, new Class[0], Void.TYPE).isSupported) {
            super.onResume();
            refreshMemberInfo();
        }
    }

    /**
     * Does nothing unless success is true; otherwise it fills each view with the server value, or
     * with a prompt string when that value is empty.
     */
    private void bindUserInfo(boolean success, UserInfo userInfo) {
        if (!PatchProxy.proxy(new Object[]{new Byte(success ? (byte) 1 : 0), userInfo}, this, patchRedirect, false, 5595, new Class[]{Boolean.TYPE, UserInfo.class}, Void.TYPE).isSupported && success) {
            // Stores true under "sp_show_is_reflush" after every successful bind.
            SuningSP.getInstance().putPreferencesVal("sp_show_is_reflush", true);
            if (TextUtils.isEmpty(userInfo.headImageUrl)) {
                this.headerImage.setImageResource(R.drawable.myebuy_head);
            } else {
                // A non-empty URL is loaded with Meteor; an empty one falls back to the bundled
                // default head drawable.
                Meteor.with(getApplicationContext()).loadImage(userInfo.headImageUrl, this.headerImage);
            }
            this.nickName = userInfo.nickName;
            // A nickname of only spaces, such as "  ", counts as missing and shows the
            // set-nickname prompt, yet the untrimmed value is still kept in nickName for the edit
            // screen.
            if (this.nickName == null || TextUtils.isEmpty(this.nickName.trim())) {
                this.nickNameView.setText(R.string.myebuy_act_myebuy_set_nickname);
            } else {
                this.nickNameView.setText(this.nickName);
            }
            if (TextUtils.isEmpty(userInfo.gender)) {
                this.genderView.setText(R.string.myebuy_act_myebuy_set_sex);
            } else {
                this.genderView.setText(userInfo.gender);
            }
            // Set before the empty-birthday check, so the permission updates even when no birthday
            // comes back.
            this.canModifyBirthday = userInfo.canModifyBirthday;
            if (TextUtils.isEmpty(userInfo.birthday)) {
                // An empty server birthday changes only the label; this.birthday keeps any earlier
                // value, which still presets the dialog.
                this.birthdayView.setText(R.string.myebuy_act_myebuy_birthday_notice);
                return;
            }
            this.birthday = userInfo.birthday;
            this.birthdayView.setText(userInfo.birthday);
        }
    }

    public void onClick(View v) {
        // ClickGuard drops rapid repeat clicks. When logged out, the login screen opens and the
        // clicked id is stored so resumeAfterLogin can replay it with performClick.
        if (!PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 5596, new Class[]{View.class}, Void.TYPE).isSupported && !ClickGuard.isFastClick()) {
            if (!isLogin()) {
                gotoLogin(new LoginListener() {
                    public static ChangeQuickRedirect patchRedirect;

                    @Override
                    public void onLoginResult(int result) {
                        if (!PatchProxy.proxy(new Object[]{new Integer(result)}, this, patchRedirect, false, 5616, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                            // Login result 1 refreshes and replays the stored click; result 3
                            // calls resumeAfterLogin(false), which does nothing past the proxy
                            // check; any other result is ignored.
                            if (result == 1) {
                                PersonActivity.this.resumeAfterLogin(true);
                            } else if (result == 3) {
                                PersonActivity.this.resumeAfterLogin(false);
                            }
                        }
                    }
                });
                this.pendingViewId = v.getId();
                return;
            }
            int i = v.getId();
            if (i == R.id.ll_member_info_header) {
                StatisticsTools.setClickEvent("");
                StatisticsTools.setSPMClick("130", "2", "", null, null);
                ExceptionReporter.startMonitor(getString(R.string.myebuy_image_upload), getClass().getName());
                showHeadImageDialog();
            } else if (i == R.id.ll_member_info_nickname) {
                StatisticsTools.setClickEvent("");
                StatisticsTools.setSPMClick("130", "2", "", null, null);
                Intent intent = new Intent();
                intent.setClass(this, ModifyNickNameActivity.class);
                intent.putExtra("nickName", this.nickName);
                startActivity(intent);
            } else if (i == R.id.rl_member_sex) {
                StatisticsTools.setClickEvent("");
                StatisticsTools.setSPMClick("130", "2", "", null, null);
                // The sex and photo dialogs are built on first use and then reused.
                if (this.sexDialog == null) {
                    this.sexDialog = new SelectSexDialog(this, this.sexClickListener);
                }
                this.sexDialog.show();
            } else if (i == R.id.rl_member_birth) {
                StatisticsTools.setClickEvent("");
                StatisticsTools.setSPMClick("130", "2", "", null, null);
                // When the server forbids changes, an error is reported and a toast shown, and no
                // dialog opens.
                if (!this.canModifyBirthday) {
                    ErrorReporter.reportError(getClass().getName(), R.string.myebuy_new_bps_eb_setbir, R.string.myebuy_new_bps_eb_setbir_errcode, R.string.myebuy_new_bps_eb_setbir_errmes);
                    displayToast(R.string.myebuy_meminfo_cannt_modify_birth);
                    return;
                } else {
                    ErrorReporter.report(getClass().getName(), R.string.myebuy_new_bps_eb_setbir);
                }
                // Presets the picker from birthday, e.g. "1990-5-3" gives 1990, 5, 3. Text that
                // doesn't split into three parts gives zeros, and a non-number in any part also
                // ends with all three at zero, since day is parsed last and year and month are
                // reset in the catch.
                int selectedYear = 0;
                int selectedMonth = 0;
                int selectedDay = 0;
                if (!TextUtils.isEmpty(this.birthday)) {
                    String[] values = this.birthday.split("-");
                    if (values.length == 3) {
                        try {
                            selectedYear = Integer.parseInt(values[0]);
                            selectedMonth = Integer.parseInt(values[1]);
                            selectedDay = Integer.parseInt(values[2]);
                        } catch (NumberFormatException exception) {
                            selectedMonth = 0;
                            selectedYear = 0;
                        }
                    }
                }
                BirthdayDialog dialog = new BirthdayDialog(this, selectedYear, selectedMonth, selectedDay);
                dialog.setOnDateSelectedListener(new BirthdayDialog.OnDateSelectedListener() {
                    public static ChangeQuickRedirect patchRedirect;

                    @Override
                    public void onDateSelected(int year, int month, int day) {
                        if (!PatchProxy.proxy(new Object[]{new Integer(year), new Integer(month), new Integer(day)}, this, patchRedirect, false, 5617, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                            // Joined without zero padding, e.g. 1990, 5, 3 gives "1990-5-3"; it is
                            // sent as type 2 under id 203 and committed only on success.
                            PersonActivity.this.newBirthday = year + "-" + month + "-" + day;
                            NickNameModifyTask task = new NickNameModifyTask(2, PersonActivity.this.newBirthday);
                            task.setId(203);
                            PersonActivity.this.executeNetTask(task);
                        }
                    }
                });
                dialog.show();
            } else if (i == R.id.ll_stockholder_auth) {
                StatisticsTools.setClickEvent("");
                StatisticsTools.setSPMClick("130", "2", "", null, null);
                // The "Shareholder" switch set to "1" queries status under id 206, which
                // onNetResult turns into navigation; any other value opens the approval web page.
                if ("1".equals(SwitchManager.getInstance(AppServiceLocator.getInstance().getContext()).getSwitchValue("Shareholder", "0"))) {
                    requestStockholderInfo(206);
                } else {
                    new ShareNavigator(this).openAd(SuningUrl.MRS_SUNING_COM + "mrs-web/approve/wap/showInput_1.htm");
                }
            } else if (i == R.id.ll_hwg_auth) {
                new ShareNavigator(this).openAd(SuningUrl.MSINODE_SUNING_COM + "m/hwgMain.html");
            }
        }
    }

    /**
     * Acts only on a successful login. It refreshes the profile, then replays the click stored
     * while logged out, if that view is still in the layout.
     */
    private void resumeAfterLogin(boolean loginSuccess) {
        if (!PatchProxy.proxy(new Object[]{new Byte(loginSuccess ? (byte) 1 : 0)}, this, patchRedirect, false, 5597, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported && loginSuccess) {
            refreshMemberInfo();
            if (this.pendingViewId > 0) {
                View v = findViewById(this.pendingViewId);
                if (v != null) {
                    v.performClick();
                }
            }
        }
    }

    /**
     * Only when logged in does it send the user-info query (200) and the stockholder status query
     * (205); their results arrive separately in onNetResult.
     */
    private void refreshMemberInfo() {
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 5598, new Class[0], Void.TYPE).isSupported && isLogin()) {
            QueryUserInfoTask task = new QueryUserInfoTask();
            task.setId(200);
            executeNetTask(task);
            requestStockholderInfo(205);
        }
    }

    private void showHeadImageDialog() {
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 5599, new Class[0], Void.TYPE).isSupported) {
            if (this.photoSourceDialog == null) {
                this.photoSourceDialog = new SelectPictureDialog2(this, this.photoClickListener);
            }
            this.photoSourceDialog.show();
        }
    }

    /**
     * The id alone decides how onNetResult treats the status: 205 only updates the label, while
     * 206 navigates.
     */
    private void requestStockholderInfo(int id) {
        if (!PatchProxy.proxy(new Object[]{new Integer(id)}, this, patchRedirect, false, 5600, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            StockholderStatusTask task = new StockholderStatusTask();
            task.setId(id);
            executeNetTask(task);
        }
    }

    /**
     * Starts the 242 chain. The photo goes to headpic.jpg through a file Uri, but only if the
     * cache directory is writable. Exceptions from resolving the directory or starting the capture
     * activity show the camera-unavailable toast.
     */
    private void openCamera() {
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 5601, new Class[0], Void.TYPE).isSupported) {
            try {
                File path = getImageCacheDir();
                if (path.canWrite()) {
                    this.pendingRequestCode = requestCodeCamera;
                    Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                    intent.putExtra("output", Uri.fromFile(new File(path, "headpic.jpg")));
                    startActivityForResult(intent, requestCodeCamera);
                    return;
                }
                displayToast(getString(R.string.myebuy_act_myebuy_sdcard_unabled));
            } catch (Exception e) {
                displayToast(getString(R.string.myebuy_act_myebuy_camera_unabled));
                SuningLog.e(this, e);
            }
        }
    }

    private void openGallery() {
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 5602, new Class[0], Void.TYPE).isSupported) {
            // Recorded before launch so that a later cancelled crop reopens the gallery.
            this.pendingRequestCode = requestCodeGallery;
            Intent intent = new Intent();
            if (this.useDocumentApi) {
                intent.setAction("android.intent.action.OPEN_DOCUMENT");
                intent.addCategory("android.intent.category.OPENABLE");
            } else {
                intent.setAction("android.intent.action.GET_CONTENT");
            }
            intent.setType("image/*");
            startActivityForResult(intent, requestCodeGallery);
        }
    }

    /**
     * Image cache directory shared by both pick-and-crop chains; a failed mkdirs is only logged
     * and the directory is returned anyway.
     */
    private File getImageCacheDir() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 5603, new Class[0], File.class);
        if (result.isSupported) {
            return (File) result.result;
        }
        File bitmapDir;
        if (Build.VERSION.SDK_INT >= 14) {
            bitmapDir = CacheDirResolver.getCacheDir(this, "bitmap");
        } else {
            bitmapDir = CacheDirResolver.getLegacyCacheDir(this, "bitmap");
        }
        if (!bitmapDir.exists() && !bitmapDir.mkdirs()) {
            SuningLog.e("path file mkdirs fail");
        }
        return bitmapDir;
    }

    private void cropImage(Uri uri, int outputX, int outputY) {
        // Asks for a 1:1 crop at outputX by outputY, 200x200 from every caller shown, written to
        // headpic200.jpg; the result comes back under 241.
        if (!PatchProxy.proxy(new Object[]{uri, new Integer(outputX), new Integer(outputY)}, this, patchRedirect, false, 5604, new Class[]{Uri.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            ExceptionReporter.reportSuccess(getString(R.string.myebuy_image_upload), this, "", "", null);
            if (Build.MODEL.startsWith("") || (Build.DEVICE.startsWith("") || "Nexus 4".equals(Build.MODEL) || "mako".equals(Build.DEVICE) || Build.MODEL.startsWith("Coolpad") || Build.MODEL.contains("360"))) {
                Intent intent = new Intent(this, CropImageActivity.class);
                intent.setData(uri);
                intent.putExtra("aspectX", 1);
                intent.putExtra("aspectY", 1);
                intent.putExtra("outputX", outputX);
                intent.putExtra("outputY", outputY);
                intent.putExtra("output", Uri.fromFile(new File(getImageCacheDir(), "headpic200.jpg")));
                intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
                startActivityForResult(intent, requestCodeCrop);
                return;
            }
            // The system crop action gets the read grant only under useDocumentApi, because only
            // then is the source a FileProvider content Uri.
            Intent intent2 = new Intent("com.android.camera.action.CROP");
            if (this.useDocumentApi) {
                intent2.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            intent2.setDataAndType(uri, "image/*");
            intent2.putExtra("crop", "true");
            intent2.putExtra("aspectX", 1);
            intent2.putExtra("aspectY", 1);
            intent2.putExtra("outputX", outputX);
            intent2.putExtra("outputY", outputY);
            intent2.putExtra("scale", true);
            intent2.putExtra("scaleUpIfNeeded", true);
            intent2.putExtra("output", Uri.fromFile(new File(getImageCacheDir(), "headpic200.jpg")));
            startActivityForResult(intent2, requestCodeCrop);
        }
    }

    private void uploadHeadImage(File imageFile) {
        if (!PatchProxy.proxy(new Object[]{imageFile}, this, patchRedirect, false, 5605, new Class[]{File.class}, Void.TYPE).isSupported) {
            // The start time is taken before the task begins so the success report covers the
            // whole upload. The task gets the handler, so its outcome comes back as a 1701 or 1702
            // message.
            this.uploadStartTime = SystemClock.elapsedRealtime();
            ExceptionReporter.startMonitor(getString(R.string.myebuy_bps_taskname_upimage), getClass().getName());
            showLoadingView();
            new HeadImageUploadTask(this.handler).upload(imageFile);
        }
    }

    /**
     * On success it shows the local cropped bitmap at once, deletes the temporary file, and
     * refreshes the profile so the server copy of the head image is loaded. On failure it reports
     * the upload endpoint and shows a toast.
     */
    private void onHeadImageUploaded(boolean success) {
        if (!PatchProxy.proxy(new Object[]{new Byte(success ? (byte) 1 : 0)}, this, patchRedirect, false, 5606, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            if (success) {
                if (this.headImageFile != null) {
                    Bitmap bitmap = BitmapFactory.decodeFile(this.headImageFile.getAbsolutePath());
                    if (bitmap != null) {
                        this.headerImage.setImageBitmap(bitmap);
                    }
                    if (!this.headImageFile.delete()) {
                        SuningLog.e("header image file delete fail");
                    }
                    this.headImageFile = null;
                }
                // Runs even when headImageFile was already null, so the avatar still refreshes
                // from the server.
                refreshMemberInfo();
                ExceptionReporter.reportSuccess(getString(R.string.myebuy_bps_taskname_upimage), this, "", String.valueOf(SystemClock.elapsedRealtime() - this.uploadStartTime), null);
                return;
            }
            String url = "".equalsIgnoreCase(SuningUrl.ENVIRONMENT) ? SuningUrl.MY_API_SUNING_COM + "msi-web/api/member/uploadCustHead.do" : SuningUrl.MY_API_SUNING_COM + "api/member/uploadCustHead.do";
            ExceptionReporter.reportFailure(getString(R.string.myebuy_bps_taskname_upimage), this, url, "", getString(R.string.myebuy_bps_errmes_upimage), null);
            displayToast(R.string.myebuy_set_head_pic_fail);
        }
    }

    @Override
    public boolean onBackKeyPressed() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 5607, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        StatisticsTools.setClickEvent("");
        StatisticsTools.setSPMClick("130", "2", "", null, null);
        return super.onBackKeyPressed();
    }

    /**
     * Id of the view clicked while logged out; -1 means nothing is waiting to be replayed.
     */
    private int pendingViewId;
    private String storagePermission;
    /**
     * The male and female buttons set the display gender; the update task (type 0, id 201) is sent
     * only when the sex code is non-blank. The dialog is dismissed whichever button was pressed.
     */
    private View.OnClickListener sexClickListener = new View.OnClickListener() {
        public static ChangeQuickRedirect patchRedirect;

        @Override
        public void onClick(View view) {
            if (!PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 5618, new Class[]{View.class}, Void.TYPE).isSupported) {
                String sexCode = "";
                if (view.getId() == R.id.btn_male) {
                    sexCode = "";
                    PersonActivity.this.gender = PersonActivity.this.getString(R.string.myebuy_act_myebuy_sex_male);
                } else if (view.getId() == R.id.btn_female) {
                    sexCode = "";
                    PersonActivity.this.gender = PersonActivity.this.getString(R.string.myebuy_act_myebuy_sex_female);
                }
                if (!"".equals(sexCode.trim())) {
                    NickNameModifyTask task = new NickNameModifyTask(0, sexCode);
                    task.setId(201);
                    PersonActivity.this.executeNetTask(task);
                }
                if (PersonActivity.this.sexDialog.isShowing()) {
                    PersonActivity.this.sexDialog.dismiss();
                }
            }
        }
    };
    /**
     * The camera button asks for source 1 and the storage button for source 2; the dialog is
     * dismissed either way.
     */
    private View.OnClickListener photoClickListener = new View.OnClickListener() {
        public static ChangeQuickRedirect patchRedirect;

        @Override
        public void onClick(View view) {
            if (!PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 5619, new Class[]{View.class}, Void.TYPE).isSupported) {
                if (view.getId() == R.id.btn_picture_selectfrom_camera) {
                    PersonActivity.this.requestPickSource(1);
                } else if (view.getId() == R.id.btn_picture_selectfrom_storage) {
                    PersonActivity.this.requestPickSource(2);
                }
                if (PersonActivity.this.photoSourceDialog.isShowing()) {
                    PersonActivity.this.photoSourceDialog.dismiss();
                }
            }
        }
    };
    /**
     * For the camera source both permissions are checked, since the capture is written to a file.
     */
    private String[] permissions = {"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"};
    private List<String> pendingPermissions = new ArrayList<>();
    /**
     * Used as activity request codes by startCamera, startGalleryPick and cropPickedImage, not for
     * permission requests; those use 1 and 2.
     */
    private final int requestCodeCameraPermission = 1001;
    private final int requestCodeGalleryPermission = 1002;
    private final int requestCodeCropPermission = 1003;

    /**
     * Source 1 collects only the permissions still missing and asks for them under code 1, e.g.
     * camera granted but storage not requests just storage, so grantResults has one entry. With
     * nothing missing it launches the camera at once. Source 2 checks storage alone.
     */
    private void requestPickSource(int source) {
        if (!PatchProxy.proxy(new Object[]{new Integer(source)}, this, patchRedirect, false, 5608, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            if (source == 1) {
                this.pendingPermissions.clear();
                int i = 0;
                while (i < this.permissions.length) {
                    if (ContextCompat.checkSelfPermission(this, this.permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                        this.pendingPermissions.add(this.permissions[i]);
                    }
                    i++;
                }
                if (this.pendingPermissions.isEmpty()) {
                    if (this.cameraMode.equals("1")) {
                        startCamera();
                    } else {
                        openCamera();
                    }
                } else {
                    ActivityCompat.requestPermissions(this, this.pendingPermissions.toArray(new String[this.pendingPermissions.size()]), 1);
                }
            } else if (source == 2) {
                this.storagePermission = "android.permission.WRITE_EXTERNAL_STORAGE";
                if (ActivityCompat.checkSelfPermission(this, this.storagePermission) != PackageManager.PERMISSION_GRANTED) {
                    requestPermission(this.storagePermission);
                } else if (this.cameraMode.equals("1")) {
                    startGalleryPick();
                } else {
                    openGallery();
                }
            }
        }
    }

    /**
     * Requests storage under code 2 or camera under code 1, unless the system asks for a
     * rationale; then it only shows a toast and makes no request.
     */
    private void requestPermission(String permissionItem) {
        if (!PatchProxy.proxy(new Object[]{permissionItem}, this, patchRedirect, false, 5609, new Class[]{String.class}, Void.TYPE).isSupported) {
            if (!permissionItem.equals("android.permission.CAMERA")) {
                if (permissionItem.equals("android.permission.WRITE_EXTERNAL_STORAGE")) {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                        displayToast(getString(R.string.myebuy_gallery_open));
                    } else {
                        ActivityCompat.requestPermissions(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 2);
                    }
                }
            } else if (ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.CAMERA")) {
                displayToast(getString(R.string.myebuy_camera_open));
            } else {
                ActivityCompat.requestPermissions(this, new String[]{"android.permission.CAMERA"}, 1);
            }
        }
    }

    /**
     * Code 1 launches the camera when either a single requested permission or both were granted;
     * e.g. two requested with one denied shows the combined toast. Code 2 launches the gallery and
     * then shows a granted toast. Other codes are ignored.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] requestedPermissions, @NonNull int[] grantResults) {
        if (!PatchProxy.proxy(new Object[]{new Integer(requestCode), requestedPermissions, grantResults}, this, patchRedirect, false, 5610, new Class[]{Integer.TYPE, String[].class, int[].class}, Void.TYPE).isSupported) {
            if (requestCode == 1) {
                if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (this.cameraMode.equals("1")) {
                        startCamera();
                    } else {
                        openCamera();
                    }
                } else if (grantResults.length != 2 || grantResults[0] != PackageManager.PERMISSION_GRANTED || grantResults[1] != PackageManager.PERMISSION_GRANTED) {
                    displayToast(getString(R.string.myebuy_gallery_camera_open));
                } else if ("1".equals(this.cameraMode)) {
                    startCamera();
                } else {
                    openCamera();
                }
            } else if (requestCode == 2) {
                if (grantResults.length != 1 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    displayToast(getString(R.string.myebuy_gallery_open));
                    return;
                }
                if ("1".equals(this.cameraMode)) {
                    startGalleryPick();
                } else {
                    openGallery();
                }
                displayToast(getString(R.string.myebuy_permission_gallery_granted_success));
            }
        }
    }

    /**
     * Starts the 1001 chain. The capture target is headpic.jpg in the cache directory; any
     * exception shows the no-picture toast and is reported with the useDocumentApi flag.
     */
    private void startCamera() {
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 5611, new Class[0], Void.TYPE).isSupported) {
            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
            try {
                if (isSdCardMounted()) {
                    this.pendingRequestCode = requestCodeCamera;
                    File photo = new File(getImageCacheDir(), "headpic.jpg");
                    // From API 24 a file Uri handed to another app throws FileUriExposedException,
                    // so a FileProvider content Uri with read and write grants is used instead.
                    if (Build.VERSION.SDK_INT >= 24) {
                        intent.putExtra("output", FileProvider.getUriForFile(this, "com.mivaro.mobile.ebuy.fileprovider", photo));
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    } else {
                        intent.putExtra("output", Uri.fromFile(photo));
                    }
                    startActivityForResult(intent, requestCodeCameraPermission);
                    return;
                }
                displayToast(getString(R.string.myebuy_act_myebuy_sdcard_unabled));
            } catch (Exception e) {
                displayToast(getString(R.string.myebuy_act_myebuy_device_error_nopic));
                ErrorReporter.report("", this, this.useDocumentApi);
                SuningLog.e(this, e);
            }
        }
    }

    /**
     * Opens GET_CONTENT for images under 1002 only when some activity can handle it; if none can,
     * nothing happens, though pendingRequestCode is already 243.
     */
    private void startGalleryPick() {
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 5612, new Class[0], Void.TYPE).isSupported) {
            this.pendingRequestCode = requestCodeGallery;
            Intent intent = new Intent("android.intent.action.GET_CONTENT");
            intent.setType("image/*");
            if (intent.resolveActivity(getPackageManager()) != null) {
                startActivityForResult(intent, requestCodeGalleryPermission);
            }
        }
    }

    /**
     * The success report runs before the null check, so a null Uri only reports and starts no
     * crop. The crop is always 1:1, 200x200 JPEG, written to headpic200.jpg through a file Uri,
     * with the result under 1003.
     */
    public void cropPickedImage(Uri pickedImageUri) {
        if (!PatchProxy.proxy(new Object[]{pickedImageUri}, this, patchRedirect, false, 5613, new Class[]{Uri.class}, Void.TYPE).isSupported) {
            ExceptionReporter.reportSuccess(getString(R.string.myebuy_image_upload), this, "", "", null);
            if (pickedImageUri != null) {
                Intent intent = new Intent("com.android.camera.action.CROP");
                File photoCropFile = new File(getImageCacheDir(), "headpic200.jpg");
                // API 24 and up passes the content Uri with read and write grants. API 19 to 23
                // turns it into a file path through MediaUriResolver and passes a file Uri. Older
                // versions pass the Uri unchanged.
                if (Build.VERSION.SDK_INT >= 24) {
                    Uri uriForOutputImage = Uri.fromFile(photoCropFile);
                    intent.setDataAndType(pickedImageUri, "image/*");
                    intent.putExtra("output", uriForOutputImage);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                } else {
                    Uri outputImage = Uri.fromFile(photoCropFile);
                    if (Build.VERSION.SDK_INT >= 19) {
                        intent.setDataAndType(Uri.fromFile(new File(MediaUriResolver.getFilePath(this, pickedImageUri))), "image/*");
                    } else {
                        intent.setDataAndType(pickedImageUri, "image/*");
                    }
                    intent.putExtra("output", outputImage);
                }
                intent.putExtra("crop", "true");
                intent.putExtra("aspectX", 1);
                intent.putExtra("aspectY", 1);
                intent.putExtra("outputX", 200);
                intent.putExtra("outputY", 200);
                intent.putExtra("scale", true);
                intent.putExtra("scaleUpIfNeeded", true);
                intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
                startActivityForResult(intent, requestCodeCropPermission);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Uri uriForOutputImage;
        if (!PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, patchRedirect, false, 5614, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            if (resultCode == RESULT_OK) {
                switch (requestCode) {
                    case requestCodeCrop:
                        // The crop output is read from its fixed file name; the returned Intent is
                        // not consulted.
                        this.headImageFile = new File(getImageCacheDir(), "headpic200.jpg");
                        uploadHeadImage(this.headImageFile);
                        return;
                    case requestCodeCamera:
                        try {
                            File photo = new File(getImageCacheDir(), "headpic.jpg");
                            // Picks the same kind of Uri that cropImage expects under
                            // useDocumentApi, where it adds the read grant.
                            if (this.useDocumentApi) {
                                uriForOutputImage = FileProvider.getUriForFile(this, "com.mivaro.mobile.ebuy.fileprovider", photo);
                            } else {
                                uriForOutputImage = Uri.fromFile(photo);
                            }
                            cropImage(uriForOutputImage, 200, 200);
                            return;
                        } catch (Exception e) {
                            displayToast(getString(R.string.myebuy_act_myebuy_device_error_nopic));
                            ErrorReporter.report("", this, this.useDocumentApi);
                            SuningLog.e(this, e);
                            return;
                        }
                    case requestCodeGallery:
                        // Under useDocumentApi the picked document is resolved to a file path and
                        // rewrapped as a FileProvider Uri. A null path shows a toast and is
                        // reported, and a null Intent returns silently.
                        if (this.useDocumentApi) {
                            if (data != null) {
                                String path = MediaUriResolver.getFilePath(getApplicationContext(), data.getData());
                                try {
                                    if (path != null) {
                                        cropImage(FileProvider.getUriForFile(this, "com.mivaro.mobile.ebuy.fileprovider", new File(path)), 200, 200);
                                        return;
                                    }
                                    displayToast(getString(R.string.myebuy_act_myebuy_device_error_nopic));
                                    ErrorReporter.report("", this, this.useDocumentApi);
                                    return;
                                } catch (Exception e2) {
                                    displayToast(getString(R.string.myebuy_act_myebuy_device_error_nopic));
                                    ErrorReporter.report("", this, this.useDocumentApi);
                                    SuningLog.e(this, e2);
                                    return;
                                }
                            } else {
                                return;
                            }
                        } else {
                            try {
                                // Without the document API the returned Uri goes to the crop as
                                // is; a null Intent throws here and ends in the no-picture toast.
                                cropImage(data.getData(), 200, 200);
                                return;
                            } catch (Exception e3) {
                                displayToast(getString(R.string.myebuy_act_myebuy_device_error_nopic));
                                ErrorReporter.report("", this, this.useDocumentApi);
                                SuningLog.e(this, e3);
                                return;
                            }
                        }
                    default:
                        switch (requestCode) {
                            case requestCodeCameraPermission:
                                try {
                                    // Rebuilds the same headpic.jpg Uri that startCamera gave the
                                    // camera, using the same API 24 switch to a FileProvider Uri.
                                    if (isSdCardMounted()) {
                                        File photo2 = new File(getImageCacheDir(), "headpic.jpg");
                                        if (Build.VERSION.SDK_INT >= 24) {
                                            cropPickedImage(FileProvider.getUriForFile(this, "com.mivaro.mobile.ebuy.fileprovider", photo2));
                                            return;
                                        } else {
                                            cropPickedImage(Uri.fromFile(photo2));
                                            return;
                                        }
                                    } else {
                                        displayToast(getString(R.string.myebuy_act_myebuy_sdcard_unabled));
                                        return;
                                    }
                                } catch (Exception e4) {
                                    displayToast(getString(R.string.myebuy_act_myebuy_device_error_nopic));
                                    ErrorReporter.report("", this, this.useDocumentApi);
                                    SuningLog.e(this, e4);
                                    return;
                                }
                            case requestCodeGalleryPermission:
                                if (data != null) {
                                    try {
                                        if (Build.VERSION.SDK_INT >= 24) {
                                            // From API 24 the picked Uri is resolved to a file
                                            // path and rewrapped with FileProvider; an
                                            // unresolvable path shows the null-url toast.
                                            if (MediaUriResolver.getFilePath(this, data.getData()) != null) {
                                                cropPickedImage(FileProvider.getUriForFile(this, "com.mivaro.mobile.ebuy.fileprovider", new File(MediaUriResolver.getFilePath(this, data.getData()))));
                                                return;
                                            }
                                            displayToast(getString(R.string.myebuy_take_pic_url_is_null));
                                            return;
                                        }
                                        cropPickedImage(data.getData());
                                        return;
                                    } catch (Exception e5) {
                                        displayToast(getString(R.string.myebuy_act_myebuy_device_error_nopic));
                                        ErrorReporter.report("", this, this.useDocumentApi);
                                        SuningLog.e(this, e5);
                                        return;
                                    }
                                } else {
                                    return;
                                }
                            // Ends the 1001 and 1002 chain the same way 241 ends the other one:
                            // headpic200.jpg is remembered and uploaded.
                            case requestCodeCropPermission:
                                this.headImageFile = new File(getImageCacheDir(), "headpic200.jpg");
                                uploadHeadImage(this.headImageFile);
                                return;
                            default:
                                return;
                        }
                }
            } else if (resultCode == RESULT_CANCELED && (requestCode == requestCodeCropPermission || requestCode == requestCodeCrop)) {
                if (this.pendingRequestCode == requestCodeCamera) {
                    requestPickSource(1);
                } else {
                    requestPickSource(2);
                }
            }
        }
    }
}
