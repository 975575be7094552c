/*
 * Looks up suggestion entries for a typed word. setParams stores the word, and getRequestBody
 * sends it as the single "inputWord" pair to the smart-association URL. The reply is read in two
 * layers: the outer "msg" must equal "success", ignoring case. The "template" field is itself a
 * JSON string, and its "returnCode" must be "0000" for the "content" array to be returned in a
 * successful BasicNetResult.
 */
package com.mivaro.mobile.yunxin.common.network.task;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.common.config.YunxinChatConfig;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class SmartAssociationTask extends SuningJsonTask {

    public static ChangeQuickRedirect changeQuickRedirect;
    private static String TAG = "PushSwitchTask";
    private Context context;
    private String key;

    public SmartAssociationTask(Context context) {
        this.context = context;
    }

    /**
     * This method does not go through PatchProxy; it must be called before the request is built,
     * or key is still null when getRequestBody adds it.
     */
    public void setParams(String key) {
        this.key = key;
    }


    @Override
    public int getMethod() {
        // Method code 0, unlike the other tasks here, which return 1.
        return 0;
    }

    @Override
    public String getUrl() {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40599,
                new Class[0], String.class);
        if (patchResult.isSupported) {
            return (String) patchResult.result;
        }
        return YunxinChatConfig.getInstance(context).getSmartAssociationQueryUrl();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40600,
                new Class[0], List.class);
        if (patchResult.isSupported) {
            return (List) patchResult.result;
        }
        List<NameValuePair> mList = new ArrayList<>();
        mList.add(new BasicNameValuePair("inputWord", key));
        return mList;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject jsonObject) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{jsonObject}, this, changeQuickRedirect, false,
                40601, new Class[]{JSONObject.class}, SuningNetResult.class);
        if (patchResult.isSupported) {
            return (SuningNetResult) patchResult.result;
        }
        try {
            String result = jsonObject.optString("msg");
            if ("success".equalsIgnoreCase(result)) {
                String templateContent = jsonObject.optString("template");
                // Parsing the template throws a JSONException when it is empty or not JSON; the
                // catch only logs it, so the method returns null instead of a failed result.
                JSONObject jsonObject1 = new JSONObject(templateContent);
                String returnCode = jsonObject1.optString("returnCode");
                if ("0000".equals(returnCode)) {
                    // If the inner object has no "content" array, optJSONArray gives null, and
                    // that null is passed as the result data.
                    return new BasicNetResult(true, jsonObject1.optJSONArray("content"));
                } else {
                    return new BasicNetResult(false);
                }
            } else {
                return new BasicNetResult(false);
            }
        } catch (Exception e) {
            SuningLog.w(TAG, "_fun#onNetResponse error: " + e);
        }
        return null;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError suningNetError) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{suningNetError}, this, changeQuickRedirect,
                false, 40602, new Class[]{SuningNetError.class}, SuningNetResult.class);
        if (patchResult.isSupported) {
            return (SuningNetResult) patchResult.result;
        }
        // Transport errors return a failed result, so callers see false here rather than null.
        return new BasicNetResult(false);
    }
}
