/*
 * Looks up one contact by search key and session id and returns it as a ContactEntity wrapped in a
 * CommonNetResult. Callers set the key, key type and session with setPamars before the task runs.
 * getRequestBody then sends them as form pairs with a fixed picture-size index. onNetResponse maps
 * the body fields onto the entity and hands any returnFlag other than "Y" to doSessionAuth.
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
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.common.bean.ContactEntity;
import com.mivaro.mobile.yunxin.common.config.YunxinChatConfig;
import com.mivaro.mobile.yunxin.common.network.http.result.CommonNetResult;
import com.mivaro.mobile.yunxin.common.utils.common.PinYinUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class GetInfoByParTask extends FormJsonBaseTask {
    private final static String TAG = "GetInfoByParTask";
    /**
     * Each patchable method starts with a PatchProxy.proxy call using this redirect; when the
     * returned result reports isSupported, that result is returned instead of running the body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private String sessionId;
    private String searchKey;
    private String keyType;
    private String picSize;

    private Context context;

    /**
     * Defaults are an empty key, key type "2" and picture-size index "4"; sessionId stays null
     * until setPamars is called.
     */
    public GetInfoByParTask(Context context) {
        searchKey = "";
        keyType = "2";
        picSize = "4";
        this.context = context;
    }

    /**
     * Replaces all three values at once, so passing null for any of them overwrites its default;
     * picSize cannot be changed here.
     */
    public void setPamars(String searchKey, String keyType, String sessionId) {
        this.sessionId = sessionId;
        this.searchKey = searchKey;
        this.keyType = keyType;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> ret;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40442, new Class[0], List.class);
        if (proxyResult.isSupported) {
            ret = (List) proxyResult.result;
        } else {
            ret = new ArrayList();
            // The search key is sent under the parameter name "secrKey".
            ret.add(new BasicNameValuePair("secrKey", this.searchKey));
            ret.add(new BasicNameValuePair("keyType", this.keyType));
            ret.add(new BasicNameValuePair("sessionId", this.sessionId));
            ret.add(new BasicNameValuePair("picSizeIndex", this.picSize));
        }
        return ret;
    }

    public int getMethod() {
        // Method code 0, used with the name-value pair body built above, as in the channel
        // navigation task.
        return 0;
    }

    public String getUrl() {
        String url;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40443, new Class[0], String.class);
        if (proxyResult.isSupported) {
            url = (String) proxyResult.result;
        } else {
            url = YunxinChatConfig.getInstance(context).getChatTimelyYunXinGetInfoByParUrl();
        }
        return url;
    }

    public SuningNetResult onNetResponse(JSONObject jsonObject) {
        SuningNetResult result;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{jsonObject}, this, changeQuickRedirect, false, 40444, new Class[]{JSONObject.class}, SuningNetResult.class);
        if (proxyResult.isSupported) {
            result = (SuningNetResult) proxyResult.result;
        } else {
            SuningLog.i(TAG, "_fun#onNetResponse:jsonObject = " + jsonObject);
            if (jsonObject == null) {
                SuningLog.w(TAG, "_fun#onNetResponse:response is null");
                return null;
            }

            try {
                String resultCode = jsonObject.optString("returnFlag");
                SuningLog.w(TAG, "_fun#onNetResponse:resultCode=" + resultCode);
                // Only returnFlag "Y" yields a contact; a missing flag reads as "" and goes to
                // doSessionAuth like any other value.
                if ("Y".equals(resultCode)) {
                    JSONObject bodyJsonObject = jsonObject.optJSONObject("body");
                    SuningLog.w(TAG, "_fun#onNetResponse:bodyJsonObject=" + bodyJsonObject);
                    if (bodyJsonObject == null) {
                        SuningLog.w(TAG, "_fun#onNetResponse:response body is null");
                        return null;
                    }
                    ContactEntity contactInfo = new ContactEntity();
                    contactInfo.setContactId(bodyJsonObject.optString("custNum"));
                    // custId supplies the nickname, and the pinyin name is derived from that same
                    // value.
                    String nickName = bodyJsonObject.optString("custId");
                    contactInfo.setNickName(nickName);
                    contactInfo.setPinyinName(PinYinUtils.getPingYin(nickName));
                    contactInfo.setPhoneNumber(bodyJsonObject.optString("mobileNum"));
                    contactInfo.setPortraitUrl(bodyJsonObject.optString("custIcon"));
                    SuningLog.i(TAG, "_fun#onNetResponse:contactInfo = " + contactInfo);
                    // Fields missing from body become empty strings through optString instead of
                    // failing.
                    return new CommonNetResult(true, contactInfo);
                } else {
                    doSessionAuth(TAG, context, resultCode);
                    return null;
                }
            } catch (Exception e) {
                // Any exception, including one from the pinyin conversion, is logged and becomes a
                // null result.
                SuningLog.e(TAG, "_fun#onNetResponse:json exception = " + e);
                return null;
            }
        }
        return result;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        SuningNetResult ret;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 40445, new Class[]{SuningNetError.class}, SuningNetResult.class);
        if (proxyResult.isSupported) {
            ret = (SuningNetResult) proxyResult.result;
        } else {
            SuningLog.w(TAG, "_fun#onNetErrorResponse");
            ret = null;
        }
        return ret;
    }

    public String toString() {
        String ret;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40446, new Class[0], String.class);
        if (proxyResult.isSupported) {
            ret = (String) proxyResult.result;
        } else {
            // The labels mirror the request parameter names, so searchKey is printed as secrKey.
            ret = "GetInfoByParTask{sessionId='" + this.sessionId + '\'' + ", secrKey='" + this.searchKey + '\'' + ", keyType='" + this.keyType + '\'' + ", picSizeIndex='" + this.picSize + '\'' + '}';
        }
        return ret;
    }

}
