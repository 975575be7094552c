/*
 * Looks up one contact by chat id and session id and maps the "body" object of the reply to a
 * ContactEntity tagged with app code "YWQ". setParams supplies chatId and sessionId,
 * getRequestBody sends them together with a fixed picSize, getUrl takes the endpoint from
 * YunxinChatConfig, and onNetResponse builds the entity. onNetResponse returns a CommonNetResult
 * flagged true when body exists and holds a non-empty custNum, and null otherwise; network errors
 * also give null.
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
import com.mivaro.mobile.yunxin.common.bean.ContactEntity;
import com.mivaro.mobile.yunxin.common.config.YunxinChatConfig;
import com.mivaro.mobile.yunxin.common.network.http.result.CommonNetResult;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class GetYWQContactInfoTask extends SuningJsonTask {
    /**
     * Shared hook for the PatchProxy.proxy calls below; a supported proxy result replaces the
     * method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = "GetYWQContactInfoTask";
    /**
     * 会话id
     */
    private String sessionId;
    /**
     * 查询的账号渠道标识
     */
    private String chatId = "";
    /**
     * 查询联系人头像时使用的尺寸
     */
    private String picSize = "4";
    private Context context;

    /**
     * chatId starts as "" and sessionId as null until setParams runs; picSize stays "4" because
     * nothing in this class assigns it again.
     */
    public GetYWQContactInfoTask(Context context) {
        this.context = context;
    }

    /**
     * The parameters come as chatId then sessionId and are stored as given, with no null or empty
     * check.
     */
    public void setParams(String chatId, String sessionId) {
        this.sessionId = sessionId;
        this.chatId = chatId;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40476, new Class[0], List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        List<NameValuePair> nameValuePairs = new ArrayList<>();
        // The key is spelled chatID with a capital D, unlike the field name, and picSize is sent
        // with every request.
        nameValuePairs.add(new BasicNameValuePair("chatID", chatId));
        nameValuePairs.add(new BasicNameValuePair("sessionId", sessionId));
        nameValuePairs.add(new BasicNameValuePair("picSize", picSize));
        return nameValuePairs;
    }

    @Override
    public int getMethod() {
        // Method selector handed to the SuningJsonTask base; this task always uses 0.
        return 0;
    }

    @Override
    public String getUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40477, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // The endpoint is read from YunxinChatConfig for this task's context each time it is asked
        // for.
        return YunxinChatConfig.getInstance(context).getChatTimelyYunXinGetYWQContactInfoUrl();
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject jsonObject) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{jsonObject}, this, changeQuickRedirect, false, 40478,
                new Class[]{JSONObject.class}, SuningNetResult.class);
        if (result.isSupported) {
            return (SuningNetResult) result.result;
        }
        SuningLog.i(TAG, "_fun#onNetResponse:jsonObject = " + jsonObject);
        if (jsonObject == null) {
            SuningLog.w(TAG, "_fun#onNetResponse:response is null");
            return null;
        }
        try {
            // Only a JSON object under body is read; a missing or non-object body skips straight
            // to the final null.
            JSONObject bodyJson = jsonObject.optJSONObject("body");
            if (bodyJson != null) {
                ContactEntity yunxinContactInfo = new ContactEntity();
                yunxinContactInfo.setContactId(bodyJson.optString("custNum"));
                // The encoded contact id is set to the same custNum value as the plain id.
                yunxinContactInfo.setEnContactId(yunxinContactInfo.getContactId());
                // An empty custNum, which includes an absent key because optString gives "", means
                // no usable contact, so null is returned.
                if (TextUtils.isEmpty(yunxinContactInfo.getContactId())) {
                    return null;
                }
                // Every contact built here gets the fixed app code "YWQ".
                yunxinContactInfo.setAppCode("YWQ");
                yunxinContactInfo.setPortraitUrl(bodyJson.optString("custIcon"));
                yunxinContactInfo.setPhoneNumber(bodyJson.optString("mobileNum"));
                // The nickname is taken from custId.
                yunxinContactInfo.setNickName(bodyJson.optString("custId"));
                // Sex is not read from the reply and is set to -1 for every contact.
                yunxinContactInfo.setSex(-1);
                SuningLog.i(TAG, "_fun#onNetResponse:contactInfo = " + yunxinContactInfo);
                return new CommonNetResult<ContactEntity>(true, yunxinContactInfo);
            }
        } catch (Exception e) {
            // Parse exceptions are logged with their text and end in the final null.
            SuningLog.e(TAG, "_fun#onNetResponse:json exception = " + e);
        }
        return null;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError suningNetError) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{suningNetError}, this, changeQuickRedirect, false, 40479,
                new Class[]{SuningNetError.class}, SuningNetResult.class);
        if (result.isSupported) {
            return (SuningNetResult) result.result;
        }
        // The error is only logged; null is returned, the same value as for an unusable reply.
        SuningLog.w(TAG, "_fun#onNetErrorResponse");
        return null;
    }

    @Override
    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40480, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Prints the three request fields; context is not included.
        return "GetYWQContactInfoTask{" +
                "sessionId='" + sessionId + '\'' +
                ", chatId='" + chatId + '\'' +
                ", picSize='" + picSize + '\'' +
                '}';
    }
}
