/*
 * Posts customer, conversation, product and client details to the quit-line-up URL from
 * YunxinChatConfig. setParams copies values from a YXUserInfo, a ConversationEntity and a
 * ProductsInfoEntity into string fields, replacing null or empty values with empty strings.
 * getRequestBody later sends those fields, plus fixed values, as name-value pairs. The reply's ret
 * field decides the outcome: "1" gives a successful CommonNetResult, and any other value gives a
 * failed one carrying that value. A null reply or a network error gives null.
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
import com.mivaro.mobile.yunxin.common.bean.ConversationEntity;
import com.mivaro.mobile.yunxin.common.bean.ProductsInfoEntity;
import com.mivaro.mobile.yunxin.common.bean.YXUserInfo;
import com.mivaro.mobile.yunxin.common.config.YunxinChatConfig;
import com.mivaro.mobile.yunxin.common.network.http.result.CommonNetResult;
import com.mivaro.mobile.yunxin.ui.utils.ChatUtils;
import com.mivaro.mobile.yunxin.common.utils.common.PinYinUtils;
import com.mivaro.mobile.yunxin.depend.impl.YunXinConfig;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * <p>
 * Description : 用户退出排队
 * </p>
 */
public class QuitLineUpTask extends SuningJsonTask {

    private static final String TAG = "QuitLineUpTask";
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Fields start as non-null strings, mostly empty, so the body carries every key even for parts
     * that setParams skips because their source object is null.
     */
    private String channelId = "";
    private String companyId = "";
    private String custNo = "";
    /**
     * No method here assigns code, so it is sent as "2".
     */
    private String code = "2";
    private String ip = "";
    private String nick = "";
    private String name = "";
    private String account = "";
    private String level = "";
    private String contact = "";
    private String pn = "";
    private String pno = "";
    private String orderList = "";
    private String orderId = "";
    /**
     * Default source label. setParams overwrites it with its accessSource argument
     * unconditionally, so a null argument replaces this default with null.
     */
    private String accessSource = "移动端_Android";
    private String b2cGroupId = "";
    private String cityCode = "";
    private String accessUrl = "";
    private String custTags = "";
    /**
     * Used for the URL lookup and for reading the local IP address in setParams.
     */
    private Context context;

    public QuitLineUpTask(Context context) {
        this.context = context;
    }

    @Override
    public int getMethod() {
        return 1;
    }

