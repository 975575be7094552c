/*
 * Drives an in-app update from the version check through to launching the installer. checkUpdate
 * sends an UpdateCheckTask whose reply arrives in onResult and goes to handleUpdateInfo, which
 * either reports the app as current or shows an UpdateDialog. Confirming the dialog stores the
 * download URL and expected signature in fields, then runs DownloadTask into a fixed APK file.
 * This object then receives onDownloadResult, starts FileVerifyTask against that signature, and
 * opens the package installer when onCheckResult gets true. The optional UpgradeCallback is told
 * outcomes separately, through notifyCheckResult and notifyDownloadResult.
 */
package com.mivaro.mobile.psc.base.upgrade.manager;

import com.mivaro.mobile.lsy.base.util.DeviceInfoUtil2;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.ebuy.snsdk.util.SuningToast;
import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.SuningApplication;
import com.mivaro.mobile.psc.base.upgrade.callback.CheckCallback;
import com.mivaro.mobile.psc.base.upgrade.callback.DownloadCallback;
import com.mivaro.mobile.psc.base.upgrade.dialog.UpdateDialog;
import com.mivaro.mobile.psc.base.upgrade.task.DownloadTask;
import com.mivaro.mobile.psc.base.upgrade.task.FileVerifyTask;
import com.mivaro.mobile.psc.base.upgrade.task.UpdateCheckTask;
import com.mivaro.mobile.lsy.base.upgrade.model.AppUpdateInfo;
import com.mivaro.mobile.psc.base.upgrade.version.ApkUtils;
import com.mivaro.mobile.psc.common.utils.FileSystemManager;
import com.mivaro.mobile.psc.common.utils.ToastUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * Desc:  应用更新
 */
public class UpgradeManager implements SuningNetTask.OnResultListener, CheckCallback, DownloadCallback {

    private static String TAG = UpgradeManager.class.getSimpleName();
    /**
     * Server switch types: index 0 means the app is already the newest, 1 shows an optional update
     * dialog, and 2 shows an enforced one.
     */
    private static final String[] SWITCH_TYPES = {"0", "1", "2"};
    /**
     * downloadUrl and hopeSign are only set when the user confirms the dialog, and must be set
     * before startDownload2 and startCheckFile2 read them.
     */
    private String downloadUrl;
    private String hopeSign;
    /**
     * With silent true, the default for the one-argument constructor, an up-to-date reply shows no
     * toast and sends no download notification.
     */
    private boolean silent = true;
    /**
     * May be null; both notify methods check for null before calling it.
     */
    private UpgradeCallback callback;
    private Activity activity;

    public UpgradeManager(Activity activity) {
        this.activity = activity;
    }

    public UpgradeManager(Activity activity, boolean silent, UpgradeCallback callback) {
        this.activity = activity;
        this.silent = silent;
        this.callback = callback;
    }

    /**
     * 升级更新信息处理
     *
     * @param appVersion
     */
    private void handleUpdateInfo(AppUpdateInfo appVersion) {
        SuningLog.e(TAG, " " + appVersion);
        // A missing reply or payload counts as both a failed check and a failed download for the
        // external callback.
        if (appVersion == null || appVersion.getData() == null) {
            notifyCheckResult(false);
            notifyDownloadResult(false);
            return;
        }

        String downLoadUrl = appVersion.getData().getResourceaddrall();

        // An update is only considered when the response code is "1" and a full download address
        // is present.
        if (TextUtils.isEmpty(downLoadUrl) || !"1".equals(appVersion.getCode())) {
            notifyCheckResult(false);
            notifyDownloadResult(false);
            return;
        }

        String switchType = appVersion.getData().getSwitchtype();
        String remark = appVersion.getData().getRemark();
        String sign = appVersion.getData().getSign();
        String packversion = appVersion.getData().getPackversion();

        if (SWITCH_TYPES[0].equals(switchType)) { //已是最新版
            if (!silent) {
                ToastUtil.showMessage(activity, R.string.act_update_aleady_newest);
                // As UpgradeCallback documents, a true download result here means the app is
                // already the newest version, not that anything was downloaded.
                notifyDownloadResult(true);
            }
        } else if (SWITCH_TYPES[1].equals(switchType) || SWITCH_TYPES[2].equals(switchType)) {
            showUpdateDialog(downLoadUrl, remark, switchType, sign, packversion);

        }

        // Reached for every switch type, including unrecognised ones, which show nothing; check
        // success only means that usable update info arrived.
        notifyCheckResult(true);
    }


