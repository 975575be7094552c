/*
 * Runs startup work as an IntentService. onStart creates the cache directory and, on a new thread,
 * initializes Odin and copies the stored odin id into a public cookie when one exists.
 * onHandleIntent runs on the service's worker thread. It fills the copywriting (oum) list in
 * UserService2 from the bundled asset oum.txt, but only when no list is held yet. Then it requests
 * the list from the network, so the local copy is in place before any response replaces it.
 */
package com.mivaro.mobile.psc.base.splash.service;

import android.app.IntentService;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.net.SuningCaller;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.lsy.base.bean.MSTOUMData;
import com.mivaro.mobile.lsy.base.bean.MSTOUMResp;
import com.mivaro.mobile.lsy.base.service.user.UserService2;
import com.mivaro.mobile.lsy.base.bridge.BridgeHub;
import com.mivaro.mobile.psc.SuningApplication;
import com.mivaro.mobile.psc.base.home.request.CopywritingRequest;
import com.mivaro.mobile.psc.base.splash.odin.OdinUtils;
import com.mivaro.mobile.psc.common.utils.FilesUtils;
import com.mivaro.mobile.psc.common.utils.GeneralUtils;
import com.mivaro.mobile.psc.common.utils.GsonHelper;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

public class InitialService extends IntentService {
    public static String locationTag = "location";

    public InitialService() {
        super("InitialService");
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
        SuningLog.i(this, "start Service");
        SuningApplication application = SuningApplication.getInstance();
        FilesUtils.createCacheDir();
        // Odin setup runs on its own thread so that onStart, which runs on the main thread, does
        // not wait for it.
        new Thread(new Runnable() {
            @Override
            public void run() {
                OdinUtils.initOdin();
                //从本地获取odinId 添加到cookie中
                String odin = PreferenceManager.getDefaultSharedPreferences(InitialService.this).getString("com.mivaro.odin", "");
                if (!TextUtils.isEmpty(odin)) {
                    SuningCaller.getInstance().addPublicCookie("_device_session_id", odin);
                }
            }
        }).start();
        // This check runs after the Odin thread has started, so being offline only skips the log
        // line below.
        if (!application.getNetConnectService().isNetworkAvailable()) {
            SuningLog.d(this, " current network available is false, return");
            return;
        }
        SuningLog.i("Robin","----onStart---IniitialService---");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SuningLog.i(this, "destory Service");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        BridgeHub.getInstance().getServiceBridge().getUserService();

        //检查oum数据是否为空，为空使用本地数据
        if (GeneralUtils.isNullOrZeroSize(UserService2.getOumDataList())) {
            // Any failure reading or parsing the asset is caught and printed, which leaves the
            // list empty until the network request fills it.
            try {
                String jsonStr = readStream(getAssets().open("oum.txt"));
                MSTOUMResp oumData = GsonHelper.toTypeFromString(jsonStr, MSTOUMResp.class);
                if (null != oumData && null != oumData.getData()){
                    MSTOUMData data = oumData.getData();
                    // Only a non-empty list replaces the held data.
                    if (GeneralUtils.isNotNullOrZeroSize(data.getCopywritingVOs())) {
                        BridgeHub.getInstance().getServiceBridge().getUserService();
                        UserService2.setOumData(data.getCopywritingVOs());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        loadOumConfig();
    }

    /**
     * Reads the whole stream line by line with the platform default charset and appends a newline
     * after every line, so two lines a and b come back as a, newline, b, newline. Closing the
     * reader in finally also closes the given stream.
     */
    private String readStream(InputStream is) throws Exception {
        InputStreamReader in = new InputStreamReader(is);
        BufferedReader reader = new BufferedReader(in);
        try {
            StringBuffer buffer = new StringBuffer("");
            String line;
            while ((line = reader.readLine()) != null) {
                buffer.append(line);
                buffer.append("\n");
            }
            return buffer.toString();
        } finally {
            reader.close();
        }
    }

    private void loadOumConfig() {
        CopywritingRequest copywritingRequest = new CopywritingRequest();
        copywritingRequest.setOnResultListener(new SuningNetTask.OnResultListener() {
            @Override
            public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
                // The version number is stored whenever the response carries data, even when its
                // list is empty, while the list itself is only replaced when it is non-empty. A
                // failed result leaves both untouched.
                if (result.isSuccess() && result.getData() != null) {
                    MSTOUMResp oumData = (MSTOUMResp) result.getData();
                    if (oumData != null && oumData.getData() != null) {
                        MSTOUMData data = oumData.getData();
                        BridgeHub.getInstance().getServiceBridge().getUserService();
                        UserService2.setOumVersionNo(data.getVersionNo());
                        if (GeneralUtils.isNotNullOrZeroSize(data.getCopywritingVOs())) {
                            BridgeHub.getInstance().getServiceBridge().getUserService();
                            UserService2.setOumData(data.getCopywritingVOs());
                        }
                    }
                }
            }
        });
        copywritingRequest.execute();
    }

}
