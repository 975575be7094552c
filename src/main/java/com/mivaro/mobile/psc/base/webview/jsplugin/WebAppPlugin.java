/*
 * Bridges page scripts in a hybrid web container to native features, and intercepts page
 * navigations. execute maps each named action to a toast, the clipboard, a scan, picture capture,
 * crop and upload, a contact pick, title-bar changes, a shortcut or a chat. onOverrideUrlLoading
 * checks each URL in a fixed order and may close the page, start login, share, dial or route to a
 * native screen. Actions that need another activity store the CallbackContext in a field and start
 * that activity with a request code. onActivityResult then routes by that code to a handler that
 * answers the stored callback. Picture and login steps share fields such as uploadUrl, deviceId,
 * image paths and loginRedirectUrl, so only one such flow can be in progress at a time.
 */
package com.mivaro.mobile.psc.base.webview.jsplugin;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.ContactsContract;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.CookieManager;

import com.mivaro.mobile.ebuy.snsdk.database.SuningSP;
import com.mivaro.mobile.ebuy.snsdk.net.SuningCaller;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.ebuy.snsdk.util.SuningToast;
import com.mivaro.mobile.lsy.base.config.AppConfig;
import com.mivaro.mobile.lsy.base.bean.BaseRespBean;
import com.mivaro.mobile.lsy.base.event.SrcUserEvent;
import com.mivaro.mobile.lsy.base.network.ErrorMessages;
import com.mivaro.mobile.lsy.base.bridge.BridgeHub;
import com.mivaro.mobile.lsy.base.statistics.StatisticsReporter;
import com.mivaro.mobile.psc.AppNavigator;
import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.SuningActivity;
import com.mivaro.mobile.psc.SuningApplication;
import com.mivaro.mobile.psc.accountbind.constant.BindKeys;
import com.mivaro.mobile.psc.accountbind.ui.PerfectStaffInfoActivity;
import com.mivaro.mobile.psc.base.entrance.ui.MainActivity;
import com.mivaro.mobile.psc.base.pageroute.PageRouter;
import com.mivaro.mobile.psc.base.share.ui.ShareActivity;
import com.mivaro.mobile.psc.base.webview.shortcut.ShortcutHelper;
import com.mivaro.mobile.psc.base.webview.customview.BusyWebView;
import com.mivaro.mobile.psc.base.webview.ui.PicFromFolders1Activity;
import com.mivaro.mobile.psc.base.upgrade.manager.UpgradeManager;
import com.mivaro.mobile.components.camera.CropImageActivity;
import com.mivaro.mobile.ucwv.utils.camera.TakePhotoActivity;
import com.mivaro.mobile.psc.common.utils.AdvertisingUtil;
import com.mivaro.mobile.psc.common.utils.EncrypAES;
import com.mivaro.mobile.psc.common.utils.StringUtil;
import com.mivaro.mobile.psc.common.utils.UrlUtil;
import com.mivaro.mobile.lsy.sales.common.utils.upload.CUploadUtils;
import com.mivaro.mobile.psc.common.zxing.view.CaptureActivity;
import com.mivaro.mobile.psc.cshop.cshop.model.event.SlideConflictEvent;
import com.mivaro.mobile.lsy.login.bean.LoginResponseBean;
import com.mivaro.mobile.psc.loginregister.codes.InterfaceCodes;
import com.mivaro.mobile.psc.loginregister.request2.SnAccountLoginTask;
import com.mivaro.mobile.psc.loginregister.session.LoginSessionManager;
import com.mivaro.mobile.psc.loginregister.ui.PscLoginActivity;
import com.mivaro.mobile.psc.myinfo.minecraft.ui.MinecraftActivity;
import com.mivaro.mobile.ucwv.plugin.Args;
import com.mivaro.mobile.ucwv.plugin.CallbackContext;
import com.mivaro.mobile.ucwv.plugin.Plugin;
import com.mivaro.mobile.ucwv.plugin.PluginManager;
import com.mivaro.mobile.ucwv.plugin.PluginResult;
import com.mivaro.mobile.ucwv.utils.UploadUtils;
import com.mivaro.mobile.ucwv.utils.shake.ShakeApiForJS;
import com.mivaro.mobile.ucwv.view.DialNumberDialog;
import com.mivaro.mobile.ucwv.view.SelectPictureDialog;
import com.mivaro.mobile.yunxin.depend.YunXinUtils;
import com.mivaro.screenshot.bitmap.ScreenshotPathProvider;
import com.mivaro.service.ebuy.config.SuningUrl;
import com.mivaro.service.ebuy.service.base.event.EventBusProvider;
import com.mivaro.service.ebuy.service.system.DeviceInfoService;
import com.mivaro.service.ebuy.service.user.LoginListener;
import com.mivaro.service.ebuy.utils.PBECoder;

import java.io.File;
import java.net.HttpCookie;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.commons.codec.binary.Base64;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 平卖工作区APP相关通用Js插件
 */
public class WebAppPlugin extends Plugin {
    /**
     * Host activity, assigned in pluginInitialize by casting the web view interface's activity.
     * Nearly every UI and navigation call goes through it, so these methods depend on
     * pluginInitialize having run first.
     */
    SuningActivity activity;
    /**
     * Static and never reassigned in this class. openChat's login callback compares it with
     * pendingLoginRequest before reopening the chat.
     */
    private static int loginRequestCode = 1;
    /**
     * Copied from loginRequestCode when a chat request has to wait for login; the login callback
     * checks it before retrying.
     */
    private int pendingLoginRequest;
    /**
     * The chat URL and parameter saved while the user logs in, so that openChat can be called
     * again with the same values after login succeeds.
     */
    private String pendingLoginUrl;
    private String pendingLoginParam;
    /**
     * The one saved callback for flows that finish in onActivityResult or in an upload handler. A
     * new request overwrites it, so only the most recent request receives the reply.
     */
    private CallbackContext callbackContext;
    /**
     * Holds the latest shake detector so that stopShake and onDestroy can stop it.
     */
    private ShakeApiForJS shakeApi;
    /**
     * Created on first use and then reused. Whichever of selectPictures or selectOnePicture
     * creates it decides the click listener it keeps for later shows.
     */
    private SelectPictureDialog pictureDialog;
    /**
     * Stored in a field so the main-thread Handler in setPageTitle can read the parsed title after
     * the post.
     */
    private JSONObject titleJson;
    /**
     * Records the passport login URL in handleLoginRedirect, or the target URL in gotoLoginPage
     * while the user is logged in. If gotoLoginPage later sees the same URL again, it clears both
     * login states.
     */
    private String loginRedirectUrl;

    /**
     * Request codes for startActivityForResult. Each value is distinct, so onActivityResult can
     * tell the flows apart.
     */
    private final int REQUEST_SCAN_CODE = 10001;
    private final int REQUEST_CAMERA = 10002;
    private final int REQUEST_STORAGE_PICTURE = 10003;
    private final int REQUEST_CONTACT = 10004;
    private final int REQUEST_TAKE_PHOTO = 10005;
    private final int REQUEST_CROP = 10006;
    private final int REQUEST_PP_CAMERA = 10007;
    private final int REQUEST_GALLERY = 10008;

    /**
     * Request code for the advert screen opened after login. Any result for it opens MainActivity
     * and closes this page.
     */
    private int mainRequestCode = 1200;

    /**
     * File path the camera writes to. The camera and PP camera flows fill it before launch, and
     * the result handlers read it back.
     */
    private String cameraImagePath = "";
    /**
     * Destination file for the crop step. startCropPicture sets it, and handleCropResult uploads
     * it.
     */
    private String cropImagePath = "";
    /**
     * Server endpoint for the current picture upload. The selection methods set it, and both
     * upload paths use it.
     */
    private String uploadUrl = "";
    /**
     * Value parsed from a "PP:" argument. It is sent with the cropped-picture upload.
     */
    private String deviceId = "";
    /**
     * Selection limit passed to the folder picker. selectPictures keeps it within 1 to 5, and
     * selectOnePicture sets it to 1.
     */
    private int maxPictureCount = 5;
    /**
     * isLogonUrl lets a passport URL through when redirectCount is still below this budget.
     * redirectCount only ever grows in this class, so at most one such URL passes for the life of
     * the plugin.
     */
    private int maxRedirectCount = 1;
    private int redirectCount = 0;
    /**
     * Return value of onOverrideUrlLoading. isLogonUrl can also set it to true while returning
     * false, so a URL that matches nothing later is still reported as handled.
     */
    private boolean urlHandled = false;
    /**
     * Set when a login URL arrives and records whether the web view client had already finished
     * its first load.
     */
    private boolean pageLoadPending = false;

