/*
 * Asks the server whether the socket connection should be downgraded and stores the answer as a
 * start and end time in preferences. The request carries only the appCode. An unpatched
 * onNetResponse first records the request time, then saves a valid window, clears both stored
 * times, or leaves them as they were. It returns null on every unpatched path, so callers learn
 * the outcome only through YunxinPreferenceUtil.
 */
package com.mivaro.mobile.yunxin.common.network.task;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.common.config.YunxinChatConfig;
import com.mivaro.mobile.yunxin.common.utils.YunxinPreferenceUtil;
import com.mivaro.mobile.yunxin.common.utils.common.DataUtils;
import com.mivaro.mobile.yunxin.depend.impl.YunXinConfig;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/*
请求内容key-value	请求内容说明	是否必须
appCode	调用方appCode	是
回报内容
{
body: {
code: "1 降级,0不降级",
contime: "开始时间|结束时间" (yyyy-MM-dd HH:mm:ss)
}
}
 */
public class SocketDowngradeTask extends SuningJsonTask {
    private static final String TAG = "SocketDowngradeTask";
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;

    public SocketDowngradeTask(Context context) {
        this.context = context;
    }

    @Override
    public int getMethod() {
        return 1;
    }

    @Override
    public String getUrl() {

        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40603,
                new Class[0], String.class);
        if (patchResult.isSupported) {
            return (String) patchResult.result;
        }
        return YunxinChatConfig.getInstance(context).getChatTimelyYunXinDowngradeUrl();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40604,
                new Class[0], List.class);
        if (patchResult.isSupported) {
            return (List) patchResult.result;
        }
        List<NameValuePair> mList = new ArrayList<>();
        // appCode is read from YunXinConfig on each call rather than stored on the task.
        mList.add(new BasicNameValuePair("appCode", YunXinConfig.getInstance().getAppCode()));
        return mList;
    }


    @Override
    public SuningNetResult onNetResponse(JSONObject jsonObject) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{jsonObject}, this, changeQuickRedirect, false,
                40605, new Class[]{JSONObject.class}, SuningNetResult.class);
        if (patchResult.isSupported) {
            return (SuningNetResult) patchResult.result;
        }
        /**
         * 接口成功返回，更新上次接口请求时间
         */
        SuningLog.w(TAG, "_fun#onNetResponse:jsonObject " + jsonObject);
        // The time is saved before the null check, so even an empty reply counts as a completed
        // request.
        YunxinPreferenceUtil.saveDowngradeLastTime(context);
        if (null == jsonObject) {
            return null;
        }
        try {
            JSONObject bodyJson = jsonObject.optJSONObject("body");
            // A missing body returns without clearing and leaves any stored window in place; a
            // missing code, by contrast, takes the clearing branch below.
            if (bodyJson == null) {
                return null;
            }
            /**
             * 0不降级，1 降级
             */
            String code = bodyJson.optString("code");
            if ("1".equals(code)) {
                String timeStr = bodyJson.optString("contime");
                if (TextUtils.isEmpty(timeStr)) {
                    /**
                     * 服务端降级时间为空时清除降级时间
                     */
                    clearDowngradeTime();
                    return null;
                }
                // For contime "A|B", index is 1, the start is "A" and the end is "B"; a leading
                // "|" gives index 0 and no bar gives -1, and both clear the window.
                int index = timeStr.indexOf("|");
                if (index > 0) {
                    String startTimeStr = timeStr.substring(0, index);
                    // Only the first bar splits the string; any later bar stays inside the end
                    // string.
                    String endTimeStr = timeStr.substring(index + 1, timeStr.length());
                    SuningLog.w(TAG, "_fun#onNetResponse:startTime " + startTimeStr + ",end time = " + endTimeStr);
                    if (!TextUtils.isEmpty(startTimeStr) && !TextUtils.isEmpty(endTimeStr)) {
                        /**
                         * 格式为 yyyy-MM-dd HH:mm:ss
                         */
                        long startTime = DataUtils.getDate(startTimeStr, "yyyy-MM-dd HH:mm:ss");
                        long endTime = DataUtils.getDate(endTimeStr, "yyyy-MM-dd HH:mm:ss");
                        // Both times must be positive and the end strictly later; equal times or a
                        // reversed range clear the stored window instead of saving it.
                        if (startTime > 0 && endTime > 0 && endTime > startTime) {
                            YunxinPreferenceUtil.saveDowngradeStartTime(context, startTime);
                            YunxinPreferenceUtil.saveDowngradeEndTime(context, endTime);
                        } else {
                            clearDowngradeTime();
                        }
                    } else {
                        clearDowngradeTime();
                    }
                } else {
                    clearDowngradeTime();
                }
            } else {
                /**
                 * 清除降级时间
                 */
                clearDowngradeTime();
            }
        } catch (Exception e) {
            // Any exception, including one from date parsing, clears both stored times.
            clearDowngradeTime();
        }
        return null;
    }

    /**
     * Resets both stored times to 0; it runs on each branch that does not save a window, except a
     * null reply or a missing body.
     */
    private void clearDowngradeTime() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40606, new Class[0],
                void.class).isSupported) {
            return;
        }
        YunxinPreferenceUtil.saveDowngradeStartTime(context, 0);
        YunxinPreferenceUtil.saveDowngradeEndTime(context, 0);
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError suningNetError) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{suningNetError}, this, changeQuickRedirect,
                false, 40607, new Class[]{SuningNetError.class}, SuningNetResult.class);
        if (patchResult.isSupported) {
            return (SuningNetResult) patchResult.result;
        }
        SuningLog.w(TAG, "_fun#onNetErrorResponse");
        // Transport errors neither update the last request time nor touch the stored window.
        return null;
    }
}