    private void notifyCheckResult(boolean result) {
        if (callback != null) {
            callback.onCheckResult(result);
        }
    }

    private void notifyDownloadResult(boolean result) {
        if (callback != null) {
            callback.onDownloadResult(result);
        }
    }

    /**
     * 版本更新提示弹框
     *
     * @param downLoadUrl
     * @param remark
     * @param switchType
     * @param sign
     * @param packversion
     */
    private void showUpdateDialog(final String downLoadUrl, String remark, String switchType, final String sign, String packversion) {
        // Type 2 makes the dialog enforced; the external callback is also handed to the dialog.
        boolean isEnforced = false;
        if (SWITCH_TYPES[1].equals(switchType)) {
            isEnforced = false;
        } else if (SWITCH_TYPES[2].equals(switchType)) {
            isEnforced = true;
        }
        final UpdateDialog dialog = new UpdateDialog(activity);
        dialog.showUpdate(isEnforced, packversion, remark, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without an active network the dialog stays open and a toast is shown, so the
                // user can tap again.
                if (!isNetworkAvailable())
                    SuningToast.showMessage(activity, R.string.network_withoutnet);
                else {
                    // The fields are set first because startDownload2 reads downloadUrl and the
                    // later verification reads hopeSign.
                    setDownloadInfo(downLoadUrl, sign);
                    startDownload2();
                    dialog.dismiss();
                }
            }
        }, callback);
    }

    private void setDownloadInfo(String downLoadUrl, String sign) {
        this.downloadUrl = downLoadUrl;
        this.hopeSign = sign;
    }

    public void checkUpdate() {
        UpdateCheckTask mCheckNewVerRequest = new UpdateCheckTask();
        // The installed version code, version name and device token are sent with the check
        // request.
        int clientPackageVersion = ApkUtils.getVersionCode(activity);
        String clientVersion = ApkUtils.getVersionName(activity);
        String deviceTokenId = DeviceInfoUtil2.getDfpToken();
        mCheckNewVerRequest.setParams(clientPackageVersion, clientVersion, deviceTokenId);
        // Id 1 is what onResult tests to recognise this check reply.
        mCheckNewVerRequest.setId(1);
        mCheckNewVerRequest.setOnResultListener(this);
        mCheckNewVerRequest.execute();
    }


    /**
     * 检查更新请求
     *
     * @param request
     * @param result
     */
    @Override
    public <T> void onResult(SuningNetTask<T> request, SuningNetResult result) {
        // If the activity is finishing, the reply is dropped and only a failed download is
        // reported; no check result is sent.
        if (request == null || result == null || activity.isFinishing()) {
            notifyDownloadResult(false);
            return;
        }

        if (1 == request.getId()) {
            if (result.isSuccess()) {
                // The data is cast to AppUpdateInfo without a type test.
                AppUpdateInfo appVersion = (AppUpdateInfo) result.getData();
                handleUpdateInfo(appVersion);
            } else {
                notifyCheckResult(false);
                notifyDownloadResult(false);
            }
        }
    }

    private File getApkFile() {
        // Download, verification and install all use this one path, so they act on the same file;
        // the file name is appended to the update path with no separator added.
        return new File(FileSystemManager.getVersionUpdatePath(activity) + "suning_psc.apk");
    }

    private void installApk(Context activity) {

        File appFile = getApkFile();

        execCommand(new String[]{});
        Intent intentPlay = new Intent(Intent.ACTION_VIEW);
        //适配7.0
        if (Build.VERSION.SDK_INT >= 24) {//Android 7.0系统  必须用fileprovider
            Uri contentUri = FileProvider.getUriForFile(activity, "com.mivaro.mobile.psc.fileprovider", appFile);//在AndroidManifest中的android:authorities值
            // The installer needs read access to the content URI, and this flag grants it.
            intentPlay.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intentPlay.setDataAndType(contentUri, "application/vnd.android.package-archive");
        } else {
            intentPlay.setDataAndType(Uri.fromFile(appFile), "application/vnd.android.package-archive");
            // setFlags replaces any earlier flags; NEW_TASK allows the activity to be started from
            // a non-activity context.
            intentPlay.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        activity.startActivity(intentPlay);
    }

    /**
     * 执行cmd命令
     *
     * @param command
     * @return
     */
    private static String execCommand(String[] command) {
        // Reads the process's error stream to its end, adds a newline, then reads its standard
        // output, and returns both as one string decoded with the platform charset. Any exception
        // is logged and leaves the result empty. The finally block closes both streams and
        // destroys the process.
        Process process = null;
        InputStream errIs = null;
        InputStream inIs = null;
        String result = "";
        ProcessBuilder builder = new ProcessBuilder(command);
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            int read = -1;
            process = builder.start();
            errIs = process.getErrorStream();
            while ((read = errIs.read()) != -1) {
                baos.write(read);
            }
            baos.write('\n');

            inIs = process.getInputStream();
            while ((read = inIs.read()) != -1) {
                baos.write(read);
            }
            byte[] data = baos.toByteArray();
            result = new String(data);
        } catch (IOException e) {
            SuningLog.d(TAG, e.toString());
        } catch (Exception e) {
            SuningLog.d(TAG, e.toString());
        } finally {
            try {
                if (errIs != null) {
                    errIs.close();
                }
                if (inIs != null) {
                    inIs.close();
                }
            } catch (IOException e) {
                SuningLog.d(TAG, e.toString());
            }
            if (process != null) {
                process.destroy();
            }
        }
        SuningLog.d(TAG, result);
        return result;
    }

    /**
     * 检查网络是否可用
     *
     * @return a boolean
     */
    protected boolean isNetworkAvailable() {
        // Counts any active network as available, without checking that it is connected.
        return getActiveNetworkInfo(activity) != null;
    }

    /**
     * @param context
     * @return
     * @Description:获得当前的网络连接信息
     */
    protected NetworkInfo getActiveNetworkInfo(Context context) {
        // Returns null when the context or the connectivity service is missing, which
        // isNetworkAvailable treats as offline.
        if (context != null) {
            ConnectivityManager cm = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm != null) {
                return cm.getActiveNetworkInfo();
            }
        }
        return null;
    }

    /**
     * startDownLoad
     */
    private void startDownload2() {
        // The task writes to the file from getApkFile and reports back to onDownloadResult on this
        // object.
        SuningLog.d(TAG, "startDownload() mDownLoadUrl " + downloadUrl);
        DownloadTask mAsyncTask = new DownloadTask(activity, getApkFile(), downloadUrl);
        mAsyncTask.setResultListener(this);
        mAsyncTask.execute();
    }

    @Override
    public void onDownloadResult(boolean result) {
        SuningLog.d(TAG, "downloadResult() result " + result);
        // This is the download task's result, not UpgradeCallback's. Success moves on to
        // verification; failure shows a toast and calls the application's exit().
        if (result) {
            startCheckFile2();
        } else {
            ToastUtil.showMessage(activity, R.string.download_fail);
            SuningApplication.getInstance().exit();
        }
    }

    /**
     * startCheckFile
     */
    private void startCheckFile2() {
        File verifyFile = getApkFile();
        if (verifyFile != null) {
            SuningLog.d(TAG, "startCheckFile() mHopeSign " + hopeSign + " file: " + verifyFile.getPath());
            // The download is checked against the signature stored from the server reply, and the
            // outcome returns to onCheckResult.
            FileVerifyTask mFileVerifyTask = new FileVerifyTask(activity, verifyFile, hopeSign);
            mFileVerifyTask.setCallback(this);
            mFileVerifyTask.execute(10000);
        }
    }

    @Override
    public void onCheckResult(boolean result) {
        SuningLog.d(TAG, "checkResult() result " + result);
        if (result) {
            // Only a verified file is installed; a failed check shows an error toast and leaves
            // the file in place.
            installApk(activity);
        } else {
            SuningToast.showMessage(activity, R.string.act_update_download_error_apk);
        }
    }

    /**
     * Callback for the owner of this manager, separate from the task callbacks this class
     * implements; passing null is allowed.
     */
    public interface UpgradeCallback {
        /**
         * 应用升级更新的检测结果
         *
         * @param success 该值为true则成功获取到了更新信息
         */
        void onCheckResult(boolean success);

        /**
         * 应用更新下载的结果
         *
         * @param success 为true表示已是最新版本
         */
        void onDownloadResult(boolean success);
    }

}