    @Override
    public void pluginInitialize() {
        // Runs before any action is executed. Every other method relies on this cast, so the host
        // must be of the expected activity type.
        activity = (SuningActivity) mWebviewInterface.getActivity();
    }


    /**
     * Returns true for every recognised action and false, after error(""), for unknown ones. Some
     * branches answer later from onActivityResult or an upload handler. Others, such as setTitle,
     * hideTitle or dialNumber, never call the callback.
     */
    @Override
    public boolean execute(String action, Args args, CallbackContext callbackContext) throws JSONException {
        boolean result = true;
        SuningLog.d("PSCApp", "execute ACTION: " + action);
        if ("getClientInfo".equals(action)) {
            // 不做处理
        } else if ("getIdentifier".equals(action)) {
            JSONObject identifier = buildIdentifier();
            // buildIdentifier only adds "data" if encryption succeeded, so a failure inside it
            // reaches the page as an error callback instead of an empty object.
            if (identifier.has("data")) {
                callbackContext.success(identifier.toString());
            } else {
                callbackContext.error("");
            }
        } else if ("showTip".equals(action)) {
            showTip(args.optString(0));
            callbackContext.success("");
        } else if ("enableLoading".equals(action)) {
            setBusyEnabled(args.optString(0));
            callbackContext.success("");
        } else if ("copyToClipBoard".equals(action)) {
            copyToClipboard(args.optString(0));
            callbackContext.success("");
        } else if ("pageRouter".equals(action)) {
            routePage(args.optString(0));
            callbackContext.success("");
        } else if ("scanCode".equals(action)) {
            // Only a scan started with the boolean true returns a barcode; otherwise the scanner
            // opens with no reply.
            startScanCode(args.optBoolean(0), callbackContext);
        } else if ("jumpHomePage".equals(action)) {
            // 跳转到首页
            webView.getPluginInterface().finishSelf();
            callbackContext.success("");
        } else if ("gotoCustom".equals(action)) {
            // 跳到在线客服
            openChat(args.optString(0), args.optString(1));
            callbackContext.success("");
        } else if ("goB2CCustom".equals(action)) {
            // 不做处理
        } else if ("closeWapPage".equals(action)) {
            webView.getPluginInterface().finishSelf();
            callbackContext.success("");
        } else if ("shaking".equals(action)) {
            startShake(callbackContext);
        } else if ("stopShaking".equals(action)) {
            stopShake();
        } else if ("optPictures".equals(action)) {
            // The maximum is passed as a string, and selectPictures parses and clamps it.
            selectPictures(args.optString(0), callbackContext, "5");
        } else if ("optOnePicture".equals(action)) {
            String urlStr = args.optString(0);
            // A "PP:" prefix selects the flow that crops to 400x400 and uploads with a deviceId;
            // any other value falls back to a single-picture upload.
            if (!TextUtils.isEmpty(urlStr) && urlStr.startsWith("PP:")) {
                selectOnePicture(urlStr, callbackContext);
            } else {
                selectPictures(urlStr, callbackContext, "1");
            }
        } else if ("setSNSATitle".equalsIgnoreCase(action)) {
            String title = args.optString(0);
            webView.getPluginInterface().setSATitle(title);
        } else if ("openContact".equals(action)) {
            pickContact(callbackContext);
        } else if ("showRightButtons".equals(action)) {
            setRightButtons(args.optString(0));
            callbackContext.success("");
        } else if ("setTitle".equals(action)) {
            setPageTitle(args.optString(0));
        } else if ("enableTitleShow".equals(action) || "hideTitle".equals(action)) {
            setTitleVisible(args.optBoolean(0));
        } else if ("enablePullRefresh".equals(action)) {
            setPullRefreshEnabled(args.optBoolean(0));
        } else if ("addDesktopShortcut".equals(action)) {
            addDesktopShortcut(args.optString(0), args.optString(1), args.optString(2));
        } else if ("takePhoto".equals(action)) {
            // The callback must be saved before the activity starts, because handleTakePhotoResult
            // answers through this field.
            this.callbackContext = callbackContext;
            startTakePhoto(args.optString(0), args.optString(1), args.optInt(2));
        } else if ("callCustomBlock".equals(action)) {
            String url = args.optString(0);
            webView.getPluginInterface().callCustomBlock(url);
        } else if ("setNativeClickNo".equals(action)) {
            StatisticsReporter.trackClick(args.optString(0));
        } else if ("dialNumber".equals(action)) {
            if (args.optString(0) != null)
                new DialNumberDialog(activity, args.optString(0)).show();
        } else if ("staffInfo".equals(action)) {
            // The stored account and password go to the staff-info screen as extras under the
            // BindKeys names.
            Intent staffInfoIntent = new Intent(activity, PerfectStaffInfoActivity.class);
            staffInfoIntent.putExtra(BindKeys.phoneNumKey, BridgeHub.getInstance().getServiceBridge().getAccountService().getAccount());
            staffInfoIntent.putExtra(BindKeys.passwordKey, BridgeHub.getInstance().getServiceBridge().getAccountService().getPassword());
            activity.startActivity(staffInfoIntent);
        } else if ("disallowIntercept".equals(action)) {
            SuningLog.d("onSuningEvent===","disallowIntercept ");
            // Posts a SlideConflictEvent carrying the first argument, so native containers can
            // stop intercepting the page's touch gestures.
            if (args != null)
                SuningApplication.getInstance().postEvent(new SlideConflictEvent(args.optBoolean(0)));
        } else {
            // Unknown actions get an empty error, and false tells the plugin manager the action
            // was not handled.
            callbackContext.error("");
            result = false;
        }
        return result;
    }



