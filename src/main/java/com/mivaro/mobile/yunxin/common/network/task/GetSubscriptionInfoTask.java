/*
 * Fetches the details of one subscription category for a user and turns the JSON reply into a
 * SubscriptionEntity that carries a parent ConversationEntity. The caller builds the task with a
 * Context and calls setParams. The overridden getMethod, getUrl and getRequestBody describe the
 * request to the SuningJsonTask base, and onNetResponse or onNetErrorResponse turn what comes back
 * into a result. A reply gives one of three results: a CommonNetResult flagged true holding the
 * entity, one flagged false with null data when the code is not "1000", or plain null when the
 * reply is missing, incomplete or cannot be parsed.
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
import com.mivaro.mobile.yunxin.common.bean.ConversationEntity;
import com.mivaro.mobile.yunxin.common.bean.SubscriptionEntity;
import com.mivaro.mobile.yunxin.common.config.YunxinChatConfig;
import com.mivaro.mobile.yunxin.common.network.http.result.CommonNetResult;
import com.mivaro.mobile.yunxin.common.utils.biz.PushUtils;
import com.mivaro.mobile.yunxin.common.utils.common.DataUtils;
import com.mivaro.mobile.yunxin.depend.impl.YunXinConfig;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class GetSubscriptionInfoTask extends SuningJsonTask {
    /**
     * Shared hook handed to every PatchProxy.proxy call in this class; when a proxy call reports
     * isSupported, its result is returned and the method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = "GetSubscriptionInfoTask";
    /**
     * 订阅号分类code
     */
    private String subscriptionCode;
    /***
     * 分类标识
     */
    private int categoryType;
    /**
     * 应用码
     */
    private String appCode = YunXinConfig.getInstance().getAppCode();
    /**
     * 用户编码
     */
    private String userCode = "";
    private Context context;

    /**
     * Field initializers run at construction, so appCode is read from YunXinConfig once, when the
     * task is built, and userCode starts as "" until setParams replaces it.
     */
    public GetSubscriptionInfoTask(Context context) {
        this.context = context;
    }

    /**
     * Call this before the request body is built; otherwise subscriptionCode stays null and
     * categoryType stays 0. The values are stored as given, with no null check.
     */
    public void setParams(String userCode, String subscriptionCode, int categoryType) {
        this.userCode = userCode;
        this.subscriptionCode = subscriptionCode;
        this.categoryType = categoryType;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40471, new Class[0], List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        // Four parameters are sent. categoryType goes out as its decimal text, so 2 becomes "2",
        // and subscriptionCode is sent under the key categoryCode.
        List<NameValuePair> nameValuePairs = new ArrayList<>();
        nameValuePairs.add(new BasicNameValuePair("userCode", userCode));
        nameValuePairs.add(new BasicNameValuePair("appCode", appCode));
        nameValuePairs.add(new BasicNameValuePair("categoryType", String.valueOf(categoryType)));
        nameValuePairs.add(new BasicNameValuePair("categoryCode", subscriptionCode));
        return nameValuePairs;
    }

    @Override
    public int getMethod() {
        // Method selector handed to the SuningJsonTask base; this task always uses 0.
        return 0;
    }

    @Override
    public String getUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40472, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // The endpoint is read from YunxinChatConfig for this task's context each time it is asked
        // for, so it follows that configuration at call time.
        return YunxinChatConfig.getInstance(context).getChatTimelyYunXinQuerySubscriptionInfoUrl();
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject jsonObject) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{jsonObject}, this, changeQuickRedirect, false, 40473,
                new Class[]{JSONObject.class}, SuningNetResult.class);
        if (result.isSupported) {
            return (SuningNetResult) result.result;
        }
        SuningLog.i(TAG, "_fun#onNetResponse:jsonObject = " + jsonObject);
        // A missing reply is logged and gives null rather than a false-flagged result.
        if (jsonObject == null) {
            SuningLog.w(TAG, "_fun#onNetResponse:response is null");
            return null;
        }
        try {
            // optString yields "" when code is absent, so such a reply takes the false-result
            // branch below rather than the exception path.
            String bodyCode = jsonObject.optString("code");
            if ("1000".equals(bodyCode)) {
                JSONObject bodyJsonObject = jsonObject.optJSONObject("data");
                // A "1000" reply without a data object also gives null, not a false-flagged
                // result.
                if (bodyJsonObject == null) {
                    SuningLog.w(TAG, "_fun#onNetResponse:response body is null");
                    return null;
                }
                SubscriptionEntity subscriptionEntity = new SubscriptionEntity();
                subscriptionEntity.setSubscriptionName(bodyJsonObject.optString("name"));
                subscriptionEntity.setSubscriptionDesc(bodyJsonObject.optString("categoryDesc"));
                subscriptionEntity.setSubscriptionLogo(bodyJsonObject.optString("headImage"));
                // optInt gives 0 for an absent key and optString gives "", so a reply without
                // isRecommend, for example, leaves subscriptionState at 0.
                subscriptionEntity.setSubscriptionState(bodyJsonObject.optInt("isRecommend"));
                subscriptionEntity.setUnReadShowType(bodyJsonObject.optInt("msgIdentification"));
                // The update time is stamped locally with DataUtils.getDateMillis() while parsing,
                // not taken from the reply.
                subscriptionEntity.setLastUpdateTime(DataUtils.getDateMillis());
                subscriptionEntity.setSubscriptionCode(bodyJsonObject.optString("categoryCode"));
                subscriptionEntity.setSubscriptionType(bodyJsonObject.optInt("categoryFrom"));
                subscriptionEntity.setSubscriptionTypeName(bodyJsonObject.optString("fromName"));
                subscriptionEntity.setCategoryType(bodyJsonObject.optInt("categoryType"));
                subscriptionEntity.setWelcomes(bodyJsonObject.optString("welcomes"));
                subscriptionEntity.setCategoryId(bodyJsonObject.optString("id"));
                // The delete state is not read from the reply and is set to 0 on every parsed
                // entity.
                subscriptionEntity.setDeleteState(0);
                subscriptionEntity.setShopCode(bodyJsonObject.optString("sourceCategoryCode"));
                subscriptionEntity.setSubscriptionTag(bodyJsonObject.optString("tag"));
                //组装parent会话
                JSONObject parentObj = bodyJsonObject.optJSONObject("parent");
                // Without a parent object the whole reply is dropped and null is returned, even
                // though the subscription fields above are already filled.
                if (parentObj == null) {
                    SuningLog.w(TAG, "_fun#onNetResponse:response parent is null");
                    return null;
                }
                ConversationEntity parentEntity = new ConversationEntity();
                parentEntity.setCategoryType(parentObj.optInt("categoryType"));
                // The channel id is built from the parent's categoryCode through
                // PushUtils.prefixSubscriptionChannelId rather than stored raw.
                parentEntity.setChannelId(PushUtils.prefixSubscriptionChannelId(parentObj.optString("categoryCode")));
                parentEntity.setContactName(parentObj.optString("name"));
                parentEntity.setContactUrl(parentObj.optString("headImage"));
                parentEntity.setContactType(String.valueOf(3));
                parentEntity.setConversationType(3);
                parentEntity.setLeaf(parentObj.optInt("isLeafNode"));
                parentEntity.setShowDescription(parentObj.optString("categoryDesc"));
                // The parent's welcome message is copied from the subscription's welcomes field,
                // not read from the parent object.
                parentEntity.setWelcomeMsg(subscriptionEntity.getWelcomes());
                parentEntity.setShowNum(1);
                parentEntity.setShowUp(parentObj.optInt("showSpan"));
                parentEntity.setCategoryId(parentObj.optString("id"));
                subscriptionEntity.setParent(parentEntity);
                return new CommonNetResult<SubscriptionEntity>(true, subscriptionEntity);
            }
            // Reached for any code other than "1000": a result flagged false with no data, which
            // callers can tell apart from the null returns.
            return new CommonNetResult<SubscriptionEntity>(false, null);
        } catch (Exception e) {
            // Any exception while building the entities is logged and control falls through to the
            // final null.
            SuningLog.e(TAG, "_fun#onNetResponse:json exception = " + e);
        }
        return null;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError suningNetError) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{suningNetError}, this, changeQuickRedirect, false, 40474,
                new Class[]{SuningNetError.class}, SuningNetResult.class);
        if (result.isSupported) {
            return (SuningNetResult) result.result;
        }
        // The error is only logged and null is returned, the same value as for an unusable reply,
        // so the error detail does not reach the result.
        SuningLog.w(TAG, "_fun#onNetErrorResponse");
        return null;
    }

    @Override
    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40475, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Prints subscriptionCode under the label categoryCode, the key it is sent with; context
        // is not included.
        return "GetSubscriptionInfoTask{" +
                "categoryType=" + categoryType +
                ", appCode='" + appCode + '\'' +
                ", userCode='" + userCode + '\'' +
                ", categoryCode='" + subscriptionCode + '\'' +
                '}';
    }
}