    @Override
    public String getUrl() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40567,
                new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        return YunxinChatConfig.
                getInstance(context).getChatTimelyYunXinQuitLineUpUrl();
    }


    @Override
    public List<NameValuePair> getRequestBody() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40568,
                new Class[0], List.class);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }
        // The key order is fixed and values are read from the fields at call time, so setParams
        // must run first for user data to be sent.
        List<NameValuePair> nameValuePairs = new ArrayList<>();
        nameValuePairs.add(new BasicNameValuePair("companyId", companyId));
        nameValuePairs.add(new BasicNameValuePair("channelId", channelId));
        nameValuePairs.add(new BasicNameValuePair("custNo", custNo));
        nameValuePairs.add(new BasicNameValuePair("code", code));
        nameValuePairs.add(new BasicNameValuePair("nick", nick));
        nameValuePairs.add(new BasicNameValuePair("contact", contact));
        nameValuePairs.add(new BasicNameValuePair("level", level));
        nameValuePairs.add(new BasicNameValuePair("account", account));
        nameValuePairs.add(new BasicNameValuePair("name", name));
        nameValuePairs.add(new BasicNameValuePair("ip", ip));
        nameValuePairs.add(new BasicNameValuePair("pn", pn));
        nameValuePairs.add(new BasicNameValuePair("pno", pno));
        // The same order value goes out under two keys, "or" and "r", because setParams copies
        // orderId into orderList.
        nameValuePairs.add(new BasicNameValuePair("or", orderId));
        nameValuePairs.add(new BasicNameValuePair("r", orderList));

        nameValuePairs.add(new BasicNameValuePair("accessSource", accessSource));
        nameValuePairs.add(new BasicNameValuePair("b2cGroupId", b2cGroupId));
        nameValuePairs.add(new BasicNameValuePair("cityCode", cityCode));
        nameValuePairs.add(new BasicNameValuePair("accessUrl", accessUrl));
        nameValuePairs.add(new BasicNameValuePair("custTags", custTags));
        // chatFrom is a constant. appCode is read from YunXinConfig each time the body is built
        // rather than stored by setParams.
        nameValuePairs.add(new BasicNameValuePair("chatFrom", "2"));
        nameValuePairs.add(new BasicNameValuePair("appCode", YunXinConfig.getInstance().getAppCode()));
        return nameValuePairs;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject jsonObject) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{jsonObject}, this, changeQuickRedirect, false, 40569,
                new Class[]{JSONObject.class}, SuningNetResult.class);
        if (proxyResult.isSupported) {
            return (SuningNetResult) proxyResult.result;
        }
        SuningLog.w(TAG, "_fun#onNetResponse jsonObject = " + jsonObject);
        CommonNetResult netResult = null;
        if (jsonObject != null) {
            try {
                // optString returns an empty string when ret is absent, which counts as failure
                // below.
                String ret = jsonObject.optString("ret");
                // Only the exact string "1" counts as success. For example, ret "0" or "" gives a
                // failed result whose payload is that same string.
                if ("1".equals(ret)) {
                    netResult = new CommonNetResult(true, ret);
                } else {
                    SuningLog.w(TAG, "_fun#onNetResponse:ret = " + ret);
                    netResult = new CommonNetResult(false, ret);
                }
            } catch (Exception e) {
                SuningLog.e(TAG, "_fun#onNetResponse:json exception = " + e);
            }
        } else {
            // A null reply returns null, which differs from the failed result built above.
            SuningLog.w(TAG, "_fun#onNetResponse:response is null");
        }
        return netResult;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 40570,
                new Class[]{SuningNetError.class}, SuningNetResult.class);
        if (proxyResult.isSupported) {
            return (SuningNetResult) proxyResult.result;
        }
        // A transport failure yields null, while a ret other than "1" yields a failed
        // CommonNetResult.
        SuningLog.w(TAG, "_fun#onNetErrorResponse");
        return null;
    }

    /**
     * 设置参数
     *
     * @param userInfo
     * @param conversationEntity
     */
    public void setParams(YXUserInfo userInfo, ConversationEntity conversationEntity, ProductsInfoEntity entity, String accessSource, String cityCode) {
        // Any of the three objects may be null. A null one leaves its fields at their current
        // values, and the other fields are still filled.
        if (PatchProxy.proxy(new Object[]{userInfo, conversationEntity, entity, accessSource, cityCode}, this, changeQuickRedirect, false, 40571,
                new Class[]{YXUserInfo.class, ConversationEntity.class, ProductsInfoEntity.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // channelId and companyId come only from the conversation.
        if (conversationEntity != null) {
            this.channelId = TextUtils.isEmpty(conversationEntity.getChannelId()) ? "" : conversationEntity.getChannelId();
            this.companyId = TextUtils.isEmpty(conversationEntity.getCompanyID()) ? "" : conversationEntity.getCompanyID();
        }
        if (userInfo != null) {
            this.custNo = TextUtils.isEmpty(userInfo.custNum) ? "" : userInfo.custNum;

            String temps = "";
            // The nickname prefers yxNickName and falls back to nickName. For example, if
            // yxNickName is empty and nickName is "abc", nick becomes "abc"; if both are empty,
            // nick is "".
            temps = TextUtils.isEmpty(userInfo.yxNickName) ? "" : userInfo.yxNickName;
            if (TextUtils.isEmpty(temps)) {
                temps = TextUtils.isEmpty(userInfo.nickName) ? "" : userInfo.nickName;
            }
            this.nick = temps;

            this.account = TextUtils.isEmpty(userInfo.logonId) ? "" : userInfo.logonId;
            this.contact = TextUtils.isEmpty(userInfo.mobileNum) ? "" : userInfo.mobileNum;
            this.name = TextUtils.isEmpty(userInfo.userName) ? "" : userInfo.userName;
            this.level = TextUtils.isEmpty(userInfo.custLevelNum) ? "" : userInfo.custLevelNum;
        }
        // ip is empty when there is no context. Otherwise it is read through
        // ChatUtils.getLocalIpAddress here, so it holds the address seen when setParams runs, not
        // when the request is sent.
        this.ip = (context == null) ? "" : ChatUtils.getLocalIpAddress(context);
        if (entity != null) {
            this.pn = TextUtils.isEmpty(entity.getGoodsName()) ? "" : entity.getGoodsName();
            this.pno = TextUtils.isEmpty(entity.getPno()) ? "" : entity.getPno();
            this.orderId = TextUtils.isEmpty(entity.getOr()) ? "" : entity.getOr();
            // orderList mirrors orderId, and both are sent.
            this.orderList = this.orderId;
            this.b2cGroupId = TextUtils.isEmpty(entity.getB2cGroupId()) ? "" : entity.getB2cGroupId();
            this.accessUrl = TextUtils.isEmpty(entity.getGoodsUrl()) ? "" : entity.getGoodsUrl();
            String temp = TextUtils.isEmpty(entity.getCityName()) ? "" : entity.getCityName();
            // custTags is derived from the product's city name through
            // PinYinUtils.getFirstUpperCasePinYin. It stays empty when the city name is null or
            // empty.
            this.custTags = TextUtils.isEmpty(temp) ? "" : PinYinUtils.getFirstUpperCasePinYin(temp);
        }
        // These two are stored as passed, without the empty-string substitution used above.
        this.accessSource = accessSource;
        this.cityCode = cityCode;
    }

    @Override
    public String toString() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40572,
                new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // Lists every request field, labelling orderList as r and orderId as or to match the body
        // keys.
        final StringBuilder sb = new StringBuilder("QuitLineUpTask{");
        sb.append("channelId='").append(channelId).append('\'');
        sb.append(", companyId='").append(companyId).append('\'');
        sb.append(", custNo='").append(custNo).append('\'');
        sb.append(", code='").append(code).append('\'');
        sb.append(", ip='").append(ip).append('\'');
        sb.append(", nick='").append(nick).append('\'');
        sb.append(", name='").append(name).append('\'');
        sb.append(", account='").append(account).append('\'');
        sb.append(", level='").append(level).append('\'');
        sb.append(", contact='").append(contact).append('\'');
        sb.append(", pn='").append(pn).append('\'');
        sb.append(", pno='").append(pno).append('\'');
        sb.append(", r='").append(orderList).append('\'');
        sb.append(", or='").append(orderId).append('\'');
        sb.append(", accessSource='").append(accessSource).append('\'');
        sb.append(", b2cGroupId='").append(b2cGroupId).append('\'');
        sb.append(", cityCode='").append(cityCode).append('\'');
        sb.append(", accessUrl='").append(accessUrl).append('\'');
        sb.append(", custTags='").append(custTags).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
