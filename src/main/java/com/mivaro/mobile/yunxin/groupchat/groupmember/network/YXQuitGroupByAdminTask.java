/*
 * Sends a request to the URL from YunxinChatConfig that removes a member from a group, and turns
 * the reply into a pass or fail result. Callers fill sessionId, groupId and groupMemberId through
 * setParams before the task runs, because getRequestBody reads those fields along with the app
 * code from YunXinConfig. onNetResponse unwraps a JSON string held under "body" and maps
 * returnCode "Y" to a successful CommonNetResult. Any other code becomes a failed result carrying
 * returnMsg. A missing reply or an unparsable body yields null after a failure statistic is
 * logged.
 */
package com.mivaro.mobile.yunxin.groupchat.groupmember.network;

import android.content.Context;
import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.common.config.YunxinChatConfig;
import com.mivaro.mobile.yunxin.common.network.http.result.CommonNetResult;
import com.mivaro.mobile.yunxin.common.utils.LogStatisticsUtils;
import com.mivaro.mobile.yunxin.depend.impl.YunXinConfig;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class YXQuitGroupByAdminTask extends SuningJsonTask{

    private static final String TAG="YXQuitGroupByAdminTask";
    /**
     * These request parameters stay null until setParams is called with three non-null values.
     */
    private String sessionId;
    private String groupId;
    private String groupMemberId;
    private Context context;

    public YXQuitGroupByAdminTask(Context context){
        this.context=context;
    }

    @Override
    public int getMethod() {
        return 1;
    }

    @Override
    public String getUrl() {
        String  url = YunxinChatConfig.getInstance(context).getQuitGroupByAdminUrl();
        return url;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> reqList = new ArrayList<>();
        // If setParams was never called, or returned early, these three pairs carry null values.
        reqList.add(new BasicNameValuePair("sessionId", sessionId));
        reqList.add(new BasicNameValuePair("groupId", groupId));
        reqList.add(new BasicNameValuePair("groupMemberId", groupMemberId));
        reqList.add(new BasicNameValuePair("sessionAppCode", YunXinConfig.getInstance().getAppCode()));
        return reqList;

    }

    @Override
    public SuningNetResult onNetResponse(JSONObject response) {
        SuningLog.i(TAG,"_fun#onNetResponse");
        // A null reply is logged to statistics under the same log code as a parse failure, and it
        // returns null rather than a failed result.
        if(response==null){
            LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context,"云信群聊群成员页面",
                    getUrl(),
                    LogStatisticsUtils.getLogCode("appgroupquitbyadmin","2102"),
                    "接口成功数据为空", getClass());
            SuningLog.w(TAG,"_fun#onNetResponse:response is null");
            return null;
        }
        try {
            // optString gives an empty string when "body" is absent, and the JSONObject
            // constructor rejects that, so this case ends in the catch block below.
            String jsonStr = response.optString("body");
            JSONObject jsonObject=new JSONObject(jsonStr);
            String code=jsonObject.optString("returnCode");
            // Only the exact code "Y" counts as success. A missing returnCode becomes "" and falls
            // to the failure branch, whose message may also be empty.
            if ("Y".equals(code)) {
                SuningLog.d(TAG,"_fun#onNetResponse:code = " + code);
                return new CommonNetResult<>(true,null);
            } else {
                SuningLog.d(TAG,"_fun#onNetResponse:code = " + code);
                String errorMsg=jsonObject.optString("returnMsg");
                return new CommonNetResult<>(false,errorMsg);
            }
        }catch (Exception e){
            LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context,"云信群聊群成员页面",
                    getUrl(),
                    LogStatisticsUtils.getLogCode("appgroupquitbyadmin","2102"),
                    "接口成功数据为空", getClass());
            SuningLog.w(TAG,"_fun#onNetResponse error: "+ e);
            return null;
        }
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        SuningLog.w(TAG,"_fun#onNetErrorResponse");
        // Transport errors produce null, the same as an empty or malformed reply.
        return null;
    }

    /**
     * set params
     *
     * @param sessionId sessionId
     * @param groupId group id
     * @param groupMemberId group member id
     */
    public void setParams(String sessionId, String groupId, String groupMemberId) {
        // If any argument is null, nothing is assigned and the earlier values stay. Empty strings
        // are kept as empty strings.
        if (sessionId == null || groupId == null || groupMemberId == null) {
            return;
        }

        this.sessionId = TextUtils.isEmpty(sessionId)? "": sessionId;
        this.groupId = TextUtils.isEmpty(groupId)? "": groupId;
        this.groupMemberId = TextUtils.isEmpty(groupMemberId)? "": groupMemberId;
    }
}
