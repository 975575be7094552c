/*
 * Connects JavaScript calls from an in-app web page to native Android features and also steers
 * which URLs the web view follows. execute maps each action name to a handler; handlers that
 * answer later keep the CallbackContext in the shared callback field and start an activity under
 * one of the request codes, and onActivityResult routes the result by code back to that callback,
 * sometimes through a camera, crop and upload chain first. onOverrideUrlLoading tests each
 * navigated URL against an ordered chain of patterns to finish the page, run login flows, share,
 * dial or route, and returns a flag that the branches acting on the URL set. Most methods first
 * offer the call to PatchProxy and return the patch's result when it reports isSupported.
 * pluginInitialize must run before any handler, because nearly all of them use the activity field
 * it sets.
 */
package com.mivaro.mobile.psc.base.webview.jsplugin;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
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
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.CookieManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.snsdk.database.SuningSP;
import com.mivaro.mobile.ebuy.snsdk.net.SuningCaller;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.ebuy.snsdk.util.SuningToast;
import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.base.app.AppContext;
import com.mivaro.mobile.lsy.base.config.UrlConfig;
import com.mivaro.mobile.lsy.base.statistics.StatisticsHelper;
import com.mivaro.mobile.lsy.base.service.DeviceAppInfo;
import com.mivaro.mobile.lsy.base.upgrade.manager.AppUpdateManager;
import com.mivaro.mobile.lsy.base.util.screenshot.utils.ScreenshotUtils;
import com.mivaro.mobile.lsy.login.bean.LoginResponseBean;
import com.mivaro.mobile.lsy.login.flow.LoginManager;
import com.mivaro.mobile.psc.loginregister.ui.PscLoginActivity;
import com.mivaro.mobile.lsy.order.event.RefreshOrderListEvent;
import com.mivaro.mobile.lsy.order.util.ImageFileUtils;
import com.mivaro.mobile.psc.PscPageNavigator;
import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.SuningApplication;
import com.mivaro.mobile.psc.accountbind.ui.PerfectStaffInfoActivity;
import com.mivaro.mobile.psc.base.entrance.ui.MainActivity;
import com.mivaro.mobile.psc.base.pageroute.PageRouter;
import com.mivaro.mobile.psc.base.share.ui.ShareActivity;
import com.mivaro.mobile.psc.base.webview.customview.BusyWebView;
import com.mivaro.mobile.psc.base.webview.shortcut.ShortcutUtils;
import com.mivaro.mobile.psc.base.webview.ui.PicFromFolders1Activity;
import com.mivaro.mobile.psc.base.webview.ui.PictureSelectDialog;
import com.mivaro.mobile.components.camera.CropImageActivity;
import com.mivaro.mobile.ucwv.utils.camera.TakePhotoActivity;
import com.mivaro.mobile.psc.common.utils.EncrypAES;
import com.mivaro.mobile.psc.common.utils.StringUtil;
import com.mivaro.mobile.psc.common.utils.UrlUtil;
import com.mivaro.mobile.lsy.sales.common.utils.upload.CUploadUtils;
import com.mivaro.mobile.psc.common.zxing.view.CaptureActivity;
import com.mivaro.mobile.psc.cshop.cshop.model.event.SlideConflictEvent;
import com.mivaro.mobile.psc.loginregister.session.LoginSessionManager;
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
import com.mivaro.service.ebuy.config.SuningUrl;
import com.mivaro.service.ebuy.service.system.DeviceInfoService;
import com.mivaro.service.ebuy.service.user.LoginListener;
import com.mivaro.service.ebuy.utils.PBECoder;

import java.io.File;
import java.net.HttpCookie;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.codec.binary.Base64;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * mWebviewInterface and webView are not declared here and come from the Plugin base class; they
 * give access to the hosting page and its web view.
 */
public class PscWebPlugin extends Plugin {
    /**
     * Passed to each PatchProxy.proxy call made by this class's methods; every anonymous class
     * below declares its own field of the same name for its own methods.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Host activity, set by pluginInitialize; handlers need its login, loading-view, toast and
     * result methods.
     */
    SuningLsyBaseActivity activity;
    /**
     * openChat copies this into loginSnapshot before starting login and replays the chat request
     * only if the two values still match when login reports back.
     */
    private static int loginSequence = 1;
    /**
     * Arguments of the openChat call waiting for login, replayed from the login listener.
     */
    private String pendingUrl;
    private String pendingTag;
    private int loginSnapshot;
    private ShakeApiForJS shakeApi;
    /**
     * Request codes must stay distinct from each other and from homeRequestCode (1200), because
     * onActivityResult tells the returning activity apart only by this number.
     */
    private final int scanRequestCode = 10001;
    private final int cameraRequestCode = 10002;
    private final int pickRequestCode = 10003;
    private final int contactRequestCode = 10004;
    private final int takePhotoRequestCode = 10005;
    private final int cropRequestCode = 10006;
    private final int ppCameraRequestCode = 10007;
    private final int galleryRequestCode = 10008;
    /**
     * onActivityResult handles this code before checking the result code, so any result under it
     * restarts MainActivity and closes this page.
     */
    private int homeRequestCode = 1200;
    /**
     * Holds whichever of the two dialog kinds was built last; selectPictures and selectPpPictures
     * test it with instanceof and rebuild it when the other kind is stored.
     */
    private SelectPictureDialog pictureDialog;
    /**
     * Camera output file, set just before the camera starts and read when the result returns; an
     * empty value means no capture is pending, and successful uploads reset it to empty.
     */
    private String photoPath = "";
    /**
     * Crop output file, chosen by gotoPictureCutting and uploaded by uploadCroppedPhoto when the
     * crop returns.
     */
    private String cropPath = "";
    /**
     * Server address the uploaders post to, set by selectPictures or parsed out of the "PP:"
     * string by selectPpPictures.
     */
    private String uploadUrl = "";
    /**
     * Device id parsed from the "PP:" string; only uploadPpImage sends it.
     */
    private String ppDeviceId = "";
    /**
     * Limit handed to the multi-picture chooser, kept within 1 to 5 by selectPictures and set to 1
     * by selectPpPictures.
     */
    private int maxPictureCount = 5;
    /**
     * One shared slot: every scan, picture, contact or takePhoto call overwrites it, so only the
     * most recent caller gets the pending result.
     */
    private CallbackContext callback;
    /**
     * Login page URL seen last; gotoLogin compares the next one with it to detect the same login
     * page arriving again.
     */
    private String loginUrl;
    private JSONObject titleJson;
    /**
     * Nothing here resets loginRetryCount, so with maxLoginRetry at 1 needsLogon lets a passport
     * login page through at most once per plugin instance.
     */
    private int maxLoginRetry = 1;
    private int loginRetryCount = 0;
    /**
     * Return value of onOverrideUrlLoading; reset at the top of each call and set by the branches,
     * and also by needsLogon when it starts the auth-code login.
     */
    private boolean needLoginRedirect = false;
    /**
     * Records whether the web view had not yet finished its first page when a login URL was
     * intercepted.
     */
    private boolean pageLoadPending = false;
    /**
     * Click handler for the standard picture dialog: the camera button needs both CAMERA and
     * READ_EXTERNAL_STORAGE, the storage button needs the storage permissions; when one is missing
     * only the permission request is made, so the user has to tap again after granting. The dialog
     * is dismissed whatever was tapped.
     */
    private View.OnClickListener pictureSelectListener = new View.OnClickListener() {
        public static ChangeQuickRedirect patchRedirect;

        @Override
        public void onClick(View v) {
            if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 30735, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            if (v.getId() == R.id.btn_picture_selectfrom_camera) {
                if (hasPermissions(new ArrayList<String>(Arrays.asList(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)))) {
                    openCamera();
                } else {
                    requestCameraPermission();
                }
            } else if (v.getId() == R.id.btn_picture_selectfrom_storage) {
                if (hasPermissions(ImageFileUtils.getStoragePermissions())){
                    pickFromStorage();
                }else{
                    requestStoragePermission();
                }
            } else if (v.getId() == R.id.btn_picture_select_cancel) {
                cancelPicker();
            }
            dismissPictureDialog();
        }
    };
    /**
     * Same buttons as pictureSelectListener but wired to the single-picture flow: the camera path
     * crops before upload and the storage path opens the system picker instead of the in-app
     * folder chooser.
     */
    private View.OnClickListener ppPictureSelectListener = new View.OnClickListener() {
        public static ChangeQuickRedirect patchRedirect;

        @Override
        public void onClick(View v) {
            if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 30736, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            if (v.getId() == R.id.btn_picture_selectfrom_camera) {
                if (hasPermissions(new ArrayList<String>(Arrays.asList(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)))) {
                    openPpCamera();
                } else {
                    requestCameraPermission();
                }
            } else if (v.getId() == R.id.btn_picture_selectfrom_storage) {
                if (hasPermissions(ImageFileUtils.getStoragePermissions())){
                    openGallery();
                }else{
                    requestStoragePermission();
                }
            } else if (v.getId() == R.id.btn_picture_select_cancel) {
                cancelPicker();
            }
            dismissPictureDialog();
        }
    };

