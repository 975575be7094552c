/*
 * Fetches a store guide's profile and converts it into a ContactEntity wrapped in a successful
 * CommonNetResult. setPamars supplies the guide and session ids. getRequestBody adds a fixed
 * picture size and the configured app code. onNetResponse accepts the reply only when its body
 * object has returnFlag "Y" and a non-empty guideId. Every other outcome, including a parse
 * exception or a network error, returns null.
 */
package com.mivaro.mobile.yunxin.common.network.task;

import android.content.Context;
import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.common.bean.ContactEntity;
import com.mivaro.mobile.yunxin.common.config.YunxinChatConfig;
import com.mivaro.mobile.yunxin.common.network.http.result.CommonNetResult;
import com.mivaro.mobile.yunxin.depend.impl.YunXinConfig;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 获取导购信息
 */

public class GetStoreContactInfoTask extends SuningJsonTask {

    private static final String TAG = "GetStoreContactInfoTask";

    private Context context;

    /**
     * No default, so sessionId stays null until setPamars is called, unlike guideId, which starts
     * as "".
     */
    private String sessionId;

    private String guideId = "";

    /**
     * Fixed at "4"; no method changes it.
     */
    private String picSize = "4";

    public GetStoreContactInfoTask(Context context) {
        this.context = context;
    }

    public void setPamars(String guideId, String sessionId) {

        this.sessionId = sessionId;

        this.guideId = guideId;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("guideId", guideId));
        params.add(new BasicNameValuePair("sessionId", sessionId));
        params.add(new BasicNameValuePair("picSize", picSize));
        // The app code is read from config each time the body is built, not at construction.
        params.add(new BasicNameValuePair("appCode", YunXinConfig.getInstance().getAppCode()));
        return params;
    }

    @Override
    public int getMethod() {
        // GET
        return 0;
    }

    @Override
    public String getUrl() {
        String url = YunxinChatConfig.getInstance(context).getChatTimelyYunXinGetStoreContactInfoUrl();
        return url;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject jsonObject) {
        SuningLog.i(TAG, "_fun#onNetResponse:jsonObject = " + jsonObject);
        if (null == jsonObject) {
            SuningLog.w(TAG, "_fun#onNetResponse:response is null");
            return null;
        }

        try {
            JSONObject jsonBody = jsonObject.optJSONObject("body");
            // Both conditions must hold. A missing body object or any returnFlag other than
            // exactly "Y" falls through to the final null.
            if (null != jsonBody && "Y".equals(jsonBody.optString("returnFlag"))) {
                ContactEntity userInfo = new ContactEntity();
                userInfo.setContactId(jsonBody.optString("guideId"));
                // The same guideId value serves as both the contact id and the en contact id.
                userInfo.setEnContactId(userInfo.getContactId());
                // An empty guideId rejects the reply even though returnFlag was "Y".
                if (TextUtils.isEmpty(userInfo.getContactId())) {
                    return null;
                }
                // A fixed app code is set here instead of the configured one sent in the request.
                userInfo.setAppCode("SNMD");

                String guideName = jsonBody.optString("guideName");

                String storeName = jsonBody.optString("storeName");

                // The nickname is storeName, a space, then guideName, with a missing part taken as
                // "". Example: "Store A" and "Guide B" give "Store A Guide B". A missing guideName
                // gives "Store A " with a trailing space.
                userInfo.setNickName(new StringBuffer(String.valueOf((TextUtils.isEmpty(storeName)) ? "" : storeName)).append(" ").append(String.valueOf((TextUtils.isEmpty(guideName)) ? "" : guideName)).toString());

                // Fields the reply does not carry are given fixed values: "" for text fields and
                // -1 for sex.
                userInfo.setPinyinName("");

                userInfo.setPhoneNumber("");

                userInfo.setPortraitUrl(jsonBody.optString("guidePhoto"));

                userInfo.setSignature("");

                userInfo.setIsAutoNick("");

                userInfo.setSex(-1);

                SuningLog.i(TAG, "_fun#onNetResponse:contactInfo = " + userInfo);

                return new CommonNetResult<ContactEntity>(true, userInfo);
            }
        } catch (Exception ex) {
            // The exception is logged and control falls through to return null.
            SuningLog.e(TAG, "_fun#onNetResponse:json exception = " + ex);
        }
        return null;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        // Network errors are only logged and produce no result object.
        SuningLog.w(TAG, "_fun#onNetErrorResponse");
        return null;
    }

    @Override
    public String toString() {
        return "GetStoreContactInfoTask{" +
                "sessionId='" + sessionId + '\'' +
                ", guideId='" + guideId + '\'' +
                ", picSize='" + picSize + '\'' +
                '}';
    }
}
