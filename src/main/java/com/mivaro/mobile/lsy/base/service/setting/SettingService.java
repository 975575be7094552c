/*
 * Loads the feature switch list at application start and gives access to a few stored settings.
 * onApplicationCreate sends a SwitchListRequest with id 1 and this object as its listener.
 * onResult saves a non-empty list through SwitchHelper; otherwise it sends the request again while
 * retryCount allows. The other methods read and write SuningSP preference keys directly: a cached
 * OUM list, the update-dialog flag, the app id and the debug mode. serve returns false for every
 * call.
 */
package com.mivaro.mobile.lsy.base.service.setting;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.database.SuningSP;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.lsy.base.bridge.ServiceModule;
import com.mivaro.mobile.lsy.base.bean.MSTOUMDetail;
import com.mivaro.mobile.lsy.base.service.setting.model.SwitchVoList;
import com.mivaro.mobile.lsy.base.service.setting.request.SwitchListRequest;
import com.mivaro.mobile.lsy.base.util.EmptyUtils;
import com.mivaro.mobile.service.ServiceCallback;
import com.mivaro.service.ebuy.SNApplication;

import java.util.List;

/**
 * 系统配置Service
 */

public class SettingService implements SuningNetTask.OnResultListener, ServiceModule {

    // ---------------数据-----------------
    private int retryCount = 0;

    // ---------------初始化Service-----------------

    @Override
    public void onApplicationCreate(SNApplication application) {
        requestSwitchList();
    }

    // ---------------功能开关相关-----------------

    /**
     * 请求开关列表
     */
    private void requestSwitchList() {
        // The count rises before sending, so the first request makes it 1; with the check in
        // onResult, failures give requests at counts 1, 2, 3 and 4, then stop because 4 is not at
        // most 3.
        retryCount += 1;
        SwitchListRequest switchListRequest = new SwitchListRequest();
        // Id 1 is what onResult's switch matches to route the answer back here.
        switchListRequest.setId(1);
        switchListRequest.setOnResultListener(this);
        switchListRequest.execute();
    }

    // ---------------提供数据-----------------

    @Override
    public void onApplicationExit(SNApplication application) {
    }

    @Override
    public boolean serve(Context context, String serverCode, Bundle param, ServiceCallback callback) {
        return false;
    }

    @Override
    public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
        if (task == null || result == null) {
            return;
        }
        switch (task.getId()) {
            case 1:
                boolean isSuccess = false;
                if (result.isSuccess() && result.getData() instanceof SwitchVoList) {
                    SwitchVoList responseBody = (SwitchVoList) result.getData();
                    // An empty or null list counts as a failure and triggers a retry, and the
                    // stored list stays unchanged.
                    if (EmptyUtils.isNotEmpty(responseBody.getData())) {
                        SwitchHelper.saveSwitchList(responseBody.getData());
                        // Reset on success so that a later call to requestSwitchList starts with
                        // the full retry budget again.
                        retryCount = 0;
                        isSuccess = true;
                    }
                }
                // Retries run from inside the result callback, so each new attempt starts only
                // after the previous one has answered.
                if (!isSuccess && retryCount <= 3) {
                    requestSwitchList();
                }
                break;
            default:
                break;
        }
    }

    @SuppressWarnings("unchecked")
    public static List<MSTOUMDetail> getOumData() {
        // The cast is unchecked: whatever object sits under OUM_DATA is returned as a list, and
        // its element types are not verified here.
        Object oumDataObject = SuningSP.getInstance().getPreferencesObj("OUM_DATA");
        return (List<MSTOUMDetail>) oumDataObject;
    }


    /**
     * 是否显示更新弹框
     */
    public boolean isShowUpdateDialog() {
        // Defaults to false when the flag was never stored.
        return SuningSP.getInstance().getPreferencesVal("is_show_update_dialog", false);
    }

    /**
     * 设置是否显示更新弹框
     */
    public void setShowUpdateDialog(boolean isShowUpdateDialog) {
        SuningSP.getInstance().putPreferencesVal("is_show_update_dialog", isShowUpdateDialog);
    }

    /**
     * 获取应用ID
     */
    public String getAppId() {
        // Falls back to "1" until a non-empty id has been saved.
        return SuningSP.getInstance().getPreferencesVal("appid", "1");
    }

    /**
     * 设置应用ID（为空时不保存）
     */
    public void setAppId(String appid) {
        if (!TextUtils.isEmpty(appid)) {
            SuningSP.getInstance().putPreferencesVal("appid", appid);
        }
    }

    /**
     * 调试模式
     *
     * @return 默认 1
     */
    public String getDebugMode() {
        return SuningSP.getInstance().getPreferencesVal("debug_mode", "1");
    }

    /**
     * 设置调试模式
     */
    public void setDebugMode(String mode) {
        // Unlike setAppId, the value is not checked, so a null or empty mode is written as given.
        SuningSP.getInstance().putPreferencesVal("debug_mode", mode);
    }
}
