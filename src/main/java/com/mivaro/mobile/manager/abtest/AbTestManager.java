/*
 * Handles experiment results delivered to a network-task listener, stores each experiment's mode
 * in a key-value store, and lets screens read values back. The listener routes the task with the
 * matching id to handleResult. For each entry, handleResult writes dstMode under its expId,
 * inverting the mode when force is "1". It also saves the raw array and the version field. A
 * failed request or null data instead removes the keys listed in the previously saved array. In
 * every case a sticky event with id 5 is posted afterwards. getAbTestValue reads a key built from
 * the name plus the app version name with its dots removed.
 */
package com.mivaro.mobile.manager.abtest;

import android.content.Context;
import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.database.SuningSP;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.util.ApkUtils;
import com.mivaro.service.ebuy.service.base.event.EventBusProvider;

import org.json.JSONArray;
import org.json.JSONException;

/**
 *ABTEST管理
 *
 */

public class AbTestManager {

    private static AbTestManager instance;
    private String version;

    private AbTestManager() {
    }

    public static AbTestManager getInstance() {
        if (instance == null) {
            instance = new AbTestManager();
        }
        return instance;
    }

    /** 请求回调 */
    private SuningNetTask.OnResultListener resultListener = new SuningNetTask.OnResultListener() {
        @Override
        public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
            // Only the task with this id is handled; results of any other task reaching this
            // listener are ignored.
            switch (task.getId()) {
                case 1091637549:
                    handleResult(result);
                    break;

                default:
                    break;
            }
        }
    };

    private void postResultEvent() {
        AbTestEvent event = new AbTestEvent(5);
        EventBusProvider.postSticky(event);
    }

    private void handleResult(SuningNetResult result) {
        // A failed request or null data removes the keys listed in the previously stored array
        // instead of writing new ones.
        if (result.isSuccess()) {
            JSONArray jsonArray = (JSONArray) result.getData();
            if (jsonArray != null) {
                int length = jsonArray.length();
                // An empty array writes nothing, leaving earlier stored values and the saved array
                // in place.
                if (length > 0) {
                    for (int i = 0; i < length; i++) {
                        String paramName = jsonArray.optJSONObject(i).optString("expId");
                        String paramValue = jsonArray.optJSONObject(i).optString("dstMode");
                        String force = jsonArray.optJSONObject(i).optString("force");
                        if (!TextUtils.isEmpty(paramValue)) {
                            // With force "1" the mode flips: "0" becomes "1", and any other value,
                            // such as "1" or "2", becomes "0".
                            if ("1".equals(force)) {//强制时0,1反转
                                if ("0".equals(paramValue)) {
                                    paramValue = "1";
                                } else {
                                    paramValue = "0";
                                }
                            }
                            SuningSP.getInstance().putPreferencesVal(paramName, paramValue);
                        } else {
                            // An empty dstMode still writes the key, as an empty string, so an
                            // earlier value for that expId does not survive.
                            SuningSP.getInstance().putPreferencesVal(paramName, "");
                        }
                        // The full array is saved so that clearAbTestCache can later find every
                        // expId to remove.
                        SuningSP.getInstance().putPreferencesVal("sp_abtestvalues", jsonArray.toString());
                        SuningSP.getInstance().putPreferencesVal("sp_abtestversion",version);
                    }
                }
            } else {
                clearAbTestCache();
            }
        } else {
            clearAbTestCache();
        }
        // Posted on success and failure alike, so a listener learns that handling finished, not
        // whether it succeeded.
        postResultEvent();
    }

    /**
     * Example: name "exp" with version name "9.2.1" reads key "exp921"; an empty version name adds
     * no suffix, and a null one appends "null" through string concatenation.
     */
    public String getAbTestValue(Context context, String paramName, String defaultValue) {
        String currentVersionName = ApkUtils.getCurrentVersionName(context);
        if (!TextUtils.isEmpty(currentVersionName)) {
            currentVersionName = currentVersionName.replace(".", "");
        }
        paramName = paramName + currentVersionName;
        return SuningSP.getInstance().getPreferencesVal(paramName, defaultValue);
    }

    /**
     * 清除缓存中的实验数据
     */
    public void clearAbTestCache() {
        String jsonArrayStr = SuningSP.getInstance().getPreferencesVal("sp_abtestvalues", "");
        // Nothing stored means nothing to remove; a stored string that is not a valid JSON array
        // is only logged, and no keys are removed.
        if (!TextUtils.isEmpty(jsonArrayStr)) {
            try {
                JSONArray jsonArray = new JSONArray(jsonArrayStr);
                for (int i = 0; i < jsonArray.length(); i++) {
                    String key = jsonArray.optJSONObject(i).optString("expId");
                    SuningSP.getInstance().removeSP(key);
                }
            } catch (JSONException e) {
                SuningLog.i(e.toString());
            }
        }
    }

}
