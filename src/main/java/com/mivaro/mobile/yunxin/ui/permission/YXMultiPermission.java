/*
 * Requests a set of Android runtime permissions, walks the user through each denied one in turn,
 * and then reports a single outcome. requestPermission moves to the main looper and calls
 * onGranted at once when everything is already held. Otherwise it records the missing permissions
 * and asks the system for them, and the host must forward the system's answer to
 * handleRequestPermissionsResult. The results sit in an ordered map and are consumed one at a
 * time: dispatchGrantedResult picks a dialog or gives up for each permission, and
 * onDispatchCallBack advances to the next one. The shared list of still-missing permissions is
 * finally passed to onRejected, or onGranted fires if that list is empty.
 */
package com.mivaro.mobile.yunxin.ui.permission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.common.permission.ActivityLifecycleHelper;
import com.mivaro.mobile.common.permission.NewInstallExpandableAdapter;
import com.mivaro.mobile.common.view.dialog.TipDialogBuilder;
import com.mivaro.mobile.ebuy.snsdk.permission.setting.UserPreferences;
import com.mivaro.mobile.ebuy.snsdk.permission.PermissionResultListener;
import com.mivaro.mobile.ebuy.snsdk.permission.ui.PermissionUi;
import com.mivaro.mobile.ebuy.snsdk.permission.ui.PermissionDefaultUi;
import com.mivaro.mobile.ebuy.snsdk.permission.PermissionRequest;
import com.mivaro.mobile.ebuy.snsdk.permission.PermissionResult;
import com.mivaro.mobile.yunxin.depend.impl.YunXinConfig;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 自定义请求多个权限
 */
public class YXMultiPermission {
    /**
     * Each method first asks PatchProxy with this redirect. When the returned result reports
     * isSupported, the method returns at once, with the proxied result where it has one, and none
     * of the logic below runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Settings helper used only by jumpSystemSettings to open the system settings page.
     */
    private static final UserPreferences mSystem = NewInstallExpandableAdapter.getSystemSettings();
    /**
     * The manufacturer name is lowercased with Locale.ROOT so that the substring test in isShowUI
     * does not depend on the device locale.
     */
    private static final String MARK = Build.MANUFACTURER.toLowerCase(Locale.ROOT);
    private final String TAG = "MultiPermissions";
    /**
     * The same code is sent with every system request, set on the PermissionRequest built for the
     * dialogs, and compared in handleRequestPermissionsResult, so results that carry any other
     * code are ignored there.
     */
    private int REQUEST_CODE_PERMISSION = 152;

    private Activity mActivity;
    private PermissionResultCallback mPermissionResultCallback;

    /**
     * Insertion-ordered queue of permissions still to be dispatched. getDeniedPermissions fills it
     * with null values, handleRequestPermissionsResult puts in the system's grant results, and the
     * dispatch chain drains it from the front. A null value means no result arrived for that key.
     */
    private Map<String, Integer> mNeedPermissions = new LinkedHashMap<>();
    /**
     * Permissions not yet granted in the current round. An entry leaves only when
     * onDispatchCallBack sees the granted code. This same list instance is what onRejected
     * receives, and the next getDeniedPermissions clears and refills it.
     */
    private List<String> mRequestPermission = new ArrayList<>();

    public interface PermissionResultCallback {
        void onGranted();

        void onRejected(List<String> rejectedPermission);
    }

    /**
     * Replaces any earlier callback, so only the latest one hears the outcome; set it before
     * calling requestPermission.
     */
    public void setCallBack(PermissionResultCallback permissionResultCallback) {
        mPermissionResultCallback = permissionResultCallback;
    }

    public YXMultiPermission(Activity mActivity) {
        this.mActivity = mActivity;
    }

