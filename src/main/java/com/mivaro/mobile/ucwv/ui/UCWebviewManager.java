/*
 * Starts the UC web view core once with a chain of setup options. It logs the time elapsed at each
 * setup event, and records the core type actually in use when setup succeeds. The type argument
 * picks whether the system web view is allowed ("0") and whether to schedule a kernel download
 * ("1"). Proxy and dispatcher settings are applied right after the setup task starts, without
 * waiting for it to finish. The download is allowed only if the network type, read once when init
 * runs, is wifi.
 */
package com.mivaro.mobile.ucwv.ui;

import android.content.Context;
import android.webkit.ValueCallback;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.service.ebuy.config.SuningUrl;
import com.mivaro.service.ebuy.utils.NetUtils;
import com.uc.webview.export.WebView;
import com.uc.webview.export.extension.UCCore;
import com.uc.webview.export.extension.UCSettings;
import com.uc.webview.export.utility.SetupTask;
import com.uc.webview.export.utility.download.UpdateTask;

import java.util.concurrent.Callable;

public class UCWebviewManager {

    /**
     * Stays 2 until the "success" event overwrites it with the core type reported by WebView, so
     * readers before that see 2.
     */
    public static int coreType = 2;
    
	public static void init(final Context context,final String proviededKey,final String type) {
	    SuningLog.e("~~~~~~~~~~~~~~~~~", " openUC " + type);
        UCCore.setPrintLog(SuningLog.logEnabled);
        // Each event log shows milliseconds since this moment. For example, a "load" event 350 ms
        // later logs "用时:350".
        final long begin = System.currentTimeMillis();
        // The application context is passed, so the setup does not hold on to an activity.
        SetupTask task = UCCore.setup("CONTEXT", context.getApplicationContext())
                .setup("MULTI_CORE_TYPE", true)
	            .setup("setup_priority", -20)
	            .setup("loadPolicy", "SPECIFIED_ONLY")
	            .setup("AC",true)
	            .setup("VIDEO_AC", true)
                .setup("VERIFY_POLICY", 1073741839)
	            .setup("provided_keys", new String[]{ proviededKey })
	            .setup("init_setup_thread", true)
				.setup("SYSTEM_WEBVIEW","0".equals(type));

		try {
			// If the update root cannot be resolved, the error is logged and setup continues
			// without "dexFilePath".
			task.setup("dexFilePath", UpdateTask.getUpdateRoot(context.getApplicationContext()).getAbsolutePath());
		}catch (Exception e){
			SuningLog.e("UCWebviewManager", e);
		}



        // Every listener is attached before start(), so no event is missed.
        task
                .onEvent("setup", new ValueCallback<SetupTask>() {
                    public void onReceiveValue(SetupTask value) {
                        SuningLog.d("UCCore.init", "UCCore setup U3 dex files finished," + "用时:" + (System.currentTimeMillis() - begin));
                    }
                })
                .onEvent("load", new ValueCallback<SetupTask>() {
                    public void onReceiveValue(SetupTask value) {
                        SuningLog.d("UCCore.init", "UCCore load U3 so files finished," + "用时:" + (System.currentTimeMillis() - begin));
                    }
                })
                .onEvent("init", new ValueCallback<SetupTask>() {
                    public void onReceiveValue(SetupTask value) {
                        SuningLog.d("UCCore.init", "UCCore init UCMobilewebkit finished," + "用时:" + (System.currentTimeMillis() - begin));
                    }
                })
                .onEvent("switch", new ValueCallback<SetupTask>() {
                    public void onReceiveValue(SetupTask value) {
                        SuningLog.d("UCCore.init", "UCCore switch to CoreType=U3 finished," + "用时:" + (System.currentTimeMillis() - begin));
                    }
                })
                .onEvent("pause", new ValueCallback<SetupTask>() {
                    public void onReceiveValue(SetupTask value) {
                        SuningLog.i("UCCore.init", "UCCore pause finished," + "用时:" + (System.currentTimeMillis() - begin));
                    }
                })
                .onEvent("resume", new ValueCallback<SetupTask>() {
                    public void onReceiveValue(SetupTask value) {
                        SuningLog.i("UCCore.init", "UCCore resume finished," + "用时:" + (System.currentTimeMillis() - begin));
                    }
                })
                .onEvent("success", new ValueCallback<SetupTask>() {
                    public void onReceiveValue(SetupTask value) {
                        // The only place coreType changes after class load.
                        coreType = WebView.getCoreType();
                        SuningLog.e("UCCore==type::" + coreType);
                    }
                })
                .onEvent("exception", new ValueCallback<SetupTask>() {
                    public void onReceiveValue(SetupTask value) {
                        // Logs an empty message when the task carries no exception.
                        SuningLog.e("UCCore.init", "UCCore exception: " + (value.getException() != null ? value.getException().getMessage() : ""));
                    }
                })
                .start();

        // These two global settings are set every time init runs, whatever the setup outcome.
        UCSettings.setGlobalEnableUCProxy(false);
        UCSettings.setEnableDispatcher(false);

        // Only type "1" schedules a kernel update. Other types skip the download.
        if ("1".equals(type)) {
            String url;
            // Case-insensitive: "PRD" or "prd" selects the production package. Any other
            // environment gets the test package.
            if ("prd".equalsIgnoreCase(SuningUrl.ENVIRONMENT)) {

                url = "https://cdn.shop.example/apppack/libkernelu4_zip_uc_20170927141405.zip";
            }else {
                url = "https://pre.shop-test.example/vfast/vfast_app/libkernelu4_zip_uc_20170927140723.zip";
            }
            try {
                // Read once here and captured, so a later switch to or from wifi is not seen when
                // the callable runs.
                final String netType = NetUtils.getNetType(context);
                UCCore.update(context.getApplicationContext(), url, new Callable<Boolean>() {
                    @Override
                    public Boolean call() throws Exception {
                        // Returns true only for "wifi" in any letter case, which allows the update
                        // to download.
                        return "wifi".equalsIgnoreCase(netType);
                    }
                });
            }catch (Exception e){
                // A failure to schedule the update is logged and does not affect the setup already
                // started.
                SuningLog.e("UCWebviewManager init", e);
            }
        }
	}

}