    @Override
    public void pluginInitialize() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 30648, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The cast throws ClassCastException if the hosting activity is not a
        // SuningLsyBaseActivity.
        activity = (SuningLsyBaseActivity) mWebviewInterface.getActivity();
    }

    @Override
    public boolean execute(String action, Args args, CallbackContext callback) throws JSONException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{action, args, callback}, this, patchRedirect, false, 30649, new Class[]{String.class, Args.class, CallbackContext.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        SuningLog.d("PSCApp", "execute ACTION: " + action);
        if ("getClientInfo".equals(action)) {
            callback.success(buildClientInfo().toString());
        } else if ("getIdentifier".equals(action)) {
            // buildIdentifier omits the "data" key when building or encrypting the payload threw,
            // which is what turns into the error answer here.
            JSONObject identifier = buildIdentifier();
            if (identifier.has("data")) {
                callback.success(identifier.toString());
            } else {
                callback.error("");
            }
        } else if ("showTip".equals(action)) {
            showTip(args.optString(0));
            callback.success("");
        } else if ("enableLoading".equals(action)) {
            setWebLoading(args.optString(0));
            callback.success("");
        } else if ("copyToClipBoard".equals(action)) {
            copyToClipboard(args.optString(0));
            callback.success("");
        } else if ("pageRouter".equals(action)) {
            routePage(args.optString(0));
            // 返回调用成功
            callback.success("");
        } else if ("scanCode".equals(action)) {
            startScan(args.optBoolean(0), callback);
        } else if ("jumpHomePage".equals(action)) {
            webView.getPluginInterface().finishSelf();
            callback.success("");
        } else if ("gotoCustom".equals(action)) {
            openChat(args.optString(0), args.optString(1));
            callback.success("");
        }else if ("goB2CCustom".equals(action)){
        }else if ("closeWapPage".equals(action)) {
            webView.getPluginInterface().finishSelf();
            callback.success("");
        } else if ("shaking".equals(action)) {
            startShake(callback);
        } else if ("stopShaking".equals(action)) {
            stopShake();
        } else if ("optPictures".equals(action)) {
            // The page-supplied value is the upload URL; the maximum count is always passed as "5"
            // from here.
            selectPictures(args.optString(0), callback, "5");
        } else if ("optOnePicture".equals(action)) {
            String api = args.optString(0);
            if (!TextUtils.isEmpty(api) && api.startsWith("PP:")) {
                selectPpPictures(api, callback);
            } else {
                selectPictures(api, callback, "5");
            }
        } else if ("setSNSATitle".equalsIgnoreCase(action)) {
            String title = args.optString(0);
            webView.getPluginInterface().setSATitle(title);
        } else if ("openContact".equals(action)) {
            openContacts(callback);
        } else if ("showRightButtons".equals(action)) {
            setRightButtons(args.optString(0));
            callback.success("");
        } else if ("setTitle".equals(action)) {
            setTitleJson(args.optString(0));
        } else if ("enableTitleShow".equals(action) || "hideTitle".equals(action)) {
            setTitleVisible(args.optBoolean(0));
        } else if ("enablePullRefresh".equals(action)) {
            setPullRefreshEnabled(args.optBoolean(0));
        } else if ("addDesktopShortcut".equals(action)) {
            addDesktopShortcut(args.optString(0), args.optString(1), args.optString(2));
        } else if ("takePhoto".equals(action)) {
            // Stored before the activity starts because returnPicUrl answers through the shared
            // callback field.
            this.callback = callback;//特殊处理
            startTakePhoto(args.optString(0), args.optString(1), args.optInt(2));
        }else if("callCustomBlock".equals(action)){
            String structionBlockId = args.optString(0);
            webView.getPluginInterface().callCustomBlock(structionBlockId);
        }else if("setNativeClickNo".equals(action)){
            StatisticsHelper.clickEventByName(args.optString(0));
        }else if("dialNumber".equals(action)){
            // On Android 6.0 and above without CALL_PHONE, only the permission request (code 33)
            // is made and no dialog is shown, so the page has to call again once it is granted.
            if(args.optString(0)!=null){
                if (ActivityCompat.checkSelfPermission(activity,
                        Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CALL_PHONE}, 33);
                } else {
                    DialNumberDialog dialNumberDialog = new DialNumberDialog(activity,args.optString(0));
                    dialNumberDialog.show();
                }
            }
        }else if("staffInfo".equals(action)){
            Intent intent = new Intent(activity, PerfectStaffInfoActivity.class);
            activity.startActivity(intent);
        }else if ("disallowIntercept".equals(action)){
            SuningLog.d("onSuningEvent===","disallowIntercept ");
            if(args!=null){
                // Sends the page's boolean on the application's event bus as a SlideConflictEvent.
                SuningApplication.getInstance().postEvent(new SlideConflictEvent(args.optBoolean(0)));
            }
        }else {
            callback.error("");
            return false;
        }
        return true;
    }

    //判断是否获取到权限
    private boolean hasPermissions(List<String> permissions){
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{permissions}, this, patchRedirect, false, 30650, new Class[]{List.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        for (String permisstion : permissions){
            int granted = ActivityCompat.checkSelfPermission(activity,permisstion);
            if (granted != PackageManager.PERMISSION_GRANTED){
                return false;
            }
        }
        return true;
    }

    /**
     * 请求读取存储的权限
     */
    private void requestStoragePermission(){
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 30652, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        int granted = ActivityCompat.checkSelfPermission(activity,Manifest.permission.READ_EXTERNAL_STORAGE);
        if (granted != PackageManager.PERMISSION_GRANTED){
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 32);
        }
    }

    /**
     * 请求相机权限
     */
    private void requestCameraPermission() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 30653, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Android 6.0 需要动态获取权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ActivityCompat.checkSelfPermission(activity,
                    Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                    || ActivityCompat.checkSelfPermission(activity,
                    Manifest.permission.READ_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity,
                        new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE}, 1383);
            }
        }
    }

    /**
     * 添加桌面快捷方式
     */
    private void addDesktopShortcut(String shortName, String url, String routeCode) {
        if (PatchProxy.proxy(new Object[]{shortName, url, routeCode}, this, patchRedirect, false, 30654, new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }

        Intent intent = new Intent();
        intent.putExtra("shortcut_name", TextUtils.isEmpty(shortName) ? activity.getString(R.string.app_name) : shortName);
        intent.putExtra("shortcut_url", url);
        intent.putExtra("shortcut_routeCode", routeCode);
        ShortcutUtils.createShortcut(activity, intent);
    }

    /**
     * 拍照形式
     */
    private void startTakePhoto(String url, String title, int size) {
        if (PatchProxy.proxy(new Object[]{url, title, new Integer(size)}, this, patchRedirect, false, 30655, new Class[]{String.class, String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        Intent intent = new Intent(activity, TakePhotoActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("uploadUrl", url);
        intent.putExtra("size", size);
        mWebviewInterface.startActivityForResult(this, intent, takePhotoRequestCode);
    }

    /**
     * When logged out, saves the arguments and opens login; a result code of 1 with the activity
     * still alive calls this method again, which then takes the logged-in branch. The logged-in
     * branch opens chat by the configured channel id and does not use url or tag.
     */
    public void openChat(String url, String tag) {
        if (PatchProxy.proxy(new Object[]{url, tag}, this, patchRedirect, false, 30656, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (!activity.isLogin()) {
            loginSnapshot = loginSequence;
            pendingUrl = url;
            pendingTag = tag;
            activity.gotoLogin(new LoginListener() {
                public static ChangeQuickRedirect patchRedirect;
                @Override
                public void onLoginResult(int resuleCode) {
                    if (PatchProxy.proxy(new Object[]{new Integer(resuleCode)}, this, patchRedirect, false, 30729, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                        return;
                    }
                    if (resuleCode == 1
                            && !activity.isFinishing()) {
                        if (loginSequence == loginSnapshot) {
                            openChat(pendingUrl, pendingTag);
                        }
                    }
                }
            });
        } else {
            YunXinUtils.launchChatActivityByChannelId(activity, UrlConfig.CHAT_CHANNEL_ID);
        }
    }

    /**
     * versionCode is stored as a string, e.g. 120 becomes "120", next to the version name.
     */
    public JSONObject buildClientInfo() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 30657, new Class[0], JSONObject.class);
        if (proxy.isSupported) {
            return (JSONObject) proxy.result;
        }
        DeviceAppInfo appInfo = SuningApplication.getInstance()
                .getPSCDeviceInfoService();
        JSONObject result = new JSONObject();
        try {
            result.put("versionCode", (appInfo.versionCode) + "");
            result.put("version", appInfo.versionName);
        } catch (JSONException e) {
            SuningLog.e("JSONException", e);
        }
        return result;
    }

    /**
     * Builds "appVersion=<code>&mobileLicense=<PBE-encoded device id>&channel=0&timstamp=<ms>",
     * encrypts it with EncrypAES and stores the Base64 text under "data". Any exception leaves the
     * object without "data", which execute reports as an error.
     */
    public JSONObject buildIdentifier() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 30658, new Class[0], JSONObject.class);
        if (proxy.isSupported) {
            return (JSONObject) proxy.result;
        }
        DeviceInfoService deviceInfo = SuningApplication.getInstance().getDeviceInfoService();
        StringBuilder strBuilder = new StringBuilder();
        strBuilder.append("appVersion=").append(deviceInfo.versionCode + "").append("&mobileLicense=");
        String deviceId = deviceInfo.deviceId;
        JSONObject result = new JSONObject();
        try {
            strBuilder.append(PBECoder.encode("PBE_PASSWORD_PLACEHOLDER", deviceId)).append("&channel=0")
                    .append("&timstamp=").append(System.currentTimeMillis());
            byte[] germany = EncrypAES.getInstance().Encrytor(strBuilder.toString());
            result.put("data", new String(Base64.encodeBase64(germany)));
        } catch (JSONException e) {
            SuningLog.e("JSONException", e);
        } catch (Exception e) {
            SuningLog.e("Exception", e);
        }
        return result;
    }

    public void showTip(String msg) {
        if (PatchProxy.proxy(new Object[]{msg}, this, patchRedirect, false, 30659, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        activity.displayToast(msg);

    }

    /**
     * 设置加载加载更多使用或者关闭
     *
     * @param isUse
     */
    public void setWebLoading(String isUse) {
        if (PatchProxy.proxy(new Object[]{isUse}, this, patchRedirect, false, 30660, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (webView instanceof BusyWebView) {
            Boolean enabled = Boolean.valueOf(isUse);
            ((BusyWebView) webView).setLoadViewEnabled(enabled);
        }
    }

    /**
     * Above API 10 the content ClipboardManager is used, below it the older text one; the text
     * must be non-null because it is trimmed first.
     */
    public void copyToClipboard(String text) {
        if (PatchProxy.proxy(new Object[]{text}, this, patchRedirect, false, 30661, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        Object cbm = activity.getSystemService(Context.CLIPBOARD_SERVICE);
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
            ((ClipboardManager) cbm).setText(text.trim());
        } else {
            ((android.text.ClipboardManager) cbm).setText(text.trim());
        }
    }

    /**
     * 跳转至扫码页面，返回二维码结果
     */
    private void startScan(boolean isFromShoppingCartCoppon, CallbackContext callback) {
        if (PatchProxy.proxy(new Object[]{new Byte(isFromShoppingCartCoppon ? (byte) 1 : (byte) 0), callback}, this, patchRedirect, false, 30662, new Class[]{Boolean.TYPE, CallbackContext.class}, Void.TYPE).isSupported) {
            return;
        }

        Intent intent = new Intent(activity, CaptureActivity.class);
        intent.putExtra("isFromShoppingCartCoppon", isFromShoppingCartCoppon);
        if (isFromShoppingCartCoppon) {
            this.callback = callback;
            mWebviewInterface.startActivityForResult(this, intent, scanRequestCode);
        } else {
            activity.startActivity(intent);
        }
    }

    /**
     * A new ShakeApiForJS is created for each call and reports to the given callback; stopShake
     * and onDestroy stop the one stored last.
     */
    private void startShake(CallbackContext callback) {
        if (PatchProxy.proxy(new Object[]{callback}, this, patchRedirect, false, 30663, new Class[]{CallbackContext.class}, Void.TYPE).isSupported) {
            return;
        }
        shakeApi = new ShakeApiForJS(activity, callback);
        shakeApi.startShake();
    }

    private void stopShake() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 30664, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (shakeApi != null) {
            shakeApi.stopShake();
        }
    }

    /**
     * When the "from_snap_shot" preference is set, the saved screenshot is uploaded instead of
     * showing the dialog and the flag is cleared, so the next call shows the dialog again.
     */
    private void selectPictures(String url, CallbackContext callback, String maxCount) {
        if (PatchProxy.proxy(new Object[]{url, callback, maxCount}, this, patchRedirect, false, 30665, new Class[]{String.class, CallbackContext.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        this.callback = callback;
        this.uploadUrl = url;
        if (SuningSP.getInstance().getPreferencesVal("from_snap_shot", false)) {
            uploadScreenshot();
            SuningSP.getInstance().putPreferencesVal("from_snap_shot", false);
        } else {
            try {
                // A non-numeric maxCount leaves the previous value in place before the range check
                // below, e.g. "abc" after selectPpPictures keeps 1; "0" or "8" becomes 5.
                maxPictureCount = Integer.parseInt(maxCount);
            } catch (NumberFormatException e) {
            }
            // 异常时maxCount取默认值5
            if (maxPictureCount < 1 || maxPictureCount > 5) {
                maxPictureCount = 5;
            }

            // Reuses an existing SelectPictureDialog and rebuilds when none exists or the
            // single-picture dialog was stored last, so each path keeps its own listener.
            if(pictureDialog==null || pictureDialog instanceof PictureSelectDialog){
                pictureDialog = new SelectPictureDialog(activity, pictureSelectListener);
            }
            pictureDialog.show();
        }
    }

    private void uploadScreenshot() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 30666, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Always the fixed "screenshot.jpg" inside the screenshot directory; the upload goes to
        // the uploadUrl just stored by selectPictures.
        String filePath = ScreenshotUtils.getScreenshotDir(activity) + "/screenshot.jpg";
        if (!TextUtils.isEmpty(filePath)) {
            activity.showLoadingView();
            uploadImage(filePath);
        }
    }

    private void selectPpPictures(String api, CallbackContext callback) {
        if (PatchProxy.proxy(new Object[]{api, callback}, this, patchRedirect, false, 30667, new Class[]{String.class, CallbackContext.class}, Void.TYPE).isSupported) {
            return;
        }

        this.callback = callback;

        int startIndex = api.indexOf("_");
        int ppKeyLen = "PP:".length();
        if (api.length() > ppKeyLen && startIndex > ppKeyLen) {
            ppDeviceId = api.substring(ppKeyLen, startIndex);
            uploadUrl = api.substring(startIndex + 1);
            SuningLog.d("PSCApp", "optPPPictures=" + uploadUrl + " ,deviceId=" + ppDeviceId);
            maxPictureCount = 1;
            if(!(pictureDialog instanceof PictureSelectDialog)){
                pictureDialog = new PictureSelectDialog(activity,ppPictureSelectListener);
            }
            pictureDialog.show();
        }
    }

    /**
     * 启动相机拍摄并上传
     */
    private void openCamera() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 30668, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            photoPath = getImageDir() + "/" + System.currentTimeMillis() + ".jpg";
            Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            camera.putExtra("serverUrl", uploadUrl);
            camera.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(photoPath)));
            mWebviewInterface.startActivityForResult(this, camera, cameraRequestCode);
        } catch (Exception e) {
            activity.displayToast(activity.getString(R.string.act_myebuy_camera_unabled));
        }
    }

    /**
     * 启动相册选择并上传
     */
    private void pickFromStorage() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 30669, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        SuningLog.d("PSCApp", "getBitmapFromImageStorage() ");
        Intent intent = new Intent(activity, PicFromFolders1Activity.class);
        intent.putExtra("serverUrl", uploadUrl);
        intent.putExtra("pic_max_num_can_choose", maxPictureCount);
        mWebviewInterface.startActivityForResult(this, intent, pickRequestCode);
    }

    /**
     * 启动相机拍摄上传新版本专用的方法
     */
    private void openPpCamera() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 30670, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        SuningLog.d("PSCApp", "getPPBitmapFromCamera() ");
        try {
            //系统相机的Intent, 通过指定Uri来保留更多的信息
            photoPath = getImageDir() + "/" + System.currentTimeMillis() + ".jpg";
            Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            camera.putExtra("serverUrl", uploadUrl);
            camera.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(photoPath)));
            mWebviewInterface.startActivityForResult(this, camera, ppCameraRequestCode);
        } catch (Exception e) {
            activity.displayToast(activity.getString(R.string.act_myebuy_camera_unabled));
        }
    }

    /**
     * ACTION_OPEN_DOCUMENT is used when isShouldDealKITKAT is true and ACTION_GET_CONTENT
     * otherwise; handleGalleryResult checks the same flag to decide how to read the returned Uri.
     */
    private void openGallery() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 30671, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent();
        if (activity.isShouldDealKITKAT()) {
            intent.setAction( Intent.ACTION_OPEN_DOCUMENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
        }else{
            intent.setAction( Intent.ACTION_GET_CONTENT);
        }
        intent.setType("image/*");
        mWebviewInterface.startActivityForResult(this, intent, galleryRequestCode);
    }

    private void cancelPicker() {

    }

    private void dismissPictureDialog() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 30672, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (pictureDialog != null && pictureDialog.isShowing()) {
            pictureDialog.dismiss();
        }
    }


    /**
     * 获取图片存放目录
     *
     * @return
     */
    private String getImageDir() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 30673, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }

        String snatoreDir = Environment.getExternalStorageDirectory()
                + "/shop.data"
                + "/image"
                + "/imgApi";
        File fileDir = new File(snatoreDir, "");
        if (!fileDir.exists()) {
            fileDir.mkdirs();
        }
        return snatoreDir;
    }

    /**
     * 添加自定义按钮
     *
     * @param list jsonArray
     */
    public void setRightButtons(String list) {
        if (PatchProxy.proxy(new Object[]{list}, this, patchRedirect, false, 30674, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }

        try {
            JSONArray array = new JSONArray(list);
            webView.getPluginInterface().setMenuButtonList(array);
        } catch (JSONException e) {
            SuningLog.e("showRightButtons", e);
        }
    }

    /**
     * The contacts pick is launched directly when the "openTeleBook" preference is set; the picked
     * contact comes back under contactRequestCode to readContactPhone, or as "unselect" when
     * cancelled.
     */
    private void openContacts(CallbackContext callback) {
        if (PatchProxy.proxy(new Object[]{callback}, this, patchRedirect, false, 30675, new Class[]{CallbackContext.class}, Void.TYPE).isSupported) {
            return;
        }
        this.callback = callback;//特殊处理
        SuningSP sp = SuningSP.getInstance();
        activity.getResources();
        boolean openTele = sp.getPreferencesVal("openTeleBook", false);

        final Intent pickIntent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
        if (openTele) {
            //直接打开手机通讯录列表，不再弹框
            try {
                mWebviewInterface.startActivityForResult(this, pickIntent, contactRequestCode);
            } catch (Exception e) {
            }
        } else {
            View.OnClickListener allowListener = new View.OnClickListener() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 30737, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    sp.putPreferencesVal("openTeleBook", true);
                    try {
                        mWebviewInterface.startActivityForResult(PscWebPlugin.this, pickIntent, contactRequestCode);
                    } catch (Exception e) {
                    }
                }
            };
            View.OnClickListener cancelListener = new View.OnClickListener() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 30738, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    sendPhoneResult("cancel", "", null);
                }
            };
        }

    }

    /**
     * Answers the shared callback with {"operation":..., "userName":...,
     * "phoneNums":[{"phoneNum":"..."}]}; a null or empty array gives an empty list. The Android
     * JSONObject map constructor turns the nested list and maps into JSON arrays and objects.
     * Without a stored callback nothing is sent.
     */
    private void sendPhoneResult(String operation, String userName, String[] phoneNums) {
        if (PatchProxy.proxy(new Object[]{operation, userName, phoneNums}, this, patchRedirect, false, 30676, new Class[]{String.class, String.class, String[].class}, Void.TYPE).isSupported) {
            return;
        }
        HashMap<String, Object> result = new HashMap<String, Object>();
        result.put("operation", operation);
        result.put("userName", userName);
        List<Map<String, String>> numsList = new ArrayList<Map<String, String>>();
        if (phoneNums != null && phoneNums.length > 0) {
            for (int i = 0; i < phoneNums.length; i++) {
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("phoneNum", phoneNums[i]);
                numsList.add(map);
            }
        }
        result.put("phoneNums", numsList);
        JSONObject jsonObject = new JSONObject(result);
        if (null != callback) {
            callback.sendPluginResult(new PluginResult(PluginResult.Status.OK, jsonObject.toString()));
        }
    }

    /**
     * 设置titleBar的属性
     *
     * @param titleJsonString
     */
    private void setTitleJson(String titleJsonString) {
        if (PatchProxy.proxy(new Object[]{titleJsonString}, this, patchRedirect, false, 30677, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            titleJson = new JSONObject(titleJsonString);
        } catch (JSONException e) {
            SuningLog.e("JSONException", e);
            return;
        }
        @SuppressLint("HandlerLeak") Handler handler = new Handler(activity.getMainLooper()) {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void handleMessage(Message msg) {
                if (PatchProxy.proxy(new Object[]{msg}, this, patchRedirect, false, 30739, new Class[]{Message.class}, Void.TYPE).isSupported) {
                    return;
                }
                webView.getPluginInterface().showTitleFromJsonStr(titleJson);
            }
        };
        handler.sendEmptyMessage(0);
    }

    /**
     * 设置titleBar是否显示
     *
     * @param visible 是否可见
     **/
    private void setTitleVisible(final boolean visible) {
        if (PatchProxy.proxy(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, 30678, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        @SuppressLint("HandlerLeak") Handler handler = new Handler(activity.getMainLooper()) {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void handleMessage(Message msg) {
                if (PatchProxy.proxy(new Object[]{msg}, this, patchRedirect, false, 30740, new Class[]{Message.class}, Void.TYPE).isSupported) {
                    return;
                }
                webView.getPluginInterface().enableTitleShow(visible);
            }
        };
        handler.sendEmptyMessage(0);
    }

    /**
     * 设置下拉刷新功能是否可用
     *
     * @param enable 可用
     **/
    private void setPullRefreshEnabled(boolean enable) {
        if (PatchProxy.proxy(new Object[]{new Byte(enable ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, 30679, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (webView.getPluginInterface() != null) {
            webView.getPluginInterface().enablePullRefresh(enable);
        } else {
            SuningLog.d("PSCApp", "the activity do not support the api");
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 30680, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Stops the shake listener before the base class tears the plugin down.
        if (shakeApi != null) {
            shakeApi.stopShake();
        }
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, patchRedirect, false, 30681, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        SuningLog.d("PSCApp", "onActivityResult requestCode=" + requestCode + " , resultCode= " + resultCode);
        if(requestCode==homeRequestCode){
            Intent intent = new Intent(activity,MainActivity.class);
            activity.startActivity(intent);
            finishActivity();
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            if (requestCode == contactRequestCode) {
                sendPhoneResult("unselect", "", null);
            }
            return;
        }

        if (requestCode == scanRequestCode) {
            // 购物车优惠券扫码返回结果，直接回调H5页面
            String result = data.getStringExtra("barCode");
            // data is read without a null check, so a scan reporting RESULT_OK must return an
            // Intent.
            callback.success(result);
        } else if (requestCode == cameraRequestCode) {
            uploadCapturedPhoto();
        } else if (requestCode == pickRequestCode) {
            returnUploadedPics(data);
        } else if (requestCode == contactRequestCode) {
            readContactPhone(data);
        } else if (requestCode == takePhotoRequestCode) {
            returnPicUrl(data);
        } else if (requestCode == ppCameraRequestCode) {
            uploadPpCapturedPhoto();
        } else if (requestCode == galleryRequestCode) {
            handleGalleryResult(data);
        } else if (requestCode == cropRequestCode) {
            uploadCroppedPhoto();
        }
    }
    /**
     * Shows the loading view, which the upload handler hides again when the upload reports back.
     */
    private void uploadCapturedPhoto() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 30682, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (!TextUtils.isEmpty(photoPath)) {
            activity.showLoadingView();
            uploadImage(photoPath);
        }
    }

    /**
     * Single-picture camera path: the photo goes to cropping first, and the crop result under
     * cropRequestCode uploads it with uploadCroppedPhoto.
     */
    private void uploadPpCapturedPhoto() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 30683, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (!TextUtils.isEmpty(photoPath)) {
            cropPhotoFile(photoPath);
        }
    }

    /**
     * With isShouldDealKITKAT the file is shared through the FileProvider authority, which throws
     * IllegalArgumentException when the path is outside the provider's configured paths; otherwise
     * a file Uri is used. The crop target is 400 by 400 and any exception is only logged.
     */
    private void cropPhotoFile(String filePath) {
        if (PatchProxy.proxy(new Object[]{filePath}, this, patchRedirect, false, 30684, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }

        try {
            File file = new File(filePath);
            if (activity.isShouldDealKITKAT()) {
                Uri uri = FileProvider.getUriForFile(activity, "com.mivaro.mobile.psc.fileprovider", file);
                gotoPictureCutting(uri, 400, 400);
            }else{
                gotoPictureCutting(Uri.fromFile(file), 400, 400);
            }
        } catch (Exception e) {
            SuningLog.e(this, e);
        }
    }

    /**
     * A null Intent is ignored and the callback stays unanswered.
     */
    private void handleGalleryResult(Intent data) {
        if (PatchProxy.proxy(new Object[]{data}, this, patchRedirect, false, 30685, new Class[]{Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        if (data == null) {
            return;
        }
        if(activity.isShouldDealKITKAT()){
            resolveDocumentPath(data);
        }else{
            try {
                gotoPictureCutting(data.getData(), 400, 400);
            } catch (Exception e) {
                SuningLog.e(this, e);
            }
        }
    }

    /**
     * Below API 19 the Uri is queried directly for its file column. From 19 the document id, e.g.
     * "image:1234", is split at ":" to "1234" and looked up in the external images table by _id.
     * No matching row leaves path null and stops here; any exception, such as a document id
     * without ":", is logged. The cursor is closed in the finally block on every path.
     */
    private void resolveDocumentPath(Intent data) {
        if (PatchProxy.proxy(new Object[]{data}, this, patchRedirect, false, 30686, new Class[]{Intent.class}, Void.TYPE).isSupported) {
            return;
        }

        Uri uri = data.getData();
        Cursor cursor = null;
        try {
            String path = null;
            if(Build.VERSION.SDK_INT < 19){
                String[] filePathColumn = {MediaStore.Images.Media.DATA};
                cursor = activity.getContentResolver().query(uri, filePathColumn, null, null ,null);
                int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                cursor.moveToFirst();
                path = cursor.getString(column_index);
            }else{
                //为了兼容API4.4以上版本，分几步来进行
                //1.先获取到图片的id；
                String docId = DocumentsContract.getDocumentId(uri);
                String id = docId.split(":")[1];
                String[] mediaColumn = { MediaStore.Images.Media.DATA };

                //2.利用获取到的Id，获取到图片的绝对路径
                cursor = activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        mediaColumn,   "_id=?", new String[]{id},null);
                int columnIndex = cursor.getColumnIndex(mediaColumn[0]);
                if (cursor.moveToFirst()) {
                    path = cursor.getString(columnIndex);
                }
            }
            if (path == null) {
                return;
            }
            File file = new File(path);
            Uri imageContentUri = FileProvider.getUriForFile(activity, "com.mivaro.mobile.psc.fileprovider", file);
            gotoPictureCutting(imageContentUri, 400, 400);
        } catch (Exception e) {
            SuningLog.e(this, e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Forwards the chooser's "picsUrlOnServer" extra as the result text.
     */
    private void returnUploadedPics(Intent data) {
        if (PatchProxy.proxy(new Object[]{data}, this, patchRedirect, false, 30687, new Class[]{Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        String result = data.getStringExtra("picsUrlOnServer");
        callback.sendPluginResult(new PluginResult(PluginResult.Status.OK, result));
    }

    /**
     * Uploads the file written by the cropper to cropPath, together with the device id.
     */
    private void uploadCroppedPhoto() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 30688, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        activity.showLoadingView();
        SuningLog.d("PSCApp", "onResultCutImg= " + cropPath);
        uploadPpImage(cropPath);
    }

    /**
     * Reads the picked contact's display name and _ID, then every phone row with that CONTACT_ID;
     * each number is cleaned with filterPurePhoneNumber and kept only when isPhone accepts it.
     * "selected" is always sent, with an empty name and list when data is null or nothing matched.
     * managedQuery ties the contact cursor to the activity, so only the phone cursor is closed
     * here.
     */
    private void readContactPhone(Intent data) {
        if (PatchProxy.proxy(new Object[]{data}, this, patchRedirect, false, 30689, new Class[]{Intent.class}, Void.TYPE).isSupported) {
            return;
        }

        String contactName = "";
        List<String> phoneNums = new ArrayList<>();

        if (data != null) {
            ContentResolver reContentResolverol = activity.getContentResolver();
            Uri contactData = data.getData();
            @SuppressWarnings("deprecation") Cursor cursor = activity.managedQuery(contactData, null, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                contactName = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                String contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));

                Cursor phones = reContentResolverol.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                        ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + contactId, null, null);
                if (phones != null && phones.getCount() > 0) {
                    while (phones.moveToNext()) {
                        String phone = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                        phone = StringUtil.filterPurePhoneNumber(phone);
                        if (StringUtil.isPhone(phone)) {
                            phoneNums.add(phone);
                        }
                    }
                }
                if (phones != null) {
                    phones.close();
                }
            }
        }
        sendPhoneResult("selected", contactName, phoneNums.toArray(new String[phoneNums.size()]));
    }

    /**
     * A null or empty "picUrl" is sent as "", so the page receives a string either way.
     */
    private void returnPicUrl(Intent data) {
        if (PatchProxy.proxy(new Object[]{data}, this, patchRedirect, false, 30690, new Class[]{Intent.class}, Void.TYPE).isSupported) {
            return;
        }

        String result = data.getStringExtra("picUrl");
        if(TextUtils.isEmpty(result)){
            callback.sendPluginResult(new PluginResult(PluginResult.Status.OK, ""));
        }else{
            callback.sendPluginResult(new PluginResult(PluginResult.Status.OK, result));
        }
    }

    /**
     * Four device-model tests route to the in-app CropImageActivity; all other devices use the
     * system "com.android.camera.action.CROP" intent, with read permission granted when
     * isShouldDealKITKAT is true. Both crop 1:1 to outputX by outputY, write a JPEG to the new
     * cropPath and return under cropRequestCode.
     */
    public void gotoPictureCutting(Uri uri, int outputX, int outputY) {
        if (PatchProxy.proxy(new Object[]{uri, new Integer(outputX), new Integer(outputY)}, this, patchRedirect, false, 30691, new Class[]{Uri.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        cropPath = getImageDir() + System.currentTimeMillis() + ".jpg";
        SuningLog.d("PSCApp", "gotoPictureCutting=" + cropPath);
        if (Build.MODEL.startsWith("HUAWEI P") || Build.DEVICE.toLowerCase().startsWith("hwp") || Build.MODEL.equals("Nexus 4") || Build.DEVICE.equals("mako")) {
            Intent intent = new Intent(activity, CropImageActivity.class);
            intent.setData(uri);
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
            intent.putExtra("outputX", outputX);
            intent.putExtra("outputY", outputY);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(cropPath)));
            intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
            mWebviewInterface.startActivityForResult(this, intent, cropRequestCode);
        } else {
            Intent intent = new Intent("com.android.camera.action.CROP");
            if(activity.isShouldDealKITKAT()){
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            intent.setDataAndType(uri, "image/*");
            intent.putExtra("crop", "true");
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
            intent.putExtra("outputX", outputX);
            intent.putExtra("outputY", outputY);
            intent.putExtra("scale", true);
            intent.putExtra("scaleUpIfNeeded", true);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(cropPath)));
            mWebviewInterface.startActivityForResult(this, intent, cropRequestCode);
        }
    }

    /**
     * Uploads one file to uploadUrl; the Handler runs on the main looper and always hides the
     * loading view first. On 1102 the photo path is cleared and msg.obj is sent as the OK result;
     * on 1101 a non-null msg.obj is shown as a toast and the callback is not answered.
     */
    private void uploadImage(String filePath) {
        if (PatchProxy.proxy(new Object[]{filePath}, this, patchRedirect, false, 30692, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        UploadUtils uploadUtils = new UploadUtils();
        Set<String> photoPaths = new HashSet<>();
        photoPaths.add(filePath);
        uploadUtils.uploadImage(uploadUrl, photoPaths, new Handler(Looper.getMainLooper()) {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void handleMessage(Message msg) {
                if (PatchProxy.proxy(new Object[]{msg}, this, patchRedirect, false, 30741, new Class[]{Message.class}, Void.TYPE).isSupported) {
                    return;
                }
                activity.hideLoadingView();
                switch (msg.what) {
                    case 1102:
                        photoPath = "";
                        String resultSuccess = (String) msg.obj;
                        callback.sendPluginResult(new PluginResult(PluginResult.Status.OK, resultSuccess));
                        break;
                    case 1101:
                        if (msg.obj != null) {
                            String resultFail = (String) msg.obj;
                            activity.displayToast(resultFail);
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Same as uploadImage but through CUploadUtils with ppDeviceId; success clears both the crop
     * and the photo path.
     */
    private void uploadPpImage(String filePath) {
        if (PatchProxy.proxy(new Object[]{filePath}, this, patchRedirect, false, 30693, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        CUploadUtils uploadUtils = new CUploadUtils();
        Set<String> photoPaths = new HashSet<>();
        photoPaths.add(filePath);
        uploadUtils.uploadImage(uploadUrl, photoPaths, ppDeviceId, new Handler(Looper.getMainLooper()) {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void handleMessage(Message msg) {
                if (PatchProxy.proxy(new Object[]{msg}, this, patchRedirect, false, 30742, new Class[]{Message.class}, Void.TYPE).isSupported) {
                    return;
                }
                activity.hideLoadingView();
                switch (msg.what) {
                    case 1102:
                        cropPath = "";
                        photoPath = "";
                        String resultSuccess = (String) msg.obj;
                        callback.sendPluginResult(new PluginResult(PluginResult.Status.OK, resultSuccess));
                        break;
                    case 1101:
                        if (msg.obj != null) {
                            String resultFail = (String) msg.obj;
                            activity.displayToast(resultFail);
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public boolean onOverrideUrlLoading(String url) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{url}, this, patchRedirect, false, 30694, new Class[]{String.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }

        {
            SuningLog.e("onOverrideUrlLoading url: " + url);
            // Reset before any test, so a value set inside needsLogon during this call survives to
            // the return and the previous URL's value does not leak.
            needLoginRedirect = false;
            // Closes the page and returns false.
            if (url.contains("snstoreTypeCode=3018")) {
                finishActivity();
            } else if (isLoginServiceUrl(url)) {
                SuningApplication.getInstance().getUserService().logoutByWeb();
            } else if (loginWithAuthCodeUrl(url)) {
                HashMap<String, String> params = UrlUtil.getParamsInMap(url);
                String code = params.get("code");
                SuningLog.i("onOverrideUrlLoading code received");
                if (!TextUtils.isEmpty(code)) {
                    Intent intent = new Intent();
                    intent.putExtra("code", code);
                    activity.setResult(android.app.Activity.RESULT_OK, intent);
                    finishActivity();
                }
                needLoginRedirect = true;
            } else if (needsLogon(url)) {
                handleLoginUrl(url);
                needLoginRedirect = true;
                // Remembers whether the first page had finished loading when login was required.
                if (!webView.getSNWebViewClient().isLoadedOneFinish()) {
                    pageLoadPending = true;
                } else {
                    pageLoadPending = false;
                }
            } else if (isForgetPwdUrl(url)) {
                showResetPasswordSuccess();
                needLoginRedirect = true;
            } else if (isShareUrl(url)) {
                openShare(url);
                needLoginRedirect = true;
            } else if (isEppActiveUrl(url)) {
                finishWithActiveSuccess(url);
                needLoginRedirect = true;
            } else if (isGoBackUrl(url)) {
                finishActivity();
                needLoginRedirect = true;
            } else if (isTelUrl(url)) {
                // True only when the dialer was opened; other "tel:" URLs return false.
                needLoginRedirect = dialTelUrl(url);
            } else if (isMyCouponUrl(url)) {
                doNothing();
                needLoginRedirect = true;
            } else if (isBindSuccessUrl(url)) {
                // Marks the cached user's mobileNumStat as "1", then loads the URL through the web
                // view itself and reports it as taken over.
                if (SuningApplication.getInstance().getUserService().getUserInfo() != null) {
                    SuningApplication.getInstance().getUserService().getUserInfo().mobileNumStat = "1";
                }
                webView.loadUrl(url);
                needLoginRedirect = true;
            } else if (needsTicket(url)) {
                // False after a logged-in user's trust login URL has been loaded; true when native
                // login was opened instead.
                needLoginRedirect = loginByTrustUrl(url);
            } else if (routeSnStoreUrl(url)) {
                needLoginRedirect = true;
            } else if(url.startsWith("psclocation")){
                // "routeCode=1010" opens a main tab; any other psclocation URL reads the stored
                // order numbers and cart type, closes this page with RESULT_OK and opens the order
                // payment page.
                if(url.contains("routeCode=1010")){
                    new PscPageNavigator(activity).openMainTabThree();
                }else{
                    String fxOderNo = SuningSP.getInstance().getPreferencesVal("fxOrderNo","");
                    String b2cOrderNo = SuningSP.getInstance().getPreferencesVal("b2cOrderNo","");
                    String type = SuningSP.getInstance().getPreferencesVal("cart4Type","");
                    activity.setResult(Activity.RESULT_OK);
                    activity.finish();
                    new PscPageNavigator(activity).openOrderPaymentByService(fxOderNo, b2cOrderNo, "订单列表", type);
                }
                needLoginRedirect = true;
            } else if(url.contains("pschsrlocation")&&url.contains("routeCode=9999")){
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
            }else if(url.startsWith("https://psclocal.local.example")){
                // Closes the page and posts RefreshOrderListEvent so order lists can reload.
                activity.finish();
                //广播
                SuningApplication.getInstance().postEvent(new RefreshOrderListEvent());
                needLoginRedirect = true;
            }else if (isPayCallbackUrl(url)){
                String fxOderNo = SuningSP.getInstance().getPreferencesVal("fxOrderNo","");
                String b2cOrderNo = SuningSP.getInstance().getPreferencesVal("b2cOrderNo","");
                String type = SuningSP.getInstance().getPreferencesVal("cart4Type","");
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
                new PscPageNavigator(activity).openOrderPaymentByService(fxOderNo, b2cOrderNo, "订单列表", type);
                needLoginRedirect = true;
            }
            return needLoginRedirect;
        }
    }

    /**
     * In "prd" the host has no environment part; otherwise the environment name is inserted, e.g.
     * ENVIRONMENT "sit" gives "tradesit.store.example/spps-web/merchant/epp/pcFrontNotify.htm". A
     * substring match anywhere in the URL counts.
     */
    private boolean isPayCallbackUrl(String url) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{url}, this, patchRedirect, false, 30695, new Class[]{String.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        } else {
            String environment = SuningUrl.ENVIRONMENT;
            String targetUrl = "prd".equals(environment) ?"trade.store.example/spps-web/merchant/epp/pcFrontNotify.htm":"trade"+environment+".store.example/spps-web/merchant/epp/pcFrontNotify.htm";
            if(url.contains(targetUrl)){
                return true;
            }
            return false;
        }
    }

    /**
     * Shows the reset-success toast and opens the native login screen on top of the page.
     */
    private void showResetPasswordSuccess() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 30696, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        SuningToast.showMessage(activity, activity.getString(R.string.reset_password_success));
        Intent intent = new Intent(activity, PscLoginActivity.class);
        activity.startActivity(intent);
    }

    public void routePage(String routeUrl) {
        if (PatchProxy.proxy(new Object[]{routeUrl}, this, patchRedirect, false, 30697, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        PageRouter.getInstance().route(activity, routeUrl);
    }

    /**
     * The first matching test wins. URLs already tagged with 10021 to 10023 contain
     * "snstoreTypeCode=1002" and are routed unchanged by the second test; any other
     * "snstoreTypeCode=" is caught by the last.
     */
    private boolean routeSnStoreUrl(String url) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{url}, this, patchRedirect, false, 30699, new Class[]{String.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        SuningLog.e("页面路由-----------------" + url);
        if (url.contains("callioswebviewcontroller") && url.contains("store.example")) {
            routePage(url + "snstoreTypeCode=10021");
            return true;
        } else if (url.contains("snstoreTypeCode=1002")) {
            routePage(url);
            return true;
        } else if (url.contains("adTypeCode=1013") && url.contains("store.example")) {
            routePage(url + "snstoreTypeCode=10022");
            return true;
        } else if (url.contains("/product/") && url.contains("store.example")) {
            routePage(url + "snstoreTypeCode=10023");
            return true;
        } else if (url.contains("snstoreTypeCode=")) {
            routePage(url);
            return true;
        }
        return false;
    }

    /**
     * Wraps the "targetUrl" parameter, URL-encoded, into the passport trustLogin address. A
     * logged-in user loads it in place and the method returns false; otherwise native login opens
     * and true is returned.
     */
    private boolean loginByTrustUrl(String url) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{url}, this, patchRedirect, false, 30700, new Class[]{String.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        boolean needRedirect = true;
        Map<String, String> params = UrlUtil.getParamsInMap(url);
        String targetUrl = params.get("targetUrl");
        StringBuilder tempUrl = new StringBuilder();
        tempUrl.append(SuningUrl.PASSPORT_SUNING_COM).
                append("ids/trustLogin?sysCode=").append("SYS_CODE_PLACEHOLDER").
                append("&targetUrl=").append(URLEncoder.encode(targetUrl)).append("&mode=restrict&cancelOptimize=true");
        String trustUrl = tempUrl.toString();
        if (!TextUtils.isEmpty(trustUrl)) {
            if (LoginSessionManager.isLoggedInPscUser()) {
                webView.loadUrlIns(trustUrl);
                needRedirect = false;
            }else{
                gotoLogin(trustUrl, url);
            }
        }
        return needRedirect;
    }

    private boolean needsTicket(String url) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{url}, this, patchRedirect, false, 30701, new Class[]{String.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        return url.contains("isNeedTicket");
    }

    /**
     * First group: fixed logon view pages, the redirect:login markers, or "isSNMobileLogin" while
     * logged out. Second group, passport login pages: with both authCode and appCode an auth-code
     * login starts, the redirect flag is set and false is returned; otherwise, while
     * loginRetryCount is below maxLoginRetry and the ids_r_me cookie exists, the page is let
     * through once and the count rises; after that it needs logon unless it carries oauth_redirect
     * or gateway=true.
     */
    public boolean needsLogon(String url) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{url}, this, patchRedirect, false, 30702, new Class[]{String.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        SuningLog.e("BaseApi", "checkLogon(BaseApi.java:1495)" + url);
        boolean needsLogon = false;
        if (url.contains("mpre.store-test.example/emall/SNMWLogonView")
                || url.contains("m.store.example/emall/SNMWLogonView")
                || url.contains("msit.store-test.example/emall/SNMWLogonView")
                || url.contains("suningredirect:login") || url.contains("redirect:login")
                || ((url.contains("isSNMobileLogin") && !LoginSessionManager.isLoggedInPscUser()))) {
            needsLogon = true;
        } else if (url.contains("//passportpre.store-test.example/ids/login")
                || url.contains("//passportprexg.store-test.example/ids/login")
                || url.contains("//passport.store.example/ids/login")
                || url.contains("//passportsit.store-test.example/ids/login")) {
            if (url.contains("authCode") && url.contains("appCode")) {
                SuningLog.i("BaseApi", " id_rm_me authCode appCode");
                loginWithAuthCode(url);
                needLoginRedirect = true;
            } else {
                // 重试一次：仅在已有 ids_r_me 且重试次数未用完时
                if (!(url.contains("fuwusit.store-test.example") && url.contains("fuwupre.store-test.example") && url.contains("fuwuxgpre.store-test.example") && url.contains("fuwu.store.example"))
                        && (loginRetryCount < maxLoginRetry)
                        && (!TextUtils.isEmpty(SuningCaller.getInstance().getCookieValue("ids_r_me")))
                        ) {
                    loginRetryCount++;
                } else if ((!url.contains("oauth_redirect")) && (!url.contains("gateway=true"))) {
                    needsLogon = true;
                }
            }
        } else if (url.contains("oauth_redirect")) {

        }
        return needsLogon;
    }

    /**
     * Posts the login URL and, whatever the response, lets checkLoginCookie judge success from the
     * cookies the request left behind.
     */
    private void loginWithAuthCode(final String url) {
        if (PatchProxy.proxy(new Object[]{url}, this, patchRedirect, false, 30703, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        activity.showLoadingView();
        AppContext.getInstance().getApplicationService().getUrlConfig().postRequest(url, new SuningNetTask.OnResultListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
                if (PatchProxy.proxy(new Object[]{task, result}, this, patchRedirect, false, 30730, new Class[]{SuningNetTask.class, SuningNetResult.class}, Void.TYPE).isSupported) {
                    return;
                }
                checkLoginCookie(url);
            }
        });
    }

    /**
     * activity.finish() does not stop this method, so handleLoginUrl still opens native login for
     * the same URL after the page is asked to close.
     */
    private void onLoginFailed(String url) {
        if (PatchProxy.proxy(new Object[]{url}, this, patchRedirect, false, 30704, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        activity.hideLoadingView();
        finishActivity();
        handleLoginUrl(url);
    }

    /**
     * Success needs both "ids_r_me" and "TGC" in the web view's cookies for the passport login
     * URL. Each "a=b" pair is split at its first "=", so "ids_r_me=abc; TGC=x=y" gives ids_r_me
     * "abc" and TGC "x=y". The two values are copied into the HTTP client's cookie store before
     * the login state is saved and loginWithCookies refreshes the session.
     */
    private void checkLoginCookie(String url) {
        if (PatchProxy.proxy(new Object[]{url}, this, patchRedirect, false, 30705, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        String loginHost = SuningUrl.PASSPORT_SUNING_COM + "ids/login";
        String cookie = CookieManager.getInstance().getCookie(loginHost);
        if (cookie != null && cookie.contains("ids_r_me") && cookie.contains("TGC")) {
            String[] cookieArray = cookie.split(";");
            HashMap<String, String> cookieMap = new HashMap<String, String>();
            if (cookieArray.length > 0) {
                for (int i = 0; i < cookieArray.length; i++) {
                    String[] keyValue = cookieArray[i].split("=", 2);
                    cookieMap.put(keyValue[0].trim(), keyValue.length > 1 ? keyValue[1].trim() : "");
                }
            }
            SuningLog.i("BaseApi", "before ids_r_me");
            setLoginCookies(cookieMap.get("ids_r_me"), cookieMap.get("TGC"));
            SuningApplication.getInstance().getUserService().saveAccountLoginCookie();
            SuningApplication.getInstance().getUserService().setLoginState(true);
            SuningSP.getInstance().putPreferencesVal("is_Forget_Pwd_Login", true);
            loginWithCookies(url);

        } else {
            onLoginFailed(url);
        }
    }

    /**
     * Saves the "custno" cookie in three places and shares "secureToken" as a public cookie before
     * refreshLogin. Success continues to the upgrade check, an unknown user to onLoginCancel, and
     * a failure to the outer onLoginFailed, named with PscWebPlugin.this because the listener has
     * a method of the same name.
     */
    private void loginWithCookies(final String url) {
        if (PatchProxy.proxy(new Object[]{url}, this, patchRedirect, false, 30706, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        AppContext.getInstance().getApplicationService().getUrlConfig().saveCustNo(SuningCaller.getInstance().getCookieValue("custno"));
        AppContext.getInstance().getApplicationService().getUrlConfig().saveLoginCustNo(SuningCaller.getInstance().getCookieValue("custno"));
        AppContext.getInstance().getApplicationService().getUrlConfig().saveCustNoCache(SuningCaller.getInstance().getCookieValue("custno"));
        SuningCaller.getInstance().addPublicCookie("secureToken", SuningCaller.getInstance().getCookieValue("secureToken"));

        LoginManager.getInstance().refreshLogin(activity, new LoginManager.LoginListener2() {
            public static ChangeQuickRedirect patchRedirect;
            @Override
            public void onLoginSuccess(LoginResponseBean loginResponseBean) {
                if(PatchProxy.proxy(new Object[]{loginResponseBean}, this, patchRedirect, false, 30731, new Class[]{LoginResponseBean.class}, Void.TYPE).isSupported){
                    return;
                }
                checkUpgradeAndEnter();
            }

            @Override
            public void onUserNotExist() {
                if(PatchProxy.proxy(new Object[0], this, patchRedirect, false, 30732, new Class[0], Void.TYPE).isSupported){
                    return;
                }
                onLoginCancel();
            }

            @Override
            public void onLoginFailed(Bundle bundle) {
                if(PatchProxy.proxy(new Object[]{bundle}, this, patchRedirect, false, 30733, new Class[]{Bundle.class}, Void.TYPE).isSupported){
                    return;
                }
                PscWebPlugin.this.onLoginFailed(url);
            }
        });
    }

    /**
     * Navigation happens only in onLatestVersion: a forced update also marks the user logged in,
     * then the main tab chosen by login state opens and this page closes.
     */
    private void checkUpgradeAndEnter() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 30707, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AppUpdateManager.UpdateCallback updateCallback = new AppUpdateManager.UpdateCallback() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void onCheckFinished(boolean hasNewVersion) {
            }

            @Override
            public void onLatestVersion(boolean isForeUpdate) {
                if (PatchProxy.proxy(new Object[]{new Byte(isForeUpdate ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, 30734, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                if (isForeUpdate) {
                    AppContext.getInstance().getApplicationService().getUserService().setLoginState(true);
                }

                new PscPageNavigator(activity).openMainTabByLoginState();
                finishActivity();
            }
        };
        AppUpdateManager updateManager = new AppUpdateManager(activity, true, updateCallback);
        updateManager.requestUpdateInfo();
    }

    /**
     * Clears the local login flag, opens the help page and closes this one.
     */
    private void onLoginCancel() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 30708, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        activity.hideLoadingView();
        LoginSessionManager.setPscUserLogin(false);
        new PscPageNavigator(activity).openHelp();
        finishActivity();
    }

    /**
     * The redirect markers open native login with the "URL" parameter; passport login pages are
     * remembered in loginUrl and resolved by handleLoginServiceUrl. The pay-passport test is a
     * separate if, checked whatever the first chain did. A null parameter map does nothing.
     */
    private void handleLoginUrl(String url) {
        if (PatchProxy.proxy(new Object[]{url}, this, patchRedirect, false, 30709, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        HashMap<String, String> params = UrlUtil.getParamsInMap(url);
        if (params != null) {
            if (url.contains("redirect:login") || url.contains("suningredirect:login")) {
                gotoLogin(params.containsKey("URL") ? params.get("URL") : null, url);
            } else if (url.contains("//passportpre.store-test.example/ids/login")
                    || url.contains("//passportprexg.store-test.example/ids/login")
                    || url.contains("//passport.store.example/ids/login")
                    || url.contains("//passportsit.store-test.example/ids/login")) {
                loginUrl = url;
                handleLoginServiceUrl(params, url);


            }
            if (url.contains("//prepaypassport.store-test.example/ids/login")
                    || url.contains("//xgprepaypassport.store-test.example/ids/login")
                    || url.contains("//paypassport.store.example/ids/login")
                    || url.contains("//sitpaypassport.store-test.example/ids/login")) {
                gotoTrustLogin(params);
            }

        }
    }

    private void handleLoginServiceUrl(HashMap<String, String> params, String url) {
        if (PatchProxy.proxy(new Object[]{params, url}, this, patchRedirect, false, 30710, new Class[]{HashMap.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        String service = null;
        String gotoUrl = null;
        if (params.containsKey("service")) {
            service = params.get("service");
        }
        if (!TextUtils.isEmpty(service)) {
            HashMap<String, String> serviceParam = UrlUtil.getParamsInMap(service);
            if (serviceParam != null && serviceParam.containsKey("targetUrl")) {
                gotoUrl = serviceParam.get("targetUrl");
            }
        }

        if (TextUtils.isEmpty(gotoUrl)) {
            String trustRedirect = null;
            if (params.containsKey("trust_redirect")) {
                trustRedirect = params.get("trust_redirect");
            }
            if (!TextUtils.isEmpty(trustRedirect)) {
                if (!trustRedirect.contains("mode=")) {
                    trustRedirect += "&mode=restrict";
                }
                gotoUrl = trustRedirect;
            }
        }
        gotoLogin(gotoUrl, url);
    }

    /**
     * Uses the targetUrl nested in "service" when present, otherwise "service" itself; without
     * either, loadUrl receives null and does nothing.
     */
    private void gotoTrustLogin(HashMap<String, String> params) {
        if (PatchProxy.proxy(new Object[]{params}, this, patchRedirect, false, 30711, new Class[]{HashMap.class}, Void.TYPE).isSupported) {
            return;
        }
        String targetUrl = null;
        if (params.containsKey("service")) {
            targetUrl = params.get("service");
        }
        if (!TextUtils.isEmpty(targetUrl)) {
            HashMap<String, String> serviceParam = UrlUtil.getParamsInMap(targetUrl);
            if (serviceParam != null && serviceParam.containsKey("targetUrl")) {
                targetUrl = serviceParam.get("targetUrl");
            }
        }
        String trustUrl = null;
        if (!TextUtils.isEmpty(targetUrl)) {
            StringBuilder tempUrl = new StringBuilder();
            tempUrl.append(SuningUrl.PASSPORT_SUNING_COM).
                    append("ids/trustLogin?sysCode=").append("PAY_SYS_CODE_PLACEHOLDER").
                    append("&targetUrl=").append(URLEncoder.encode(targetUrl)).append("&mode=restrict&cancelOptimize=true&agentType=wap");
            trustUrl = tempUrl.toString();
        }
        loadUrl(trustUrl);
    }

    /**
     * wholeUrl must be non-null. When the same login URL arrives again, both login flags are
     * cleared and loginUrl is forgotten; handleLoginUrl stores loginUrl just before calling here
     * through handleLoginServiceUrl, so a passport login page always takes this branch. A
     * forget-password success page, with both "forgetpsw" and "successview_1.do", is passed to the
     * login screen as a flag.
     */
    public void gotoLogin(String url, String wholeUrl) {
        if (PatchProxy.proxy(new Object[]{url, wholeUrl}, this, patchRedirect, false, 30712, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (!TextUtils.isEmpty(loginUrl) && loginUrl.equals(wholeUrl)) {
            SuningApplication.getInstance().getUserService().setLoginState(false);
            LoginSessionManager.setPscUserLogin(false);
            loginUrl = null;
        }
        if (LoginSessionManager.isLoggedInPscUser()) {
            loginUrl = url;
        }
        Log.d("LoginDebug","curwholeUrl = "+wholeUrl);
        boolean isFromForgetPwdSuccess = false;
        if (wholeUrl.contains("forgetpsw") && wholeUrl.contains("successview_1.do")) {
            isFromForgetPwdSuccess = true;
        }
        activity.gotoLogin(new LoginListener() {
            @Override
            public void onLoginResult(int resultCode) {

            }
        }, isFromForgetPwdSuccess);
    }

    /**
     * Empty URLs are ignored and URLs failing verifyUrlPrefix only show a toast. The plugin
     * manager gets the first chance at the URL; when no plugin takes it, the current page is
     * reloaded if it is the same URL, otherwise the URL is loaded. With no plugin manager nothing
     * loads.
     */
    private void loadUrl(String url) {
        if (PatchProxy.proxy(new Object[]{url}, this, patchRedirect, false, 30713, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (!TextUtils.isEmpty(url)) {
            if (UrlUtil.verifyUrlPrefix(url)) {
                PluginManager mPlugins = webView.getPluginManager();
                if (mPlugins != null && !mPlugins.onOverrideUrlLoading(url)) {
                    if (!TextUtils.isEmpty(webView.getCurLoadUrl())&&webView.getCurLoadUrl().equals(url)) {
                        webView.reload();
                    }else{
                        webView.loadUrlIns(url);
                    }
                }
            } else {
                activity.displayToast(R.string.act_webview_update);
            }
        }
    }

    private boolean isForgetPwdUrl(String url) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{url}, this, patchRedirect, false, 30714, new Class[]{String.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        return url.contains("forgetpwd");
    }

    private boolean isShareUrl(String url) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{url}, this, patchRedirect, false, 30715, new Class[]{String.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        return url.contains("/suningwapactivityshare.do?");
    }

    /**
     * "shareFrom" equal to "1103" is kept and anything else becomes 1000; the lower-case
     * "iconpath" and "targeturl" parameters feed the image and page extras.
     */
    private void openShare(String url) {
        if (PatchProxy.proxy(new Object[]{url}, this, patchRedirect, false, 30716, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        Bundle paramBundle = UrlUtil.getParamsInBundle(url);
        Intent intent = new Intent(activity, ShareActivity.class);
        String shareFrom = paramBundle.getString("shareFrom");
        if (!TextUtils.isEmpty(shareFrom) && shareFrom.equals("1103")) {
            intent.putExtra("shareFrom", 1103);
        } else {
            intent.putExtra("shareFrom", 1000);
        }
        intent.putExtra("title", paramBundle.getString("title"));
        intent.putExtra("content", paramBundle.getString("content"));
        intent.putExtra("imgUrl", paramBundle.getString("iconpath"));
        intent.putExtra("webpageUrl", paramBundle.getString("targeturl"));
        activity.startActivity(intent);
    }

    private boolean isGoBackUrl(String url) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{url}, this, patchRedirect, false, 30717, new Class[]{String.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }

        if (url.startsWith("redirect:back") || url.contains("snbookgoback:")) {
            return true;
        }
        return false;
    }

    private void finishActivity() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 30718, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        activity.finish();
    }

    private boolean isTelUrl(String url) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{url}, this, patchRedirect, false, 30719, new Class[]{String.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        return url.startsWith("tel:");
    }

    //redirect调电话
    private boolean dialTelUrl(String url) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{url}, this, patchRedirect, false, 30720, new Class[]{String.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }

        String num = url.replace("tel:", "");
        boolean isCallInnerNum = TextUtils.isDigitsOnly(num);
        if (isCallInnerNum) {
            return callNumber(num);
        }
        return false;
    }

    //调电话
    private boolean callNumber(String num) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{num}, this, patchRedirect, false, 30721, new Class[]{String.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }

        if (num.trim().length() == 0) {
            return false;
        }
        try {
            Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + num));
            activity.startActivity(dialIntent);
            return true;
        } catch (Exception ex) {
            return false;
        }
    }

    /**
     * Needs an exact match, and sets the cached user's eppActiveStat to "1" as a side effect of
     * the test itself.
     */
    private boolean isEppActiveUrl(String url) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{url}, this, patchRedirect, false, 30722, new Class[]{String.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }

        boolean isActive = false;
        if (null != url && "https://mpay.store.example/androidYFBActiveSuccess".equals(url)) {
            SuningApplication.getInstance().getUserService().getUserInfo().eppActiveStat = "1";
            isActive = true;
        }
        return isActive;
    }

    private void finishWithActiveSuccess(String url) {
        if (PatchProxy.proxy(new Object[]{url}, this, patchRedirect, false, 30723, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }

        Intent intent = new Intent();
        intent.putExtra("isActiveSuccess", true);
        activity.setResult(android.app.Activity.RESULT_OK, intent);
        activity.finish();
    }

    private boolean isMyCouponUrl(String url) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{url}, this, patchRedirect, false, 30724, new Class[]{String.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        return url.contains("toMyCoupon=1");
    }

    private boolean isBindSuccessUrl(String url) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{url}, this, patchRedirect, false, 30725, new Class[]{String.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }

        // "prd" and "pre" (any letter case) pick their own hosts; any other environment uses the
        // sit host.
        String tempUrl = SuningUrl.ENVIRONMENT.equalsIgnoreCase("prd") ? "aq.store.example/asc/wap/mobile/mobile/bindsuccess_1.do" : (SuningUrl.ENVIRONMENT.equalsIgnoreCase("pre") ? "aqpre.store-test.example/asc/wap/mobile/bindsuccess_1.do" : "aqsit.store-test.example/asc/wap/mobile/bindsuccess_1.do");
        return url.contains(tempUrl);
    }

    private void doNothing() {

    }

    /**
     * An empty ids_r_me skips both cookies. Both are version 0, secure and domain-less, scoped to
     * the passport login URI: ids_r_me with path "/" and TGC with path "/ids/".
     */
    private void setLoginCookies(String idsRme, String tgc) {
        if (PatchProxy.proxy(new Object[]{idsRme, tgc}, this, patchRedirect, false, 30726, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }

        if (TextUtils.isEmpty(idsRme)) {
            return;
        }
        String tmp = SuningUrl.PASSPORT_SUNING_COM + "ids/login";
        URI uri = null;
        try {
            uri = new URI(tmp);
        } catch (URISyntaxException e) {
            SuningLog.e("setLoginCookie", e);
            return;
        }

        HttpCookie cookie_idsRme = new HttpCookie("ids_r_me", idsRme);
        cookie_idsRme.setVersion(0);
        cookie_idsRme.setDomain(null);
        cookie_idsRme.setPath("/");
        cookie_idsRme.setSecure(true);


        HttpCookie cookie_tgc = new HttpCookie("TGC", tgc);
        cookie_tgc.setVersion(0);
        cookie_tgc.setDomain(null);
        cookie_tgc.setPath("/ids/");
        cookie_tgc.setSecure(true);

        SuningCaller.getInstance().addCookie(uri, cookie_idsRme);
        SuningCaller.getInstance().addCookie(uri, cookie_tgc);

    }

    private boolean isLoginServiceUrl(String url) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{url}, this, patchRedirect, false, 30727, new Class[]{String.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }

        boolean isLoginServiceUrl = false;
        if (url.contains("offlinesucc_1.do")) {
            isLoginServiceUrl = true;
        }
        return isLoginServiceUrl;
    }

    private boolean loginWithAuthCodeUrl(String url) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{url}, this, patchRedirect, false, 30728, new Class[]{String.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        boolean loginWithAuthCodeUrl = false;
        if (url.contains("oauth_provider=EppProvider")) {
            loginWithAuthCodeUrl = true;
        }
        return loginWithAuthCodeUrl;

    }
}