    /**
     * The work always runs on the activity's main looper. A call from another thread is posted
     * there and runs later, while a call already on the main thread runs synchronously.
     */
    public void requestPermission(final String[] permissions) {
        if (PatchProxy.proxy(new Object[]{permissions}, this, changeQuickRedirect, false, 43080, new Class[]{String[].class}, Void.TYPE).isSupported) {
            return;
        }
        if (Looper.myLooper() != mActivity.getMainLooper()) {
            Handler handler = new Handler(mActivity.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43097, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    requestPermissionInternal(permissions);
                }
            });
        } else {
            requestPermissionInternal(permissions);
        }
    }

    /**
     * Null or empty input returns without any callback. When checkPermissions finds everything
     * held (always the case below API 23), onGranted fires without asking the system; otherwise
     * the missing permissions are collected and requested in one system call.
     */
    private void requestPermissionInternal(String[] permissions) {
        if (PatchProxy.proxy(new Object[]{permissions}, this, changeQuickRedirect, false, 43081, new Class[]{String[].class}, Void.TYPE).isSupported
                || permissions == null || permissions.length <= 0) {
            return;
        }

        //先检查是否授予权限
        if (checkPermissions(permissions)) {
            if (mPermissionResultCallback != null) {
                mPermissionResultCallback.onGranted();
            }
        } else {
            //获取未授予权限
            getDeniedPermissions(permissions);
            // Only the missing permissions are sent, in the order given. For example, [CAMERA,
            // RECORD_AUDIO] with CAMERA already held sends only [RECORD_AUDIO].
            executePermissionRequestInternal(mRequestPermission.toArray(new String[mRequestPermission.size()]));
        }
    }

    private void executePermissionRequestInternal(String[] permissions) {
        if (PatchProxy.proxy(new Object[]{permissions}, this, changeQuickRedirect, false, 43082, new Class[]{String[].class}, Void.TYPE).isSupported) {
            return;
        }
        ActivityCompat.requestPermissions(mActivity, permissions, REQUEST_CODE_PERMISSION);
    }

    /**
     * 检查权限权限预校验
     *
     * @param permissions
     * @return
     */
    public boolean checkPermissions(String[] permissions) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{permissions}, this, changeQuickRedirect, false, 43083, new Class[]{String[].class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        // Runtime permissions exist only from API 23, so older devices report everything as
        // granted. On newer ones the first permission not granted ends the scan with false.
        if (Build.VERSION.SDK_INT < 23)
            return true;

        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(mActivity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }

        return true;
    }

    /**
     * 获取权限集中需要申请权限的列表
     *
     * @param permissions
     */
    private void getDeniedPermissions(String[] permissions) {
        if (PatchProxy.proxy(new Object[]{permissions}, this, changeQuickRedirect, false, 43084, new Class[]{String[].class}, Void.TYPE).isSupported) {
            return;
        }
        // Both collections are reset so each round starts fresh. The map gets a null placeholder
        // for each missing permission, which keeps the request order until results arrive.
        mRequestPermission.clear();
        mNeedPermissions.clear();
        //筛选出需要重新获取的权限
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(mActivity, permission) != PackageManager.PERMISSION_GRANTED) {
                mNeedPermissions.put(permission, null);
                mRequestPermission.add(permission);
            }
        }
    }

    /**
     * 处理请求授权结果
     *
     * @param requestCode
     * @param permissions
     * @param grantResults
     */
    public void handleRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (PatchProxy.proxy(new Object[]{requestCode, permissions, grantResults}, this, changeQuickRedirect, false, 43085, new Class[]{int.class, String[].class, int[].class}, Void.TYPE).isSupported) {
            return;
        }
        //用户依次授予权限
        if (grantResults.length > 0 && permissions.length > 0) {
            if (requestCode == REQUEST_CODE_PERMISSION) {
                for (int i = 0; i < permissions.length; i++) {
                    // Each returned result overwrites its placeholder and keeps its place in the
                    // order. A permission re-requested alone from the dialog was already removed,
                    // so it is appended again here and taken straight back out below.
                    mNeedPermissions.put(permissions[i], grantResults[i]);
                }
                // Dispatch starts with the first returned permission only; the rest are handled
                // one by one as onDispatchCallBack drains the map.
                Integer grantedResult = mNeedPermissions.remove(permissions[0]);
                if (grantedResult == null) {
                    //回调权限状态
                    if (mPermissionResultCallback != null) {
                        mPermissionResultCallback.onRejected(mRequestPermission);
                    }
                } else {
                    dispatchGrantedResult(permissions[0], grantedResult);
                }
            }
        } else {
            //全部取消，直接回调结果
            if (mPermissionResultCallback != null) {
                mPermissionResultCallback.onRejected(mRequestPermission);
            }
        }
    }

    /**
     * 根据用户授权结果，准备弹窗提示
     */
    private void dispatchGrantedResult(String permission, int granted) {
        if (PatchProxy.proxy(new Object[]{permission, granted}, this, changeQuickRedirect, false, 43086, new Class[]{String.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        // A denied permission gets one of three handlings. If the system says a rationale should
        // be shown, a re-request dialog appears. If isShowUI allows it and the permission is
        // READ_PHONE_STATE or was flagged in preferences earlier, a dialog pointing to system
        // settings appears. Otherwise no dialog is shown, the chain moves on and the flag is set.
        if (granted == PackageManager.PERMISSION_DENIED) { //拒绝授权
            //构造请求权限体
            final PermissionRequest permissionRequest = new PermissionRequest(mActivity)
                    .setRequestCode(REQUEST_CODE_PERMISSION)
                    .setPermission(permission)
                    .setPermissionUi(new PermissionDefaultUi())
                    .setResultListener(new PermissionResultListener() {
                        @Override
                        public void onPermissionResult(PermissionResult e) {
                            if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 43098, new Class[]{PermissionResult.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            // If the request object reports a result, it feeds the same chain with
                            // that result code.
                            onDispatchCallBack(permission, e.resultCode);
                        }
                    });
            if (ActivityCompat.shouldShowRequestPermissionRationale(mActivity, permission)) { //可进行弹窗提醒重新请求授权
                onShowUI(permissionRequest, false);
            } else if (isShowUI() && ("android.permission.READ_PHONE_STATE".equals(permission) ||
                    PreferenceManager.getDefaultSharedPreferences(mActivity).getBoolean(permission, false))) { //可进行弹窗提醒，跳转到应用管理界面开启权限
                onShowUI(permissionRequest, true);
            } else { //弹窗提醒不可用，直接回调结果，并记录到缓存中
                onDispatchCallBack(permission, 10099);
                // The flag is stored in default SharedPreferences under the permission name, so a
                // later round escalates. For example, CAMERA denied with no rationale and no flag
                // moves on with 10099 and stores true; the next time it is denied that way, the
                // settings dialog appears wherever isShowUI allows it.
                PreferenceManager.getDefaultSharedPreferences(mActivity).edit().putBoolean(permission, true).apply();
            }
        } else {
            // Only this code makes onDispatchCallBack drop the permission from the rejected list.
            onDispatchCallBack(permission, 10010);
        }
    }

    /**
     * 是否进行弹窗提醒[小米机型不进行权限弹窗提醒]
     *
     * @return
     */
    public boolean isShowUI() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 43087, new Class[]{}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        // Dialogs are disabled on devices whose manufacturer name contains the fixed substring
        // tested here. On those devices the settings-dialog branch of dispatchGrantedResult never
        // runs, though the rationale dialog still can.
        return !MARK.contains("xiaomi");

    }

    /**
     * 回调处理权限
     *
     * @param permission
     * @param grantResult
     */
    private void onDispatchCallBack(String permission, int grantResult) {
        if (PatchProxy.proxy(new Object[]{permission, grantResult}, this, changeQuickRedirect, false, 43088, new Class[]{String.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        //如果本次已授权，从待申请列表中移除，最终回调时只保留未授权的权限
        if (grantResult == 10010 && mRequestPermission.contains(permission)) {
            mRequestPermission.remove(permission);
        }
        //获取下一个权限授权结果
        if (!mNeedPermissions.isEmpty()) {
            // Takes the oldest remaining entry, since LinkedHashMap key order keeps the request
            // order. A null value means no result was received for it, so the chain stops there
            // and reports the current list as rejected without visiting later entries.
            String permissionNext = (String) mNeedPermissions.keySet().toArray()[0];
            Integer grantedResult = mNeedPermissions.remove(permissionNext);
            if (grantedResult == null) {
                //回调是否授权成功的状态
                if (mPermissionResultCallback != null) {
                    mPermissionResultCallback.onRejected(mRequestPermission);
                }
            } else {
                dispatchGrantedResult(permissionNext, grantedResult);
            }
        } else {
            //回调是否授权成功的状态
            if (mPermissionResultCallback != null) {
                // Worked case: [CAMERA, RECORD_AUDIO] are both missing, and the user grants
                // CAMERA, denies RECORD_AUDIO with a rationale, then cancels the dialog. CAMERA is
                // removed from the list and RECORD_AUDIO stays, so onRejected receives
                // [RECORD_AUDIO].
                if (mRequestPermission.isEmpty()) {
                    mPermissionResultCallback.onGranted();
                } else {
                    mPermissionResultCallback.onRejected(mRequestPermission);
                }
            }
        }
    }

    /**
     * 检测所需要授权的权限集是否全部授权
     *
     * @param grantResults
     * @return
     */
    private boolean verifyPermissions(int[] grantResults) {
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * A single dialog helper is shared by every permission in the chain.
     */
    private CustomPermissionUi mCustomPermissionUi = new CustomPermissionUi();

    /**
     * 弹窗提醒 请求授权 or 跳转设置界面设置权限
     *
     * @param permissionRequest
     * @param skipSettings
     */
    private void onShowUI(PermissionRequest permissionRequest, boolean skipSettings) {
        if (PatchProxy.proxy(new Object[]{permissionRequest, skipSettings}, this, changeQuickRedirect, false, 43089, new Class[]{PermissionRequest.class, boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        mCustomPermissionUi.showRequestPermissionRationale(permissionRequest, skipSettings);
    }

    private class CustomPermissionUi implements PermissionUi {

        /**
         * Builds the tip dialog for one denied permission. Its buttons feed back into the chain:
         * confirm leads to a re-request or to settings, and cancel advances to the next
         * permission.
         */
        public void showRequestPermissionRationale(final PermissionRequest request, final boolean isRejectCompletely) {
            if (PatchProxy.proxy(new Object[]{request, isRejectCompletely}, this, changeQuickRedirect, false, 43094, new Class[]{PermissionRequest.class, boolean.class}, Void.TYPE).isSupported) {
                return;
            }
            if (request == null) {
                return;
            }

            final String permission = request.getPermission();

            // The default wording is the re-request variant; isRejectCompletely switches both the
            // button label and the message to the settings variant.
            String btnText = "去允许";
            String msgText = getRejectedMsg(permission);
            if (isRejectCompletely) {
                btnText = "去设置";
                msgText = getRejectCompletelyMsg(permission);
            }
            final TipDialogBuilder tipDialog = new TipDialogBuilder().setTitle("").setMessage(msgText)
                    .setConfirmButton(btnText, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 43095, new Class[]{View.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            // Confirm either opens settings, with the permission rechecked on
                            // resume, or re-requests this one permission, whose answer comes back
                            // through handleRequestPermissionsResult.
                            if (isRejectCompletely) { // 完全拒绝授权
                                jumpSystemSettings(request);
                            } else {// 普通拒绝授权
                                executePermissionRequestInternal(new String[]{permission});
                            }
                        }
                    }).setCancelable(false); // 屏蔽荧幕外取消动作
            // READ_PHONE_STATE gets no cancel button and the builder is set non-cancelable, so for
            // that permission the chain advances only through the confirm action.
            if (!"android.permission.READ_PHONE_STATE".equals(permission)) {
                tipDialog.setCancelButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 43096, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // Cancel advances the chain with a code other than the granted one, so
                        // this permission stays in the rejected list.
                        onDispatchCallBack(permission, 10086);
                    }
                });
            }
            tipDialog.create().show(mActivity.getFragmentManager(), TAG);
        }

    }

    /**
     * Maps a permission constant to a display phrase for the dialog messages. Pairs such as fine
     * and coarse location, or read and write storage, share one phrase, and unlisted permissions
     * fall back to the default phrase.
     */
    public String getPermissionName(String permission) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{permission}, this, changeQuickRedirect, false, 43090, new Class[]{String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        String msg = "相关";
        if (android.Manifest.permission.READ_PHONE_STATE.equals(permission)) {
            msg = "手机信息";
        } else if (android.Manifest.permission.CALL_PHONE.equals(permission)) {
            msg = "拨打电话";
        } else if (android.Manifest.permission.CAMERA.equals(permission)) {
            msg = "开启手机摄像头";
        } else if (android.Manifest.permission.ACCESS_FINE_LOCATION.equals(permission)
                || android.Manifest.permission.ACCESS_COARSE_LOCATION.equals(permission)) {
            msg = "手机定位";
        } else if (android.Manifest.permission.RECORD_AUDIO.equals(permission)) {
            msg = "开启手机麦克风";
        } else if (android.Manifest.permission.SEND_SMS.equals(permission)
                || android.Manifest.permission.RECEIVE_SMS.equals(permission)) {
            msg = "收发短信";
        } else if (android.Manifest.permission.READ_SMS.equals(permission)) {
            msg = "读取短信";
        } else if (android.Manifest.permission.READ_EXTERNAL_STORAGE.equals(permission)
                || android.Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission)) {
            msg = "读写手机存储";
        } else if (android.Manifest.permission.BODY_SENSORS.equals(permission)) {
            msg = "设备传感器";
        } else if (android.Manifest.permission.READ_CALENDAR.equals(permission)
                || android.Manifest.permission.WRITE_CALENDAR.equals(permission)) {
            msg = "读写日历";
        } else if (android.Manifest.permission.READ_CONTACTS.equals(permission)
                || android.Manifest.permission.WRITE_CONTACTS.equals(permission)) {
            msg = "读写联系人";
        }
        return msg;
    }

    public String getRejectedMsg(String permission) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{permission}, this, changeQuickRedirect, false, 43091, new Class[]{String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // The message is the configured app name, fixed text, the getPermissionName phrase and
        // more fixed text; it is used for the re-request dialog.
        StringBuilder msg = new StringBuilder(YunXinConfig.getInstance().getConfigAppName() + "需要获取");
        msg.append(getPermissionName(permission));
        msg.append("权限才能正常使用该功能。");
        return msg.toString();
    }

    public String getRejectCompletelyMsg(String permission) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{permission}, this, changeQuickRedirect, false, 43092, new Class[]{String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // The settings-dialog message is composed the same way from the app name and the
        // permission phrase, with different fixed text.
        StringBuilder msg = new StringBuilder("您已经拒绝了" + YunXinConfig.getInstance().getConfigAppName() + "获取");
        msg.append(getPermissionName(permission));
        msg.append("权限，该功能无法使用，请到应用设置界面中打开。");
        return msg.toString();
    }

    public void jumpSystemSettings(final PermissionRequest request) {
        if (PatchProxy.proxy(new Object[]{request}, this, changeQuickRedirect, false, 43093, new Class[]{PermissionRequest.class}, Void.TYPE).isSupported) {
            return;
        }
        // Uses the request's own activity, so the lifecycle listener is registered on that
        // activity's application.
        Activity act = request.getActivity();
        // 从设置界面返回时重新检查该权限的授权结果
        act.getApplication().registerActivityLifecycleCallbacks(new ActivityLifecycleHelper(act,
                new ActivityLifecycleHelper.ResumeListener() {
                    @Override
                    public void onActivityOnResume(Activity activity) {
                        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 43099, new Class[]{Activity.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        dispatchGrantedResult(request.getPermission(), ContextCompat.checkSelfPermission(activity, request.getPermission()));
                    }
                }));
        mSystem.openSettings(act);
    }
}
