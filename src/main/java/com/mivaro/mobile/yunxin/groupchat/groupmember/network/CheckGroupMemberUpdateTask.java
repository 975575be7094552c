/*
 * Asks the server for a group member's current user name, avatar and group nickname. setParams
 * must be called before the task runs, because getRequestBody reads the three fields it sets. The
 * session id and the session app code are read from shared singletons at the moment the request is
 * built. onNetResponse parses the response's "body" string as a JSON object of its own and turns
 * it into a CommonNetResult whose data is a three-element String array. A null return signals "no
 * usable result" to CheckGroupMemberUpdateProcessor.
 */
package com.mivaro.mobile.yunxin.groupchat.groupmember.network;

import android.content.Context;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.common.config.YunxinChatConfig;
import com.mivaro.mobile.yunxin.common.network.http.result.CommonNetResult;
import com.mivaro.mobile.yunxin.common.service.im.manager.ConnectionManager;
import com.mivaro.mobile.yunxin.common.utils.LogStatisticsUtils;
import com.mivaro.mobile.yunxin.depend.impl.YunXinConfig;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Description: 检查群成员信息是否更新
 */
public class CheckGroupMemberUpdateTask extends SuningJsonTask {
    private static final String TAG = "CheckGroupMemberUpdateT";

    private Context context;

    private String groupId;

    private String userId;

    private String appCode;

    public CheckGroupMemberUpdateTask(Context context) {
        this.context = context;
    }

    @Override
    public int getMethod() {
        return 1;
    }

    @Override
    public String getUrl() {
        return YunxinChatConfig.getInstance(context).getcheckGroupMemberUpdateUrl();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> request = new ArrayList<>();

        request.add(new BasicNameValuePair("sessionId", ConnectionManager.getInstance().getSessionId()));
        request.add(new BasicNameValuePair("groupId", groupId));
        request.add(new BasicNameValuePair("userId", userId));
        request.add(new BasicNameValuePair("appCode", appCode));
        // appCode is the one the caller passed for the member, while sessionAppCode comes from the
        // global config, so the two can differ.
        request.add(new BasicNameValuePair("sessionAppCode", YunXinConfig.getInstance().getAppCode()));

        return request;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject result) {
        SuningLog.i(TAG, "_fun#onNetResponse:" + result);
        // A null response logs a failure statistic and returns null, which the processor only
        // logs.
        if (result == null) {

            LogStatisticsUtils.getInstance(context)
                    .doLogStatisticsFail(context,
                            "云信群聊群成员页面",
                            getUrl(),
                            LogStatisticsUtils.getLogCode("appgroupforbiddenmember", "2102"),
                            "接口成功数据为空",
                            getClass());
            SuningLog.w(TAG, "_fun#onNetResponse:response is null");
            return null;
        }
        try {
            // The body is a JSON string nested inside the response. If "body" is missing,
            // optString gives "", new JSONObject("") throws, and control goes to the catch block.
            String body = result.optString("body");
            JSONObject jsonObject = new JSONObject(body);
            String returnCode = jsonObject.optString("returnCode");
            SuningLog.i(TAG, "_fun#onNetResponse:code = " + returnCode);
            // Only "Y" counts as success. Any other code, including a missing one (read as ""),
            // gives an unsuccessful result with null data.
            if ("Y".equals(returnCode)) {
                // optString yields "" for missing fields, so the array can hold empty strings,
                // which the activity skips.
                String userName = jsonObject.optString("userName");
                String userImage = jsonObject.optString("userImage");
                String nickName = jsonObject.optString("nickName");

                // The order userName, userImage, nickName matches indexes 0, 1 and 2 as read by
                // YXGroupMemberInfoActivity.
                String[] gourpInfo = new String[]{userName,userImage,nickName};

                return new CommonNetResult<>(true, gourpInfo);
            } else {
                return new CommonNetResult<>(false, null);
            }
        } catch (Exception e) {
            // A parse error is logged with the same failure statistic as an empty response, then
            // falls through to return null.
            LogStatisticsUtils.getInstance(context)
                    .doLogStatisticsFail(context,
                            "云信群聊群成员页面",
                            getUrl(),
                            LogStatisticsUtils.getLogCode("appgroupforbiddenmember", "2102"),
                            "接口成功数据为空",
                            getClass());
            SuningLog.w(TAG, "_fun#onNetResponse error: " + e);
        }
        return null;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        SuningLog.w(TAG, "_fun#onNetErrorResponse");
        return null;
    }

    public void setParams(String groupId, String userId,String appCode) {
        this.groupId = groupId;
        this.userId = userId;
        this.appCode = appCode;
    }
}
