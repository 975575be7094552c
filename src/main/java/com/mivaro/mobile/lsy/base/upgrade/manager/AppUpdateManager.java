/*
 * Checks a server for a newer app package, then either offers a full APK upgrade or fetches a
 * hot-fix patch. checkUpdate records the mode and sends a request with id 1, and onResult routes
 * the parsed AppUpdateInfo to handleUpdateInfo for APK upgrades or to downloadHotfix for patches.
 * For an APK, the dialog's confirm button stores the URL and expected signature in fields and
 * starts a download; the chain then continues through onDownloadResult, verifyDownloadedFile and
 * onCheckResult, which installs the file. The manager itself listens to the request, the APK
 * download and the verification, and all APK steps share the path from getApkFile. Outcomes go to
 * the optional UpdateCallback.
 */
package com.mivaro.mobile.lsy.base.upgrade.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.meituan.robust.PatchExecutor;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.ebuy.snsdk.util.SuningToast;
import com.mivaro.mobile.lsy.base.R;
import com.mivaro.mobile.lsy.base.app.context.AppContext;
import com.mivaro.mobile.lsy.base.data.config.AppConfig;
import com.mivaro.mobile.lsy.base.data.config.AppConfigQuery;
import com.mivaro.mobile.lsy.base.upgrade.download.ClientPackRequest;
import com.mivaro.mobile.lsy.base.upgrade.download.DownloadTask;
import com.mivaro.mobile.lsy.base.upgrade.download.DownloadWithDialogTask;
import com.mivaro.mobile.lsy.base.upgrade.download.FileVerifyTask;
import com.mivaro.mobile.lsy.base.upgrade.listener.CheckListener;
import com.mivaro.mobile.lsy.base.upgrade.listener.DownloadCallback;
import com.mivaro.mobile.lsy.base.upgrade.model.AppUpdateInfo;
import com.mivaro.mobile.lsy.base.upgrade.patch.PatchApplyListener;
import com.mivaro.mobile.lsy.base.upgrade.patch.PatchLoader;
import com.mivaro.mobile.lsy.base.upgrade.util.ApkUtils;
import com.mivaro.mobile.lsy.base.upgrade.dialog.UpdateDialog;
import com.mivaro.mobile.lsy.base.util.CollectionUtils;
import com.mivaro.mobile.lsy.base.util.IntentUtils;
import com.mivaro.mobile.lsy.base.util.PatchPathUtil;
import com.mivaro.mobile.lsy.base.util.PathUtils;
import com.mivaro.mobile.lsy.base.util.ToastUtil2;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class AppUpdateManager implements SuningNetTask.OnResultListener, CheckListener, DownloadCallback {

    private static String TAG = AppUpdateManager.class.getSimpleName();
    /**
     * Index 0 means no update is needed; 1 and 2 both show the dialog, and only 2 offers a cancel
     * button; any other value matches neither branch.
     */
    private static final String[] switchTypes = {"0", "1", "2"}; // 开关类型

    private Activity activity;
    /**
     * When false, a check that finds no newer version also shows a toast; the constructor always
     * overrides this default.
     */
    private boolean forceUpdate = true;

    /**
     * Written only when the user confirms the dialog, then read by startDownload2 and
     * verifyDownloadedFile, so these two fields hold the most recently confirmed offer.
     */
    private String downloadUrl;
    private String expectedSign;

    /**
     * Set on each checkUpdate call; calling requestUpdateInfo directly reuses whichever mode was
     * last set.
     */
    private boolean hotfixMode = false;
    /**
     * May be null; the notify helpers skip it in that case, and the dialog receives it as is.
     */
    private UpdateCallback callback;

    public AppUpdateManager(Activity activity, boolean forceUpdate, UpdateCallback callback) {
        this.activity = activity;
        this.forceUpdate = forceUpdate;
        this.callback = callback;
    }

    /**
     * 处理线上最新APP信息
     */
    private void handleUpdateInfo(AppUpdateInfo appUpdateInfo) {
        SuningLog.e(TAG, " " + appUpdateInfo);
        // A missing body, an empty full-package address or a code other than "1" each report a
        // failed check and a not-latest version.
        if (appUpdateInfo == null || appUpdateInfo.getData() == null) {
            notifyCheckFinished(false);
            notifyLatestVersion(false);
            return;
        }

        String downloadUrl = appUpdateInfo.getData().getResourceaddrall();
        if (TextUtils.isEmpty(downloadUrl) || !"1".equals(appUpdateInfo.getCode())) {
            notifyCheckFinished(false);
            notifyLatestVersion(false);
            return;
        }

        String switchType = appUpdateInfo.getData().getSwitchtype();
        String updateDescription = appUpdateInfo.getData().getRemark();
        String hope_sign = appUpdateInfo.getData().getSign();
        String latestVersion = appUpdateInfo.getData().getPackversion();
        if (switchTypes[0].equals(switchType)) {// 开关类型为0时已是最新版，跳过更新
            if (!forceUpdate) {
                ToastUtil2.show(activity, R.string.lsy_base_act_update_aleady_newest);
            }
            notifyLatestVersion(true);
        } else if (switchTypes[1].equals(switchType) || switchTypes[2].equals(switchType)) {
            //显示对话框
            showUpdateDialog(downloadUrl, updateDescription, switchType, hope_sign, latestVersion);
        }

        // Reached for every switch type, unknown ones included, so success is reported even when
        // no dialog appears; for types 1 and 2 it fires before the user answers the dialog.
        notifyCheckFinished(true);
    }

    private void notifyCheckFinished(boolean success) {
        if (callback != null) {
            callback.onCheckFinished(success);
        }
    }

    private void notifyLatestVersion(boolean isLatest) {
        if (callback != null) {
            callback.onLatestVersion(isLatest);
        }
    }

    private void showUpdateDialog(final String url,
                                  final String updateDescription,
                                  final String switchType,
                                  final String sign,
                                  final String latestVersion) {
        // Type "1" keeps the cancel button hidden and "2" shows it.
        boolean showCancel = false;
        if (switchTypes[1].equals(switchType)) {
            showCancel = false;
        } else if (switchTypes[2].equals(switchType)) {
            showCancel = true;
        }

        final UpdateDialog dialog = new UpdateDialog(this.activity);
        dialog.showUpdate(showCancel, latestVersion, updateDescription, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without an active network the dialog stays open, so the user can tap again.
                if (!isNetworkAvailable()) {
                    SuningToast.showMessage(activity, R.string.network_withoutnet);
                    return;
                }
                //下载
                saveDownloadInfo(url, sign);
                // The fields are written first because the download and the later verification
                // read them instead of taking parameters.
                startDownload2();
                dialog.dismiss();
            }
        }, callback);
    }

    private void saveDownloadInfo(String url, String sign) {
        downloadUrl = url;
        expectedSign = sign;
    }

    public void checkUpdate(boolean hotfix) {
        hotfixMode = hotfix;
        requestUpdateInfo();
    }

    public void requestUpdateInfo() {
        // Sends the installed version code and name, the configured channel and the patch version
        // currently stored; id 1 is what onResult checks to recognise this response.
        ClientPackRequest request = new ClientPackRequest();
        request.setChannelParams(ApkUtils.getVersionCode(activity),
                ApkUtils.getVersionName(activity),
                AppContext.getInstance().getConfig().getChannelInfo().getChannel(),
                PatchPathUtil.getPatchVersion(activity, PathUtils.getPatchDir(activity)));
        request.setId(1);
        request.setOnResultListener(this);
        request.execute();
    }

    @Override
    public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
        // Results that arrive after the activity has started finishing are dropped without calling
        // the callback.
        if (task == null
                || result == null
                || activity.isFinishing()) {
            return;
        }

        if (1 == task.getId()) {
            if (result.isSuccess()) {
                AppUpdateInfo appUpdateInfo = (AppUpdateInfo) result.getData();
                // In hotfix mode the callback only receives onLatestVersion(false);
                // onCheckFinished is not called on this path.
                if (hotfixMode) {
                    downloadHotfix(appUpdateInfo);
                    notifyLatestVersion(false);
                } else {
                    handleUpdateInfo(appUpdateInfo);
                }
            } else {
                notifyCheckFinished(false);
                notifyLatestVersion(false);
            }
        }
    }

    /**
     * 下载补丁包
     */
    private void downloadHotfix(AppUpdateInfo appUpdateInfo) {
        // Missing hotfix data or an empty address returns without any callback.
        if (appUpdateInfo == null
                || appUpdateInfo.getData() == null
                || appUpdateInfo.getData().getHotfixData() == null
                || !CollectionUtils.isNotEmpty(appUpdateInfo.getData().getHotfixData().getFileaddr())) {
            return;
        }

        // Runs on the patch directory before the download writes its file there.
        PatchPathUtil.checkPatchDir(PathUtils.getPatchDir(activity));

        // The same address serves as the download URL and, through getPatchFile, as the source of
        // the local file name.
        DownloadTask downloadTask = new DownloadTask(activity,
                getPatchFile(appUpdateInfo.getData().getHotfixData().getFileaddr()),
                appUpdateInfo.getData().getHotfixData().getFileaddr());
        downloadTask.setListener(new DownloadCallback() {
            @Override
            public void onDownloadResult(boolean result) {
                // The check runs whatever result is reported: it reads the patch version back from
                // the patch directory and starts the PatchExecutor only when that integer is above
                // the installed version code. For example, version code 120 with patch version
                // "121" starts it, while "120" or a non-numeric value does nothing.
                try {
                    int downloadPatch = Integer.parseInt(PatchPathUtil.getPatchVersion(activity, PathUtils.getPatchDir(activity)));
                    if (ApkUtils.getVersionCode(activity) < downloadPatch) {
                        PatchExecutor patchExecutor = new PatchExecutor(activity, new PatchLoader(), new PatchApplyListener());
                        patchExecutor.start();
                    }
                } catch (Exception e) {
                    // 补丁版本无效时不加载补丁
                }
            }
        });
        downloadTask.execute();
    }

    private File getPatchFile(String patchUrl) {
        // The path is built by plain concatenation, so the file lands inside the patch directory
        // only if that directory string ends with a separator.
        return new File(PathUtils.getPatchDir(activity) + "patch_" + PatchPathUtil.getPatchName(activity, patchUrl) + ".jar");
    }

    private File getApkFile() {
        // Download, verification and installation each call this, so all of them resolve the same
        // file as long as the configured APK name stays the same between steps.
        return new File(PathUtils.getApkDir(this.activity) + new AppConfigQuery(AppConfig.CONFIG_KEY).query().getApkName());
    }

    private void installApk(Context context) {
        File file = getApkFile();
        execCommand(new String[]{});
        // Hands the file to the system with a VIEW intent and the APK MIME type; IntentUtils
        // attaches the file as the intent data.
        Intent localIntent = new Intent("android.intent.action.VIEW");
        IntentUtils.setDataAndType(context, localIntent, "application/vnd.android.package-archive", file);
        context.startActivity(localIntent);
    }

    /**
     * Runs the command, reads the whole error stream first and then the whole standard output,
     * joins them with one newline, and returns that text; any exception is logged and yields an
     * empty string.
     */
    private static String execCommand(String[] command) {
        String output = "";
        ProcessBuilder processBuilder = new ProcessBuilder(command);
        Process process = null;
        InputStream error = null;
        InputStream is = null;
        try {
            ByteArrayOutputStream bytearrayoutputstream = new ByteArrayOutputStream();
            process = processBuilder.start();
            error = process.getErrorStream();
            int i;
            while ((i = error.read()) != -1) {
                bytearrayoutputstream.write(i);
            }
            bytearrayoutputstream.write('\n');
            is = process.getInputStream();
            while ((i = is.read()) != -1) {
                bytearrayoutputstream.write(i);
            }
            byte[] temp = bytearrayoutputstream.toByteArray();
            // Bytes are decoded with the platform default charset.
            String result = new String(temp);
            output = result;
        } catch (IOException e) {
            SuningLog.d(TAG, e.toString());
        } catch (Exception e) {
            SuningLog.d(TAG, e.toString());
        } finally {
            // Streams are closed and the process destroyed even when starting or reading failed.
            try {
                if (error != null)
                    error.close();
                if (is != null)
                    is.close();
            } catch (IOException e) {
                SuningLog.d(TAG, e.toString());
            }
            if (process != null)
                process.destroy();
        }
        SuningLog.d(TAG, output);
        return output;
    }

    /**
     * 是否有可用网络
     */
    public boolean isNetworkAvailable() {
        // Counts any active network as available; its connected state is not checked.
        if (getNetworkInfo(this.activity) != null)
            return true;
        else
            return false;
    }

    public NetworkInfo getNetworkInfo(Context argContext) {
        NetworkInfo networkInfo = null;
        if (argContext != null) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) argContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (mConnectivityManager != null) {
                networkInfo = mConnectivityManager.getActiveNetworkInfo();
            }
        }
        return networkInfo;
    }

    private void startDownload2() {
        SuningLog.d(TAG, "startDownload() mDownLoadUrl " + downloadUrl);
        // The task writes to the same path that getApkFile returns, and this manager receives the
        // outcome in onDownloadResult.
        DownloadWithDialogTask downloadWithDialogTask = new DownloadWithDialogTask(activity, getApkFile(), downloadUrl);
        downloadWithDialogTask.setListener(this);
        downloadWithDialogTask.execute();
    }

    @Override
    public void onDownloadResult(boolean result) {
        SuningLog.d(TAG, "downloadResult() result " + result);
        // A successful download moves on to verification; a failure shows a toast and dispatches
        // page code "1074" with an empty bundle.
        if (result) {
            verifyDownloadedFile();
        } else {
            ToastUtil2.show(activity, R.string.lsy_base_download_fail);
            Bundle param = new Bundle();
            AppContext.getInstance().getPageRouter().dispatch(activity, "1074", param);
        }
    }

    private void verifyDownloadedFile() {
        File file = getApkFile();
        // getApkFile never returns null, so this guard always passes.
        if (file != null) {
            SuningLog.d(TAG, "startCheckFile() mHopeSign " + expectedSign + " file: " + file.getPath());
            //校验文件
            FileVerifyTask checkTask = new FileVerifyTask(activity, file, expectedSign);
            checkTask.setListener(this);
            checkTask.execute(10000);
        }
    }

    @Override
    public void onCheckResult(boolean result) {
        SuningLog.d(TAG, "checkResult() result " + result);
        // Only a passed check reaches installApk; a failed one shows an error toast and leaves the
        // downloaded file where it is.
        if (result) {
            installApk(activity);
        } else {
            SuningToast.showMessage(activity, R.string.lsy_base_act_update_download_error_apk);
        }
    }

    /**
     * A single check can trigger both methods, in an order that depends on the path: a failure
     * calls onCheckFinished(false) and then onLatestVersion(false), while switch type 0 calls
     * onLatestVersion(true) and then onCheckFinished(true).
     */
    public static interface UpdateCallback {

        void onCheckFinished(boolean success);

        void onLatestVersion(boolean isLatest);
    }
}