    /**
     * 添加桌面快捷方式
     * shortcutName 快捷方式名称
     * url  快捷方式链接地址
     * routeCode 快捷方式跳转路由方式
     */
    private void addDesktopShortcut(String shortcutName, String url, String routeCode){
        // An empty name falls back to the app_name string. The URL and route code go to
        // ShortcutHelper as they are.
        Intent data = new Intent();
        data.putExtra("shortcut_name", TextUtils.isEmpty(shortcutName)?activity.getString(R.string.app_name):shortcutName);
        data.putExtra("shortcut_url", url);
        data.putExtra("shortcut_routeCode", routeCode);
        ShortcutHelper.addShortcut(activity, data);
    }
    /**
     * 拍照上传
     */
    private void startTakePhoto(String uploadUrl, String title, int maxCount) {
        // The photo screen receives the upload URL, the title and the size limit. It returns
        // "picUrl", which handleTakePhotoResult forwards.
        Intent intent = new Intent(activity, TakePhotoActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("uploadUrl", uploadUrl);
        intent.putExtra("size", maxCount);
        mWebviewInterface.startActivityForResult(this, intent, REQUEST_TAKE_PHOTO);
    }

    /**
     * 打开聊天页面
     */
    public void openChat(String url, String param) {
        // A logged-out user first goes through login. The listener retries openChat only when
        // login reports 1 and the activity is still alive, and the retry takes the logged-in path.
        if (!activity.isLogin()) {
            pendingLoginRequest = loginRequestCode;
            pendingLoginUrl = url;
            pendingLoginParam = param;
            activity.gotoLogin(new LoginListener() {
                @Override
                public void onLoginResult(int result) {
                    if (result == 1 && !activity.isFinishing()) {
                        if (loginRequestCode == pendingLoginRequest) {
                            openChat(pendingLoginUrl, pendingLoginParam);
                        }
                    }
                }
            });
            return;
        }
        // Once logged in, the chat opens on the configured channel ID.
        YunXinUtils.launchChatActivityByChannelId(activity, AppConfig.CHAT_CHANNEL_ID);
    }

    /**
     * 构建identifier
     */
    public JSONObject buildIdentifier() {
        // Builds "appVersion=<code>&mobileLicense=<PBE-encoded deviceId>&channel=0&timstamp=<ms>".
        // It then encrypts that string with EncrypAES, Base64-encodes the bytes and stores the
        // text under "data". Any exception is logged and the returned object has no "data" key.
        DeviceInfoService deviceInfoService = SuningApplication.getInstance().getDeviceInfoService();
        StringBuilder builder = new StringBuilder();
        builder.append("appVersion=")
                .append(deviceInfoService.versionCode + "")
                .append("&mobileLicense=");
        String deviceId = deviceInfoService.deviceId;
        JSONObject json = new JSONObject();
        try {
            builder.append(PBECoder.encode("PBE_PASSWORD_PLACEHOLDER", deviceId))
                    .append("&channel=0")
                    .append("&timstamp=" + System.currentTimeMillis());

            byte[] encyData = EncrypAES.getInstance().Encrytor(builder.toString());
            String encryStr = new String(Base64.encodeBase64(encyData));
            json.put("data", encryStr);
        } catch (JSONException e) {
            SuningLog.e("JSONException", e);
        } catch (Exception exception) {
            SuningLog.e("Exception", exception);
        }
        return json;
    }

    /**
     * 调用Native显示一个toast
     *
     * @param message
     */
    public void showTip(String message) {
        activity.displayToast(message);
    }

    /**
     * 设置webview加载时是否现实等待动画
     */
    public void setBusyEnabled(String enable) {
        // Boolean.valueOf is true only for "true" in any case, so "1" or "yes" turns the loading
        // view off. Non-busy web views ignore the call.
        if (webView instanceof BusyWebView) {
            Boolean enableBusy = Boolean.valueOf(enable);
            ((BusyWebView) webView).setLoadViewEnabled(enableBusy);
        }
    }


    /**
     * 复制到手机剪切板
     */
    public void copyToClipboard(String text) {
        Context context = activity;
        Object clipBoard = context.getSystemService(Context.CLIPBOARD_SERVICE);
        // API levels above 10 use the content ClipboardManager, and older ones use the text
        // ClipboardManager. Both copy the trimmed text.
        if (android.os.Build.VERSION.SDK_INT > 10) {
            android.content.ClipboardManager clipboard = (android.content.ClipboardManager) clipBoard;
            clipboard.setText(text.trim());
        } else {
            android.text.ClipboardManager clipboard = (android.text.ClipboardManager) clipBoard;
            clipboard.setText(text.trim());
        }
    }


    /**
     * 跳转到扫码页面
     */
    private void startScanCode(boolean fromCart, CallbackContext sucess) {
        Intent intent = new Intent(activity, CaptureActivity.class);
        intent.putExtra("isFromShoppingCartCoppon", fromCart);
        // Only a cart scan needs a result: the callback is saved and REQUEST_SCAN_CODE is used.
        // Otherwise the scanner starts with no result.
        if (fromCart) {
            this.callbackContext = sucess;
            mWebviewInterface.startActivityForResult(this, intent, REQUEST_SCAN_CODE);
        } else {
            activity.startActivity(intent);
        }
    }

    /**
     * 开始摇一摇
     */
    private void startShake(CallbackContext callbackContext) {
        // Each call replaces the stored instance, which receives the callback to report shakes.
        shakeApi = new ShakeApiForJS(activity, callbackContext);
        shakeApi.startShake();
    }

    /**
     * 关闭摇一摇
     */
    private void stopShake() {
        if (shakeApi != null) {
            shakeApi.stopShake();
        }
    }


    /**
     * 选择/拍照上传多张图片
     */
    private void selectPictures(String urlString, CallbackContext callbackContext, String maxNumStr) {
        this.callbackContext = callbackContext;
        // Saved before the dialog is shown, because the camera and folder flows read uploadUrl
        // later.
        this.uploadUrl = urlString;
        // 长截屏上传
        if (SuningSP.getInstance().getPreferencesVal("from_snap_shot", false)) {
            uploadScreenshot();
            SuningSP.getInstance().putPreferencesVal("from_snap_shot", false);
        } else {
            // 一次最多选多少张
            try {
                // If the string cannot be parsed, the previous maxPictureCount is kept.
                // Out-of-range values are then reset, so "0" or "9" become 5.
                this.maxPictureCount = Integer.parseInt(maxNumStr);
            } catch (NumberFormatException exception) {
            }

            if (maxPictureCount < 1 || maxPictureCount > 5) {
                maxPictureCount = 5;
            }

            // 图片上传控件
            if (pictureDialog == null) {
                pictureDialog = new SelectPictureDialog(activity, pictureSelectListener);
            }
            pictureDialog.show();
        }
    }

    private void uploadScreenshot() {
        // Always uploads the fixed file name screenshot.jpg from the screenshot directory.
        String imgPath =  ScreenshotPathProvider.getScreenshotDir() + "/screenshot.jpg";
        if (!TextUtils.isEmpty(imgPath)) {
            activity.showLoadingView();
            uploadPicture(imgPath);
        }
    }

    /**
     * 选择/拍照上传一张图片(拍照或从相册中选择)
     */
    private void selectOnePicture(String urlString, CallbackContext callbackContext) {
        this.callbackContext = callbackContext;
        //解析DeviceId和url PP:DeviceId_url
        int secondIndex = urlString.indexOf("_");
        int length = "PP:".length();
        // If the underscore is missing (-1) or follows "PP:" directly (index 3), the method
        // returns without a dialog or a callback reply.
        if (urlString.length() > length && secondIndex > length) {
            // 拍照上传
            deviceId = urlString.substring(length, secondIndex);
            uploadUrl = urlString.substring(secondIndex + 1);
            SuningLog.d("PSCApp","optPPPictures=" + uploadUrl + " ,deviceId=" +deviceId);
            maxPictureCount = 1;
            if (pictureDialog == null) {
                pictureDialog = new SelectPictureDialog(activity, ppPictureSelectListener);
            }
            pictureDialog.show();
        }
    }

    /**
     * 从相机中获取图片
     */
    private void takePictureWithCamera() {
        try {
            // The millisecond timestamp keeps each capture path unique. The same path is read back
            // in handleCameraResult after the camera returns.
            cameraImagePath = getImageDirectory() + "/" + System.currentTimeMillis() + ".jpg";
            Intent intent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra("serverUrl", uploadUrl);
            // EXTRA_OUTPUT makes the camera write the full image to this file. A missing camera
            // app or storage error raises an exception, which shows the camera_unabled toast.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(cameraImagePath)));
            mWebviewInterface.startActivityForResult(this , intent, REQUEST_CAMERA);
        } catch (Exception ex) {
            activity.displayToast(activity.getString(R.string.act_myebuy_camera_unabled));
        }
    }

    /**
     * 从存储器中获取图片
     */
    private void pickPictureFromStorage() {
        SuningLog.d("PSCApp", "getBitmapFromImageStorage() ");
        // The folder picker receives the server URL and the selection limit. It returns the server
        // URLs itself under "picsUrlOnServer", so no upload happens here.
        Intent intent = new Intent(activity, PicFromFolders1Activity.class);
        intent.putExtra("serverUrl", uploadUrl);
        intent.putExtra("pic_max_num_can_choose", maxPictureCount);
        mWebviewInterface.startActivityForResult(this, intent, REQUEST_STORAGE_PICTURE);
    }

    private void takePPPictureWithCamera() {
        SuningLog.d("PSCApp", "getPPBitmapFromCamera() ");
        try {
            // Same capture as takePictureWithCamera, but the result goes to REQUEST_PP_CAMERA,
            // which crops before uploading.
            cameraImagePath = getImageDirectory() + "/" + System.currentTimeMillis() + ".jpg";
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra("serverUrl", uploadUrl);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(cameraImagePath)));
            mWebviewInterface.startActivityForResult(this, intent, REQUEST_PP_CAMERA);
        } catch (Exception ex) {
            activity.displayToast(activity.getString(R.string.act_myebuy_camera_unabled));
        }
    }

    private void pickPictureFromGallery() {
        Intent intent = new Intent();
        // When the host asks for KitKat handling, the document picker is used; its URIs are later
        // resolved in handleKitKatGalleryResult.
        if (activity.isShouldDealKITKAT()) {
            intent.setAction(Intent.ACTION_OPEN_DOCUMENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
        } else {
            intent.setAction(Intent.ACTION_GET_CONTENT);
        }
        intent.setType("image/*");
        mWebviewInterface.startActivityForResult(this, intent, REQUEST_GALLERY);
    }


    // 取消图片选择
    private void onCancelPictureSelect() {
        // 不做处理
    }

    /**
     * Used by the multi-picture flow. Any button, including cancel, dismisses the dialog after its
     * action.
     */
    private View.OnClickListener pictureSelectListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.btn_picture_selectfrom_camera) {
                // 从相机中获取
                takePictureWithCamera();
            } else if (v.getId() == R.id.btn_picture_selectfrom_storage) {
                // 从存储器中获取
                pickPictureFromStorage();
            } else if (v.getId() == R.id.btn_picture_select_cancel) {
                // 取消图片选择
                onCancelPictureSelect();
            }
            dismissPictureDialog();
        }
    };

    /**
     * Used by the "PP:" flow. The camera and gallery choices both lead to a 400x400 crop and an
     * upload with deviceId.
     */
    private View.OnClickListener ppPictureSelectListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.btn_picture_selectfrom_camera) {
                // 拍照上传
                takePPPictureWithCamera();
            } else if (v.getId() == R.id.btn_picture_selectfrom_storage) {
                // 从相册中上传
                pickPictureFromGallery();
            } else if (v.getId() == R.id.btn_picture_select_cancel) {
                onCancelPictureSelect();
            }
            dismissPictureDialog();
        }
    };

    private void dismissPictureDialog() {
        if (pictureDialog != null && pictureDialog.isShowing()) {
            pictureDialog.dismiss();
        }
    }

    private String getImageDirectory() {
        // The path sits under external storage, and any missing directories are created before it
        // is returned.
        String filePath = Environment.getExternalStorageDirectory() + "/suning.store/image/imgApi";
        File file = new File(filePath, "");
        if (!file.exists()) {
            file.mkdirs();
        }
        return filePath;
    }


    /**
     * 右键按钮
     *
     * @param listJson
     */
    public void setRightButtons(String listJson) {
        try {
            // Expects a JSON array of button descriptions. On invalid JSON the error is only
            // logged, and execute still reports success.
            JSONArray jsonArray = new JSONArray(listJson);
            webView.getPluginInterface().setMenuButtonList(jsonArray);
        } catch (JSONException e) {
            SuningLog.e("showRightButtons", e);
        }
    }


    /**
     * 跳转通讯录
     */
    private void pickContact(CallbackContext callbackContext) {
        this.callbackContext = callbackContext;
        SuningSP sp = SuningSP.getInstance();
        activity.getResources();
        // The "openTeleBook" preference decides whether the contact picker is started directly.
        boolean openTeleBook = sp.getPreferencesVal("openTeleBook", false);
        final Intent pickIntent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
        if (!openTeleBook) {
            new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sp.putPreferencesVal("openTeleBook", true);
                    try {
                        mWebviewInterface.startActivityForResult(WebAppPlugin.this, pickIntent, REQUEST_CONTACT);
                    } catch (Exception e) {

                    }
                }
            };
            new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sendContactResult("cancel", "", (String[]) null);
                }
            };
        } else {
            try {
                // Starts the system contact picker. handleContactResult answers a selection, and
                // onActivityResult sends "unselect" for any other result.
                mWebviewInterface.startActivityForResult(this, pickIntent, REQUEST_CONTACT);
            } catch (Exception e) {

            }
        }
    }

    /**
     * Sends {"operation", "userName", "phoneNums":[{"phoneNum":...}]}. A null or empty array gives
     * an empty list. The operation strings used here are "selected", "unselect" and "cancel".
     */
    private void sendContactResult(String operation, String userName, String[] phoneNums) {
        HashMap<String, Object> contactResult = new HashMap<String, Object>();
        contactResult.put("operation", operation);
        contactResult.put("userName", userName);
        List<HashMap<String, Object>> phoneNumList = new ArrayList<HashMap<String, Object>>();
        if (phoneNums != null && phoneNums.length > 0) {
            for (int i = 0; i < phoneNums.length; i++) {
                HashMap<String, Object> phone = new HashMap<String, Object>();
                phone.put("phoneNum", phoneNums[i]);
                phoneNumList.add(phone);
            }
        }
        contactResult.put("phoneNums", phoneNumList);
        JSONObject jsonObject = new JSONObject(contactResult);
        // Nothing is sent if no callback has been stored yet.
        if (callbackContext != null) {
            callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK, jsonObject.toString()));
        }
    }

    /**
     * 设置标题
     */
    private void setPageTitle(final String jsonStr) {
        try {
            // Invalid JSON is logged, and the method returns without changing the title.
            titleJson = new JSONObject(jsonStr);
        } catch (JSONException e) {
            SuningLog.e("JSONException", e);
            return;
        }
        // Posts through a Handler on the main looper so the title view is updated on the UI
        // thread.
        new Handler(activity.getMainLooper()) {

            @Override
            public void handleMessage(Message msg) {
                webView.getPluginInterface().showTitleFromJsonStr(titleJson);
            }
        }.sendEmptyMessage(0);
    }

    /**
     * 设置头部标题是否显示
     *
     * @param isShow
     */
    private void setTitleVisible(final boolean isShow) {
        // Same main-looper post as setPageTitle, here to show or hide the title bar.
        new Handler(activity.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                webView.getPluginInterface().enableTitleShow(isShow);
            }
        }.sendEmptyMessage(0);
    }


    /**
     * 设置下拉刷新是否可用
     */
    private void setPullRefreshEnabled(boolean isEnabled) {
        // Hosts without a plugin interface only log, and pull-to-refresh stays unchanged.
        if (webView.getPluginInterface() != null) {
            webView.getPluginInterface().enablePullRefresh(isEnabled);
        } else {
            SuningLog.d("PSCApp", "the activity do not support the api");
        }
    }

    @Override
    public void onDestroy() {
        // Stops shake listening so the detector does not outlive the page.
        if (shakeApi != null) {
            shakeApi.stopShake();
        }
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        SuningLog.d("PSCApp", "onActivityResult requestCode=" + requestCode + " , resultCode= " + resultCode);
        // Checked before resultCode, so the advert screen opens MainActivity and closes the page
        // whatever it returns.
        if(requestCode == mainRequestCode){
            Intent intentbecehome = new Intent(activity, MainActivity.class);
            activity.startActivity(intentbecehome);
            closePage();
        } else {
            if (resultCode != Activity.RESULT_OK) {
                // Only the contact flow answers a cancelled or failed result. The other flows
                // leave their callback unanswered.
                if (requestCode == REQUEST_CONTACT) {
                    sendContactResult("unselect", "", (String[]) null);
                }
            } else {
                if (requestCode == REQUEST_SCAN_CODE) {
                    // The scanner returns the code under "barCode".
                    String barCode = intent.getStringExtra("barCode");
                    callbackContext.success(barCode);
                } else if (requestCode == REQUEST_CAMERA) {// 普通的相机取图片
                    handleCameraResult();
                } else if (requestCode == REQUEST_STORAGE_PICTURE) { // 图片存储器
                    handlePicturesResult(intent);
                } else if (requestCode == REQUEST_CONTACT) {
                    handleContactResult(intent);
                } else if (requestCode == REQUEST_TAKE_PHOTO) {
                    handleTakePhotoResult(intent);
                } else if (requestCode == REQUEST_PP_CAMERA) {// 对靠谱上传相机取图片
                    handlePPCameraResult();
                } else if (requestCode == REQUEST_GALLERY) {
                    handleGalleryResult(intent);
                } else if (requestCode == REQUEST_CROP) {
                    // Both crop screens return here under REQUEST_CROP.
                    handleCropResult();
                }
            }
        }
    }

    private void handleCameraResult() {
        // Shows the loading view and uploads the captured file. The upload handler hides the view
        // again.
        if (!TextUtils.isEmpty(cameraImagePath)) {
            activity.showLoadingView();
            uploadPicture(cameraImagePath);
        }
    }

    private void handlePPCameraResult() {
        if (!TextUtils.isEmpty(cameraImagePath)) {
            // The "PP:" camera flow crops first; the upload happens after REQUEST_CROP returns.
            this.cropImageFromPath(cameraImagePath);
        }
    }

    private void cropImageFromPath(String path) {
        try {
            //裁剪图片
            File file = new File(path);
            // With KitKat handling, a FileProvider content URI under the app's authority is
            // passed; otherwise a plain file URI. Either way the crop is 400x400.
            if (activity.isShouldDealKITKAT()) {
                Uri imageUri = FileProvider.getUriForFile(activity, "com.mivaro.mobile.psc.fileprovider", file);
                startCropPicture(imageUri, 400, 400);
            } else {
                startCropPicture(Uri.fromFile(file), 400, 400);
            }
        } catch (Exception exception) {
            SuningLog.e(this, exception);
        }
    }

    private void handleGalleryResult(Intent data) {
        if (data != null) {
            // With KitKat handling, the document URI is first resolved to a file path. Otherwise
            // the returned URI goes straight to the cropper.
            if (activity.isShouldDealKITKAT()) {
                handleKitKatGalleryResult(data);
            } else {
                try {
                    startCropPicture(data.getData(), 400, 400);
                } catch (Exception exception) {
                    SuningLog.e(this, exception);
                }
            }
        }
    }

    private void handleKitKatGalleryResult(Intent data) {
        Uri uri = data.getData();
        String path = null;
        Cursor c = null;
        try {
            // On API 19 and above, a document id such as "image:42" is split at ':' to give "42".
            // The MediaStore images table is then queried by that _ID for the DATA column.
            if (Build.VERSION.SDK_INT >= 19) {
                String wholeID = DocumentsContract.getDocumentId(uri);
                String id = wholeID.split(":")[1];
                String[] column = {MediaStore.Images.Media.DATA};
                String selection = MediaStore.Images.Media._ID + "=?";
                ContentResolver resolver = activity.getContentResolver();
                c = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, column, selection, new String[]{id}, null);
                int columnIndex = c.getColumnIndex(column[0]);
                if (c.moveToFirst()) {
                    path = c.getString(columnIndex);
                }
            } else {
                // Below API 19, the returned URI is queried directly for the DATA column.
                String[] column = {MediaStore.Images.Media.DATA};
                c = activity.getContentResolver().query(uri, column, null, null, null);
                int columnIndex = c.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                c.moveToFirst();
                path = c.getString(columnIndex);
            }
            // If no path was found, nothing is cropped and no callback is sent.
            if (path == null) {
                return;
            }
            File file = new File(path);
            // The resolved file is passed to the cropper through a FileProvider URI.
            Uri imageUri = FileProvider.getUriForFile(activity, "com.mivaro.mobile.psc.fileprovider", file);
            startCropPicture(imageUri, 400, 400);
        } catch (Exception exception) {
            SuningLog.e(this, exception);
        } finally {
            // The cursor is closed in finally, even when the query or crop start throws.
            if (c != null) {
                c.close();
            }
        }
    }

    private void handlePicturesResult(Intent data) {
        // Forwards the server URLs that the folder picker returned.
        String resultUrl = data.getStringExtra("picsUrlOnServer");
        callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK, resultUrl));
    }

    private void handleCropResult() {
        // The cropped file is uploaded with deviceId through CUploadUtils.
        activity.showLoadingView();
        SuningLog.d("PSCApp","onResultCutImg= "+ cropImagePath);
        uploadCroppedPicture(cropImagePath);
    }


    private void handleContactResult(Intent contactData) {
        String userName = "";
        List<String> mobileList = new ArrayList<String>();
        if (contactData != null) {
            ContentResolver resolver = activity.getContentResolver();
            Uri uri = contactData.getData();
            // The picked contact row supplies the display name and the contact _ID. The _ID
            // selects that contact's rows in the phone table.
            Cursor cursor = activity.managedQuery(uri, null, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                // 拿到名字
                userName = cursor.getString(cursor.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME));
                // 拿到号码
                String id = cursor.getString(cursor.getColumnIndex(ContactsContract.PhoneLookup._ID));
                Cursor cursor2 = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + id, null, null);
                if (cursor2 != null && cursor2.getCount() > 0) {
                    while (cursor2.moveToNext()) {
                        // Each number is filtered with StringUtil.filterPurePhoneNumber, and
                        // numbers failing StringUtil.isPhone are dropped.
                        String number = cursor2.getString(cursor2.getColumnIndex(android.provider.ContactsContract.CommonDataKinds.Phone.NUMBER));
                        number = StringUtil.filterPurePhoneNumber(number);
                        if (StringUtil.isPhone(number))
                            mobileList.add(number);
                    }
                }
                if (cursor2 != null) {
                    cursor2.close();
                }
            }
        }
        // Sent as "selected" even when the intent is null or no row was found; in that case the
        // name is empty and the list is empty.
        sendContactResult("selected", userName, mobileList.toArray(new String[mobileList.size()]));
    }


    private void handleTakePhotoResult(Intent data) {
        String returnUrl = data.getStringExtra("picUrl");
        // A missing or empty "picUrl" is reported as OK with an empty string.
        if (TextUtils.isEmpty(returnUrl)) {
            callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK, ""));
        } else {
            callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK, returnUrl));
        }
    }


    public void startCropPicture(Uri uri, int outputX, int outputY){
        // Picks a new timestamped file for the crop output. handleCropResult uploads this path
        // after REQUEST_CROP returns.
        cropImagePath = getImageDirectory() + System.currentTimeMillis() + ".jpg";
        SuningLog.d("PSCApp", "gotoPictureCutting=" + cropImagePath);
        // These device models and device names use the in-app CropImageActivity, with the same 1:1
        // aspect and output settings. Other devices use the system crop intent.
        if (Build.MODEL.startsWith("HUAWEI P") || Build.DEVICE.toLowerCase().startsWith("hwp")
                || Build.MODEL.equals("Nexus 4") || Build.DEVICE.equals("mako"))
        {
            // Nexus 4 的设备名称Build.DEVICE为"mako"
            Intent intent = new Intent(activity, CropImageActivity.class);
            intent.setData(uri);
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
            intent.putExtra("outputX", outputX);
            intent.putExtra("outputY", outputY);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(cropImagePath)));
            intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
            //回调方法同系统裁剪图片回调方法handleCropResult
            mWebviewInterface.startActivityForResult(this, intent, REQUEST_CROP);
        } else {
            Intent intent = new Intent("com.android.camera.action.CROP");
            if (activity.isShouldDealKITKAT()) {
                // Grants read access so the external crop app can open a content URI from
                // FileProvider.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            intent.setDataAndType(uri, "image/*");
            intent.putExtra("crop", "true");
            intent.putExtra("aspectX", 1); // 裁剪框比例
            intent.putExtra("aspectY", 1);
            intent.putExtra("outputX", outputX); // 输出图片大小
            intent.putExtra("outputY", outputY);
            // Asks the crop app to keep the aspect ratio and to scale up small images.
            intent.putExtra("scale", true);//保持比例
            intent.putExtra("scaleUpIfNeeded", true);//去黑边
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(cropImagePath)));
            mWebviewInterface.startActivityForResult(this, intent, REQUEST_CROP);
        }
    }

    private void uploadPicture(String filePath) {
        UploadUtils uploadUtils = new UploadUtils();
        Set<String> pathSet = new HashSet<String>();
        pathSet.add(filePath);
        // UploadUtils reports through this main-looper Handler. Every message hides the loading
        // view. For 1101 the message text is shown as a toast. For 1102 cameraImagePath is cleared
        // and the result string goes to the stored callback.
        uploadUtils.uploadImage(uploadUrl, pathSet, new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                activity.hideLoadingView();
                switch (msg.what) {
                    case 1101:
                        if (msg.obj != null) {
                            String toastText = (String) msg.obj;
                            activity.displayToast(toastText);
                        }
                        break;
                    case 1102:
                        String result = "";
                        cameraImagePath = "";
                        result = (String) msg.obj;
                        callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK, result));
                        break;
                    default:
                        break;
                }
            }
        });
    }

    private void uploadCroppedPicture(String filePath) {
        CUploadUtils cUploadUtils = new CUploadUtils();
        Set<String> pathSet = new HashSet<String>();
        pathSet.add(filePath);
        // Same message handling as uploadPicture, plus deviceId in the upload. On 1102 both the
        // crop path and the camera path are cleared before the result is sent.
        cUploadUtils.uploadImage(uploadUrl, pathSet, deviceId, new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg){
                activity.hideLoadingView();
                switch(msg.what) {
                    case 1101:
                        if(msg.obj!=null){
                            String toastText = (String)msg.obj;
                            activity.displayToast(toastText);
                        }
                        break;
                    case 1102:
                        String result = "";
                        cropImagePath = "";
                        cameraImagePath = "";
                        result = (String)msg.obj;
                        callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK, result));
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public boolean onOverrideUrlLoading(String url) {
        SuningLog.e("onOverrideUrlLoading url: " + url);
        urlHandled = false;
        // Tested before routeByUrl, whose general "snstoreTypeCode=" case would otherwise route
        // this URL.
        if (url.contains("snstoreTypeCode=3018")) {
            // 充值完成,直接关闭
            closePage();
        } else if(isOfflineSuccessUrl(url)){
            // Logs the user out but leaves urlHandled false, so the web view still loads the page.
            SuningApplication.getInstance().getUserService().logoutByWeb();
        } else if (isEppOauthUrl(url)) {
            // 业主移动用户绑定
            HashMap<String, String> params = UrlUtil.getParamsInMap(url);
            String authCode = params.get("code");
            SuningLog.i("onOverrideUrlLoading code received");
            if (!TextUtils.isEmpty(authCode)) {
                Intent intent = new Intent();
                intent.putExtra("code", authCode);
                activity.setResult(Activity.RESULT_OK, intent);
                closePage();
            }
            urlHandled = true;
        } else if(isLogonUrl(url)) {
            // Opens native login for this URL, and the web view does not load it.
            handleLoginRedirect(url);
            urlHandled = true;
            // Records whether this login URL arrived before the first page load had finished.
            if (!webView.getSNWebViewClient().isLoadedOneFinish()) {
                pageLoadPending = true;
            } else {
                pageLoadPending = false;
            }
        } else if(isForgetPwdUrl(url)) {
            showResetPasswordSuccess();
            urlHandled = true;
        } else if (isShareUrl(url)) {
            openShare(url);
            urlHandled = true;
        } else if (isActiveSuccessUrl(url)) {
            finishWithActiveSuccess(url);
            urlHandled = true;
        } else if (isBackUrl(url)) {
            closePage();
            urlHandled = true;
        } else if(isTelUrl(url)) {
            // Only reported as handled if the dialer actually started; otherwise the web view
            // handles the tel: URL.
            urlHandled = dialNumberFromUrl(url);
        } else if(isMyCouponUrl(url)) {
            onMyCouponOpen();
            urlHandled = true;
        } else if (isBindSuccessUrl(url)) {
            // 更新绑定状态
            if(SuningApplication.getInstance().getUserService().getUserInfo() != null){
                SuningApplication.getInstance().getUserService().getUserInfo().mobileNumStat = "1";
            }
            webView.loadUrl(url);
            urlHandled = true;
        } else if (needsTicket(url)) {
            // The trust-login flow decides the return value: true when it sent the user to native
            // login, false when it loaded the trust URL itself.
            urlHandled = openTrustLogin(url);
        } else if(routeByUrl(url)) {
            urlHandled = true;
        }
        return urlHandled;
    }

    private void showResetPasswordSuccess() {
        // After a password reset, shows a confirmation toast and opens the login screen.
        SuningToast.showMessage(activity, activity.getString(R.string.reset_password_success));
        Intent intent = new Intent(activity, PscLoginActivity.class);
        activity.startActivity(intent);
    }

    public void routePage(String pageCode) {
        // Passes the page code or URL to PageRouter, which picks the destination.
        PageRouter.getInstance().route(activity, pageCode);
    }

    /**
     * 根据url做转发判断
     */
    private boolean routeByUrl(String url) {
        SuningLog.e("页面路由-----------------"+url);
        if(url.contains("callioswebviewcontroller")) { // 回退消息页
            routePage(url + "snstoreTypeCode=10021");
        } else if(url.contains("snstoreTypeCode=1002")){
            routePage(url);
        } else if(url.contains("adTypeCode=1013")) { // 回退首页
            routePage(url + "snstoreTypeCode=10022");
        } else if(url.contains("/product/")) { // 回退商品详情
            routePage(url + "snstoreTypeCode=10023");
        } else if(url.contains("snstoreTypeCode=")){
            routePage(url);
        } else {
            return false;
        }
        return true;
    }

    private boolean openTrustLogin(String url) {
        // Builds a passport trust-login URL that wraps the encoded targetUrl query value. When
        // logged in, it loads that URL and returns false; otherwise it opens native login and
        // returns true.
        String targetUrl = UrlUtil.getParamsInMap(url).get("targetUrl");
        StringBuilder builder = new StringBuilder();
        builder.append(SuningUrl.PASSPORT_SUNING_COM).append("ids/trustLogin?")
                .append("sysCode=").append("manzuowap")
                .append("&targetUrl=").append(URLEncoder.encode(targetUrl))
                .append("&mode=restrict").append("&cancelOptimize=true");
        String loginUrl = builder.toString();
        if (!TextUtils.isEmpty(loginUrl)) {
            if (LoginSessionManager.isLogin2()) {
                webView.loadUrlIns(loginUrl);
                return false;
            } else {
                gotoLoginPage(loginUrl, url);
            }
        }
        return true;
    }

    /**
     * Any occurrence of "isNeedTicket" in the URL sends it through openTrustLogin.
     */
    private boolean needsTicket(String url) {
        return url.contains("isNeedTicket");
    }

    /**
     * 兼容以前的url，检查是否需要登陆，并处理登陆态处理
     *
     * @param url
     * @return
     */
    public boolean isLogonUrl(String url) {
        boolean isGotoLogin = false;
        SuningLog.e("BaseApi", "checkLogon(BaseApi.java:1495)" + url);
        if (url.contains("mpre.store-test.example/emall/SNMWLogonView")
                || url.contains("m.store.example/emall/SNMWLogonView")
                || url.contains("msit.store-test.example/emall/SNMWLogonView")
                || url.contains("suningredirect:login") || url.contains("redirect:login")
                || (url.contains("isSNMobileLogin") && !LoginSessionManager.isLogin2())) {
            isGotoLogin = true;
        } else if (url.contains("//passportpre.store-test.example/ids/login")
                //XG
                || url.contains("//passportprexg.store-test.example/ids/login")
                || url.contains("//passport.store.example/ids/login")
                || url.contains("//passportsit.store-test.example/ids/login")) {
            // A passport login URL carrying both authCode and appCode logs in in the background.
            // urlHandled is set so the caller still consumes the URL even though this method
            // returns false.
            if (url.contains("authCode") && url.contains("appCode")) {
                SuningLog.i("BaseApi", " id_rm_me authCode appCode");
                loginByAuthCode(url);
                urlHandled = true;
            } else if ((url.contains("asssssit.store-test.example")
                    || url.contains("asssspre.store-test.example")
                    || url.contains("assssprexg.store-test.example")
                    || url.contains("assss.store.example"))
                    && redirectCount < maxRedirectCount
                    && !TextUtils.isEmpty(SuningCaller.getInstance().getCookieValue("ids_r_me"))) {
                redirectCount += 1;
            } else {
                // Third-party authorisation or gateway URLs stay in the web view; any other
                // passport login URL opens native login.
                if (url.contains("oauth_redirect") || url.contains("gateway=true")) {
                    // 第三方授权不跳转登陆页
                } else {
                    //跳转到登陆页
                    isGotoLogin = true;
                }
            }
        } else if (url.contains("oauth_redirect")) {
            // 第三方授权不跳转登陆页
        }
        else if ((url.contains("//prepaypassport.store-test.example/ids/login")
                //XG
                || url.contains("//xgprepaypassport.store-test.example/ids/login")
                || url.contains("//paypassport.store.example/ids/login")
                || url.contains("//sitpaypassport.store-test.example/ids/login"))
                && !url.contains("sysCode=")) {
            //跳转到登陆页
            isGotoLogin = true;
        }
        return isGotoLogin;
    }

    private void loginByAuthCode(final String url) {
        // The task's result is not inspected. onCookieLogin decides success by whether the
        // expected cookies are now present.
        activity.showLoadingView();
        BridgeHub.getInstance().getServiceBridge().getAccountService().loginByAuthUrl(url, new SuningNetTask.OnResultListener() {
            @Override
            public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
                onCookieLogin(url);
            }
        });
    }

    private void onLoginFailed(String url) {
        // Hides loading and closes this page, then re-runs the login redirect for the same URL so
        // the user still reaches login.
        activity.hideLoadingView();
        closePage();
        handleLoginRedirect(url);
    }

    private void onCookieLogin(final String url) {
        // 重新去cookie
        String urlStr = SuningUrl.PASSPORT_SUNING_COM + "ids/login";
        // Reads the web view's cookie header for the passport login URL. Success needs both
        // "ids_r_me" and "TGC" to appear in it.
        String cookieStr = CookieManager.getInstance().getCookie(urlStr);
        if(cookieStr != null && cookieStr.contains("ids_r_me") && cookieStr.contains("TGC")){
            String[] cookieArr = cookieStr.split(";");
            HashMap<String, String> cookieMap = new HashMap<String, String>();
            if(cookieArr.length > 0){
                for(int i = 0; i < cookieArr.length; i++){
                    // Splits at the first '=' only, so values that contain '=' stay whole. For
                    // example, "ids_r_me=a=b; TGC=x" gives ids_r_me "a=b" and TGC "x".
                    String[] keyAndValue = cookieArr[i].split("=", 2);
                    cookieMap.put(keyAndValue[0].trim(), keyAndValue.length > 1 ? keyAndValue[1].trim() : "");
                }
            }
            SuningLog.i("BaseApi", "before ids_r_me and TGC update");
            // Copies both cookies into the network client, saves them, marks the user logged in,
            // sets the is_Forget_Pwd_Login flag and then fetches the account's login info.
            setLoginCookies(cookieMap.get("ids_r_me"), cookieMap.get("TGC"));
            SuningApplication.getInstance().getUserService().saveAccountLoginCookie();
            SuningApplication.getInstance().getUserService().setLoginState(true);
            SuningSP.getInstance().putPreferencesVal("is_Forget_Pwd_Login", true);
            fetchLoginInfo(url);
        } else {
            onLoginFailed(url);
        }
    }

    private void fetchLoginInfo(final String url) {
        String imei = SuningApplication.getInstance().getDeviceInfoService().deviceId;
        // Logs in with the stored account, an empty password string, the device ID and "0" as the
        // last argument.
        SnAccountLoginTask task = new SnAccountLoginTask(BridgeHub.getInstance().getServiceBridge().getAccountService().getAccount(), "", imei, "0");
        task.setOnResultListener(new SuningNetTask.OnResultListener() {
            @Override
            public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
                if (result.isSuccess()) {
                    if (result.getData() != null && result.getData() instanceof LoginResponseBean) {
                        final LoginResponseBean data = (LoginResponseBean) result.getData();

                        // Success code "000000" finishes login. "DAS_USER_NOT_EXISTS" goes to the
                        // user-not-exists path, and any other code counts as a failure.
                        if ("000000".equals(data.getCode())) {
                            handleLoginSuccess(data.getData());
                        } else if ("DAS_USER_NOT_EXISTS".equals(data.getCode())) {
                            handleUserNotExists();
                        } else {
                            onLoginFailed(url);
                        }
                    } else {
                        onLoginFailed(url);
                    }
                } else {
                    // Failures that carry a response bean pass its code and message on. Other
                    // failures go to the generic onLoginFailed.
                    if (result.getData() != null && result.getData() instanceof LoginResponseBean) {
                        LoginResponseBean resp = (LoginResponseBean) result.getData();
                        if (resp != null) {
                            handleLoginFailure(resp.getCode(), resp.getMsg(), url);
                        }
                    } else if(result.getData() != null && result.getData() instanceof BaseRespBean){
                        BaseRespBean resp = (BaseRespBean) result.getData();
                        if (resp != null) {
                            handleLoginFailure(resp.getCode(), resp.getMsg(), url);
                        }
                    } else {
                        onLoginFailed(url);
                    }
                }
            }
        });
        task.execute();
    }

    private void handleLoginFailure(final String code, final String msg, final String url) {
        // Clears the app login flag first. For codes in InterfaceCodes.interfaceCodes, an upgrade
        // check runs, and the failure steps wait for its download result.
        LoginSessionManager.setPscUserLogin(false);
        if (InterfaceCodes.interfaceCodes.contains(code)) {
            UpgradeManager manager = new UpgradeManager(activity, true, new UpgradeManager.UpgradeCallback() {
                @Override
                public void onCheckResult(boolean hasUpdate) {
                }

                @Override
                public void onDownloadResult(boolean success) {
                    activity.hideLoadingView();
                    closePage();
                    // Shows the error for the code and message, then restarts login for the same
                    // URL after closing this page.
                    ErrorMessages.showErrorToast(code, msg);
                    handleLoginRedirect(url);
                }
            });
            manager.checkUpdate();
        } else {
            activity.hideLoadingView();
            closePage();
            ErrorMessages.showErrorToast(code, msg);
            handleLoginRedirect(url);
        }
    }

    private void handleLoginSuccess(final LoginResponseBean.DataBean loginData) {
        // Saves the login data with the stored account and password before the upgrade check. The
        // navigation below runs only after the check reports a download result.
        LoginSessionManager.saveLoginInfo(loginData, BridgeHub.getInstance().getServiceBridge().getAccountService().getAccount(), BridgeHub.getInstance().getServiceBridge().getAccountService().getPassword());
        LoginSessionManager.setPscUserLogin(true);
        final UpgradeManager manager = new UpgradeManager(activity, true, new UpgradeManager.UpgradeCallback() {
            @Override
            public void onCheckResult(boolean hasUpdate) {
            }

            @Override
            public void onDownloadResult(boolean success) {
                activity.hideLoadingView();
                if (success) {
                    // A successful download marks the upgrade as checked in the upgrade bridge.
                    BridgeHub.getInstance().getServiceBridge().getUpgradeBridge().setUpgradeChecked(true);
                }
                EventBusProvider.postEvent(new SrcUserEvent(0));
                // isLoginFlag "0" opens the guest screen. "1" continues to the new-user and advert
                // checks. Any other value only hides loading and posts the user event.
                if ("0".equals(loginData.getIsLoginFlag())) {
                    closePage();
                    new AppNavigator(activity).openGuest();
                } else if ("1".equals(loginData.getIsLoginFlag())) {
                    if ("0".equals(BridgeHub.getInstance().getServiceBridge().getAccountService().getNewHandFlag())) {
                        if (BridgeHub.getInstance().getServiceBridge().getAccountService().isShowAdvert()) {
                            // The advert screen uses mainRequestCode, so when it returns,
                            // onActivityResult opens MainActivity and closes this page.
                            try {
                            /*首页广告位弹出弹窗*/
                                mWebviewInterface.startActivityForResult(WebAppPlugin.this,
                                        AdvertisingUtil.toAdvertDetail(activity, BridgeHub.getInstance().getServiceBridge().getAccountService().getAdvertInfo()), mainRequestCode);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            closePage();
                            new AppNavigator(activity).openMainTab();
                        }
                    } else {
                        closePage();
                        // Resets the new-user flag to "0" before the new-user screen opens, so
                        // this screen is shown only until the flag is reset.
                        BridgeHub.getInstance().getServiceBridge().getAccountService().setNewHandFlag("0");
                        Intent intent = new Intent();
                        intent.putExtra("new_hand_form", "登录页");
                        intent.setClass(activity, MinecraftActivity.class);
                        activity.startActivity(intent);
                    }
                }
            }


        });
        manager.checkUpdate();

    }

    private void handleUserNotExists() {
        activity.hideLoadingView();
        // Copies the stored account and password into the PSC user service, keeps the app logged
        // out and opens the home web view.
        SuningApplication.getInstance().getPSCUserService().setAccount(BridgeHub.getInstance().getServiceBridge().getAccountService().getAccount());
        SuningApplication.getInstance().getPSCUserService().setPassword(BridgeHub.getInstance().getServiceBridge().getAccountService().getPassword());
        LoginSessionManager.setPscUserLogin(false);
        new AppNavigator(activity).openHomeWebView();
        closePage();
    }

    private void handleLoginRedirect(String url) {
        // The three URL families are checked separately. Legacy redirect URLs use their "URL"
        // parameter as the target. Passport login URLs are stored in loginRedirectUrl and
        // unwrapped in redirectAfterLogin. The pay-passport check is a separate if, not an else.
        HashMap<String, String> params = UrlUtil.getParamsInMap(url);
        if (params != null) {
            //老url
            if (url.contains("redirect:login") || url.contains("suningredirect:login")) {
                String targetUrl = null;
                if (params.containsKey("URL")) {
                    targetUrl = params.get("URL");
                }
                gotoLoginPage(targetUrl, url);
            } else if (url.contains("//passportpre.store-test.example/ids/login")
                    //XG
                    || url.contains("//passportprexg.store-test.example/ids/login")
                    || url.contains("//passport.store.example/ids/login")
                    || url.contains("//passportsit.store-test.example/ids/login")) {
                loginRedirectUrl = url;
                redirectAfterLogin(params, url);
            }
            //支付url
            if ((url.contains("//prepaypassport.store-test.example/ids/login")
                    //XG
                    || url.contains("//xgprepaypassport.store-test.example/ids/login")
                    || url.contains("//paypassport.store.example/ids/login")
                    || url.contains("//sitpaypassport.store-test.example/ids/login"))) {
                //kaaS登陆信任登陆
                openTrustLoginFromParams(params);
            }
        }
    }

    /**
     * 通行证登陆时候，登陆后的重定向
     *
     * @param params
     * @param currentUrl
     */
    private void redirectAfterLogin(HashMap<String, String> params, String currentUrl) {
        String serviceUrl = null;
        if (params.containsKey("service")) {
            serviceUrl = params.get("service");
        }
        String targetUrl = null;

        if(!TextUtils.isEmpty(serviceUrl)) {
            HashMap<String, String> serviceParams = UrlUtil.getParamsInMap(serviceUrl);
            if(serviceParams != null && serviceParams.containsKey("targetUrl")) {
                targetUrl = serviceParams.get("targetUrl");
            }
        }
        if(TextUtils.isEmpty(targetUrl)) {
            String trustRedirectUrl = null;
            if (params.containsKey("trust_redirect")) {
                trustRedirectUrl = params.get("trust_redirect");
            }
            if (!TextUtils.isEmpty(trustRedirectUrl)) {
                if (!trustRedirectUrl.contains("mode=")) {
                    targetUrl = trustRedirectUrl + "&mode=restrict";
                } else {
                    targetUrl = trustRedirectUrl;
                }
            }
        }
        gotoLoginPage(targetUrl, currentUrl);
    }

    /**
     * 跳转到kass,再信任登陆到H5页面
     *
     * @param params
     */
    private void openTrustLoginFromParams(HashMap<String, String> params) {
        // Takes the "service" parameter and replaces it with its nested targetUrl when present.
        // The result is wrapped in a trust-login URL with sysCode epp. With no service, url stays
        // null and loadRedirectUrl does nothing.
        String targetUrl = null;
        if (params.containsKey("service")) {
            targetUrl = params.get("service");
        }
        if(!TextUtils.isEmpty(targetUrl)) {
            HashMap<String, String> serviceParams = UrlUtil.getParamsInMap(targetUrl);
            if(serviceParams != null && serviceParams.containsKey("targetUrl")) {
                targetUrl = serviceParams.get("targetUrl");
            }
        }
        String url = null;
        if (!TextUtils.isEmpty(targetUrl)) {
            StringBuilder builder = new StringBuilder();
            builder.append(SuningUrl.PASSPORT_SUNING_COM)
                    .append("ids/trustLogin?")
                    .append("sysCode=").append("epp")
                    .append("&targetUrl=").append(URLEncoder.encode(targetUrl))
                    .append("&mode=restrict")
                    .append("&cancelOptimize=true")
                    .append("&agentType=wap");
            url = builder.toString();
        }
        loadRedirectUrl(url);
    }

    /**
     * 登录
     * currentUrl 当前登录跳转的URL
     */
    public void gotoLoginPage(String targetUrl, String currentUrl) {
        // Seeing the same passport URL again clears both login states and loginRedirectUrl. If
        // still logged in afterwards, targetUrl is stored in loginRedirectUrl. The login result
        // callback does nothing here.
        boolean isForgetPwdOnSuccessViewPage = false;

        if(!TextUtils.isEmpty(loginRedirectUrl) && loginRedirectUrl.equals(currentUrl)){
            SuningApplication.getInstance().getUserService().setLoginState(false);
            LoginSessionManager.setPscUserLogin(false);
            loginRedirectUrl = null;
        }
        if(LoginSessionManager.isLogin2()){
            loginRedirectUrl = targetUrl;
        }

        Log.d("WebAppPlugin", "curwholeUrl = " + currentUrl);
        // The forgot-password success page is detected by both markers, and the login screen is
        // told about it.
        if(currentUrl.contains("forgetpsw") && currentUrl.contains("successview_1.do")) {
            isForgetPwdOnSuccessViewPage = true;
        }


        activity.gotoLogin(new LoginListener() {
            @Override
            public void onLoginResult(int i) {

            }
        }, isForgetPwdOnSuccessViewPage);
    }

    private void loadRedirectUrl(String url) {
        // Null or empty URLs are ignored. URLs failing UrlUtil.verifyUrlPrefix show the
        // act_webview_update toast instead of loading.
        if (!TextUtils.isEmpty(url)) {
            if (UrlUtil.verifyUrlPrefix(url)) {
                PluginManager manager = webView.getPluginManager();
                // Other plugins first get a chance to take the URL. If none does, the page reloads
                // when the URL equals the current one, and otherwise loads it.
                if (manager != null && !manager.onOverrideUrlLoading(url)) {
                    if (!TextUtils.isEmpty(webView.getCurLoadUrl()) && webView.getCurLoadUrl().equals(url)) {
                        webView.reload();
                    } else {
                        webView.loadUrlIns(url);
                    }
                }
            } else {
                activity.displayToast(R.string.act_webview_update);
            }
        }
    }

    private boolean isForgetPwdUrl(String url) {
        return url.contains("forgetpwd");
    }

    private boolean isShareUrl(String url) {
        return url.contains("/suningwapactivityshare.do?");
    }

    /**
     * 自定义分享
     *
     * @param url
     */
    private void openShare(String url) {
        // Reads the query into a Bundle. shareFrom "1103" is sent as the int 1103, and anything
        // else as 1000. iconpath and targeturl become imgUrl and webpageUrl.
        Bundle bundle = UrlUtil.getParamsInBundle(url);
        Intent intent = new Intent(activity, ShareActivity.class);
        // 标识了来源为1103的分享JS处理
        String shareFrom = bundle.getString("shareFrom");
        if (!TextUtils.isEmpty(shareFrom) && shareFrom.equals("1103")) {
            intent.putExtra("shareFrom", 1103);
        } else {
            intent.putExtra("shareFrom", 1000);
        }
        intent.putExtra("title", bundle.getString("title"));
        intent.putExtra("content", bundle.getString("content"));
        intent.putExtra("imgUrl", bundle.getString("iconpath"));
        intent.putExtra("webpageUrl", bundle.getString("targeturl"));
        activity.startActivity(intent);
    }

    private boolean isBackUrl(String url) {
        // Matches the "redirect:back" scheme at the start or "snbookgoback:" anywhere.
        return url.startsWith("redirect:back") || url.contains("snbookgoback:");
    }

    private void closePage() {
        activity.finish();
    }

    private boolean isTelUrl(String url) {
        return url.startsWith("tel:");
    }

    /**
     * 拨打电话
     *
     * @param url
     * @return
     */
    private boolean dialNumberFromUrl(String url) {
        // Strips "tel:" and dials only digit-only numbers. For example, "tel:10086" dials and
        // "tel:+8610086" returns false. "tel:" leaves an empty string, which passes isDigitsOnly
        // but is rejected by callNumber.
        String number = url.replace("tel:", "");

        return TextUtils.isDigitsOnly(number) ? callNumber(number) : false;
    }

    /**
     * 拨打电话
     *
     * @param number
     * @return
     */
    private boolean callNumber(String number) {
        boolean dialActivityStarted = false;

        // ACTION_DIAL only opens the dialer with the number filled in. A failure to start it is
        // caught and reported as false.
        if (number.trim().length() != 0) {
            try {
                activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number)));
                dialActivityStarted = true;
            } catch (Exception e) {
            }
        }
        return dialActivityStarted;
    }

    /**
     * 云付宝开通成功跳页返回URL
     */
    private boolean isActiveSuccessUrl(String url) {
        // Needs an exact match on the whole URL. A match also sets eppActiveStat to "1" on the
        // current user info as a side effect.
        boolean result = false;
        if (url == null) {
            return result;
        }
        String activeSuccessUrlForDef = "https://mpay.store.example/androidYFBActiveSuccess";
        if (activeSuccessUrlForDef.equals(url)) {
            // 云付宝开通成功，手动修改届职字段
            SuningApplication.getInstance().getUserService().getUserInfo().eppActiveStat = "1";
            result = true;
        }
        return result;
    }

    /**
     * 跳转到签约成功页面
     */
    private void finishWithActiveSuccess(String url) {
        // Reports success to the caller through the "isActiveSuccess" extra with RESULT_OK, then
        // finishes.
        Intent intent = new Intent();
        intent.putExtra("isActiveSuccess", true);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    private boolean isMyCouponUrl(String url) {
        // Matches any URL with "toMyCoupon=1" in its query.
        return url.contains("toMyCoupon=1");
    }

    private boolean isBindSuccessUrl(String url) {
        // SuningUrl.ENVIRONMENT "prd" and "pre" pick their own host path, and any other value uses
        // the third. The match is a substring test on the URL.
        String suffix = SuningUrl.ENVIRONMENT.equalsIgnoreCase("prd") ? "aq.store.example/asc/wap/mobile/mobile/bindsuccess_1.do" : SuningUrl.ENVIRONMENT.equalsIgnoreCase("pre") ? "aqpre.store-test.example/asc/wap/mobile/bindsuccess_1.do" : "aqsit.store-test.example/asc/wap/mobile/bindsuccess_1.do";
        return url.contains(suffix);
    }

    private void onMyCouponOpen() {

    }

    /**
     * 设置ids_r_me和TGC
     */
    private void setLoginCookies(String idsRMeValue, String TGCValue) {
        // Nothing is stored without an ids_r_me value. Both cookies are stored in the network
        // client for the passport login URI, marked secure. ids_r_me gets path "/" and TGC gets
        // path "/ids/".
        if (!TextUtils.isEmpty(idsRMeValue)) {
            URI uri;
            try {
                uri = new URI(SuningUrl.PASSPORT_SUNING_COM + "ids/login");
            } catch (URISyntaxException e) {
                SuningLog.e("setLoginCookie", e);
                return;
            }
            HttpCookie cookie1 = new HttpCookie("ids_r_me", idsRMeValue);
            cookie1.setVersion(0);
            cookie1.setDomain(null);
            cookie1.setPath("/");
            cookie1.setSecure(true);
            HttpCookie cookie2 = new HttpCookie("TGC", TGCValue);
            cookie2.setVersion(0);
            cookie2.setDomain(null);
            cookie2.setPath("/ids/");
            cookie2.setSecure(true);
            SuningCaller.getInstance().addCookie(uri, cookie1);
            SuningCaller.getInstance().addCookie(uri, cookie2);
        }
    }

    /**
     * 离线签约成功
     * @param url
     * @return
     */
    private boolean isOfflineSuccessUrl(String url) {
        // A substring match on "offlinesucc_1.do"; onOverrideUrlLoading logs the user out on it.
        return url.contains("offlinesucc_1.do");
    }

    /**
     * 移动+绑定新手机进之前oauth url
     * @param url
     * @return
     */
    private boolean isEppOauthUrl(String url) {
        // A substring match on "oauth_provider=EppProvider"; onOverrideUrlLoading then reads the
        // "code" parameter.
        return url.contains("oauth_provider=EppProvider");
    }
}
