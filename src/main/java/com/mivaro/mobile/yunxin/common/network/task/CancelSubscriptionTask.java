/*
 * Builds and handles one request that cancels a user's subscription. setParams copies the
 * subscription code and category type from an entity, along with a user code. getRequestBody adds
 * the app code and turns these into four form pairs, which go to the unfollow URL from the chat
 * config. onNetResponse maps the reply's "code" into a success or failure result. Each method
 * first offers its body to the PatchProxy hook.
 */
package com.mivaro.mobile.yunxin.common.network.task;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.common.bean.SubscriptionEntity;
import com.mivaro.mobile.yunxin.common.config.YunxinChatConfig;
import com.mivaro.mobile.yunxin.common.network.http.result.CommonNetResult;
import com.mivaro.mobile.yunxin.depend.impl.YunXinConfig;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class CancelSubscriptionTask extends SuningJsonTask {
    /**
     * Static hook passed to every PatchProxy.proxy call below; when a patch handles a method,
     * isSupported is true and the patch's result replaces the normal body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = "CancelSubscriptionTask";
    private String appCode;
    private int categoryType;
    private String subscriptonCode;
    private String userCode;
    private Context context;

    public CancelSubscriptionTask(Context activity) {
        // The app code is read once here, so the request keeps the value YunXinConfig held when
        // the task was built.
        appCode = YunXinConfig.getInstance().getAppCode();
        context = activity;
    }

    /**
     * Must be called before the task runs, because getRequestBody reads the fields it sets. A null
     * entity only sets userCode, leaving subscriptonCode null and categoryType at 0 for the
     * request body.
     */
    public void setParams(SubscriptionEntity subscriptionEntity,String userCode) {
        if (PatchProxy.proxy(new Object[]{subscriptionEntity,userCode},this,changeQuickRedirect,false,40343,new Class[]{SubscriptionEntity.class,String.class},Void.TYPE).isSupported){
            return;
        }
        this.userCode = userCode;
        if (subscriptionEntity != null) {
            subscriptonCode = subscriptionEntity.getSubscriptionCode();
            categoryType = subscriptionEntity.getCategoryType();
        }
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        PatchProxyResult patch = PatchProxy.proxy(new Object[0],this, changeQuickRedirect,false,40344,new Class[0],List.class);
        List<NameValuePair> params;
        if(patch.isSupported){
            return (List<NameValuePair>) patch.result;
        }
        else {
            // Pairs are added in the order categoryCode, categoryType, appCode, userCode;
            // categoryType goes out as decimal text, so 3 becomes "3".
            params = new ArrayList<NameValuePair>();
            // 订阅标识
            params.add(new BasicNameValuePair("categoryCode", subscriptonCode));
            // 订阅类型
            params.add(new BasicNameValuePair("categoryType", String.valueOf(categoryType)));
            // app标识
            params.add(new BasicNameValuePair("appCode", appCode));
            // 用户Id
            params.add(new BasicNameValuePair("userCode", userCode));
        }
        return params;
    }

    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public String getUrl() {
        PatchProxyResult patch = PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,40345,new Class[0],String.class);
        if (patch.isSupported){
            return (String)patch.result;
        }else{
            // Uses the Context given to the constructor to look up the config instance that
            // supplies the unfollow URL.
            return YunxinChatConfig.getInstance(context).getChatTimelyYunXinUnFollowSubscriptionUrl();
        }
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject response) {
        PatchProxyResult patch = PatchProxy.proxy(new Object[]{response},this,changeQuickRedirect,false,40346,new Class[]{JSONObject.class},SuningNetResult.class);
        if(patch.isSupported){
            return (SuningNetResult)patch.result;
        }else{
            SuningLog.i(TAG, "_fun#onNetResponse:jsonObject = " + response);

            SuningNetResult result = null;
            // A null response returns null rather than a failure result, the same outcome as
            // onNetErrorResponse.
            if (null == response) {
                SuningLog.w(TAG, "_fun#onNetResponse:response is null");
            } else {
                try {
                    // optString yields an empty string when "code" is absent, so such a reply
                    // becomes a failure result carrying an empty code.
                    String code = response.optString("code");
                    // Only the exact string "1000" counts as success; for example {"code":"1001"}
                    // produces CommonNetResult(false, "1001"), so the caller can see which code
                    // came back.
                    if ("1000".equals(code)) {
                        result = new CommonNetResult<String>(true, code);
                    } else {
                        result = new CommonNetResult<String>(false, code);
                    }
                } catch (Exception e) {
                    result = null;
                    SuningLog.e(TAG, "_fun#onNetResponse:json exception = " + e);
                }
            }
            return result;
        }
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        PatchProxyResult patch = PatchProxy.proxy(new Object[]{error},this,changeQuickRedirect,false,40347,new Class[]{SuningNetError.class},SuningNetResult.class);
        if(patch.isSupported){
            return (SuningNetResult)patch.result;
        }else{
            SuningLog.w(TAG, "_fun#onNetErrorResponse");
            // Network errors produce no result object, only a warning log.
            return null;
        }
    }

    @Override
    public String toString() {
        PatchProxyResult patch = PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,40348,new Class[0],String.class);
        if(patch.isSupported){
            return (String)patch.result;
        }else{
            // Lists the request fields for logging, showing the subscription code under its
            // request key name categoryCode.
            return "CancelSubscriptionTask{" + "categoryCode='" + subscriptonCode + "'" + "categoryType='" + categoryType + '\'' + ", appCode='" + appCode + '\'' + ", userCode='" + userCode + '\'' + '}';
        }
    }
}
