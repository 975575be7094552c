/*
 * Posts user, conversation and product details to the app queue endpoint from the chat config and
 * returns the chatId the server replies with. setParams copies those details into string fields,
 * getRequestBody sends them as form pairs, and onNetResponse wraps the reply's chatId in a
 * successful result. Every field starts as an empty string and setParams turns null or empty
 * sources into "" as well, so a missing detail is sent as "" rather than null; accessSource and
 * cityCode are the exceptions, stored exactly as passed. setParams must run before the body is
 * built, and a null reply or network error yields null.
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
import com.mivaro.mobile.yunxin.common.helper.switcher.YxSwitchManager;
import com.mivaro.mobile.yunxin.common.network.http.result.CommonNetResult;
import com.mivaro.mobile.yunxin.common.service.im.manager.ConnectionManager;
import com.mivaro.mobile.yunxin.ui.utils.ChatUtils;
import com.mivaro.mobile.yunxin.common.utils.common.PinYinUtils;
import com.mivaro.mobile.yunxin.depend.impl.YunXinConfig;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * APP端进入排队
 *
 *
 */

public class AppToOffQueueTask extends SuningJsonTask {
    private static final String TAG = "AppToOffQueueTask";
    /**
     * Static patch hook shared by all instances; every method that calls PatchProxy.proxy returns
     * the patch's result instead of its own body when a patch handles it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 渠道组编码
     */
    private String channelId = "";
    /**
     * 会员卡号
     */
    private String custNo = "";
    /**
     * 商家编码
     */
    private String companyId = "";
    /**
     * 客户端ip
     */
    private String ip = "";
    /**
     * 用户昵称
     */
    private String nick = "";
    /**
     * 用户姓名
     */
    private String name = "";
    /**
     * 会员登陆账号
     */
    private String account = "";
    /**
     * 会员等级
     */
    private String level = "";
    /**
     * 用户手机号
     */
    private String contact = "";
    /**
     * 商品名称
     */
    private String pn = "";
    /**
     * 商品编码
     */
    private String pno = "";
    /**
     * 订单明细
     */
    private String orderList = "";
    /**
     * 订单编码
     */
    private String orderId = "";
    /**
     * 操作来源
     */
    private String accessSource = "移动端_Android";
    /**
     * 渠道组ID
     */
    private String b2cGroupId = "";
    /**
     * 城市编码*/
    private String cityCode ="";
    /**
     * 商品url
     */
    private String accessUrl = "";

    /**
     * 城市名称拼音首字母*/
    private String custTags ="";

    /**
     * 应用编码
     */
    private String appCode = "";

    /**
     * Used for the endpoint lookup, the sessionId switch check and the IP lookup; setParams skips
     * the IP lookup when it is null.
     */
    private Context context;

    public AppToOffQueueTask(Context context) {
        this.context = context;
        // appCode is captured once here from the global config, while the other two tasks read it
        // when the body is built; setParams never touches it.
        this.appCode = YunXinConfig.getInstance().getAppCode();
    }

    @Override
    public int getMethod() {
        // Method code 1, the same as AppToOfflineTask; AddCustNickNameTask returns 0.
        return 1;
    }

    @Override
    public String getUrl() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40319, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        return YunxinChatConfig.getInstance(context).getChatTimelyYunXinAppToOffQueueUrl();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40320, new Class[0], List.class);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }
        List<NameValuePair> nameValuePairs = new ArrayList<>();

        // 参数赋值
        nameValuePairs.add(new BasicNameValuePair("custNo", custNo));
        nameValuePairs.add(new BasicNameValuePair("companyId", companyId));
        nameValuePairs.add(new BasicNameValuePair("channelId", channelId));
        nameValuePairs.add(new BasicNameValuePair("nick", nick));
        nameValuePairs.add(new BasicNameValuePair("contact", contact));
        nameValuePairs.add(new BasicNameValuePair("level", level));
        nameValuePairs.add(new BasicNameValuePair("account", account));
        nameValuePairs.add(new BasicNameValuePair("name", name));
        nameValuePairs.add(new BasicNameValuePair("ip", ip));
        nameValuePairs.add(new BasicNameValuePair("pn", pn));
        nameValuePairs.add(new BasicNameValuePair("pno", pno));
        // orderId goes out under "or" and orderList under "r"; setParams gives both the same
        // value.
        nameValuePairs.add(new BasicNameValuePair("or", orderId));
        nameValuePairs.add(new BasicNameValuePair("r", orderList));
        nameValuePairs.add(new BasicNameValuePair("appCode", appCode));
        nameValuePairs.add(new BasicNameValuePair("accessSource", accessSource));
        nameValuePairs.add(new BasicNameValuePair("b2cGroupId", b2cGroupId));
        nameValuePairs.add(new BasicNameValuePair("cityCode", cityCode));
        nameValuePairs.add(new BasicNameValuePair("accessUrl", accessUrl));
        // custTags carries the pinyin form produced in setParams, not the raw city name.
        nameValuePairs.add(new BasicNameValuePair("custTags", custTags));

        // sessionId is added only when this switch is on, and its value is taken from the
        // connection manager at this moment rather than from setParams, so it reflects the
        // connection current when the body is built.
        if (YxSwitchManager.getInstance().getNeedSessionIdSwitch(context)) {
            nameValuePairs.add(new BasicNameValuePair("sessionId", ConnectionManager.getInstance().getSessionId()));
        }
        return nameValuePairs;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject json) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{json}, this, changeQuickRedirect, false, 40321, new Class[]{JSONObject.class}, SuningNetResult.class);
        if (proxyResult.isSupported) {
            return (SuningNetResult) proxyResult.result;
        }

        SuningLog.i(TAG, "_fun#onNetResponse");

        // A null reply logs a warning and yields null, the same result onNetErrorResponse returns.
        if (json == null) {
            SuningLog.w(TAG, "_fun#onNetResponse:response is null");
            return null;
        }
        // chatId is read from the top level of the reply; optString gives "" when the key is
        // missing, so such a reply still produces a success result with an empty payload.
        String chatId = json.optString("chatId");
        SuningLog.i(TAG, "_fun#onNetResponse: chatId = " + chatId);
        return new CommonNetResult<>(true, chatId);
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 40322, new Class[]{SuningNetError.class}, SuningNetResult.class);
        if (proxyResult.isSupported) {
            return (SuningNetResult) proxyResult.result;
        }
        // Errors are logged without details and no result is built.
        SuningLog.w(TAG, "_fun#onNetErrorResponse");
        return null;
    }

    /**
     * 设置参数
     */
    public void setParams(YXUserInfo userInfo, ConversationEntity conversationEntity,
								 ProductsInfoEntity productsInfo, String accessSource, String cityCode) {
        // When a patch handles this method, none of the fields below are assigned.
        if (PatchProxy.proxy(new Object[]{userInfo, conversationEntity, productsInfo, accessSource, cityCode}, this, changeQuickRedirect, false, 40323, new Class[]{YXUserInfo.class, ConversationEntity.class, ProductsInfoEntity.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }

        // A null conversation leaves channelId and companyId at their previous values, which are
        // empty on a fresh task.
        if (conversationEntity != null) {
            channelId = TextUtils.isEmpty(conversationEntity.getChannelId()) ? "" : conversationEntity.getChannelId();
			companyId = TextUtils.isEmpty(conversationEntity.getCompanyID()) ? "" : conversationEntity.getCompanyID();
        }
        if (userInfo != null) {
            custNo = TextUtils.isEmpty(userInfo.custNum) ? "" : userInfo.custNum;
            nick = TextUtils.isEmpty(userInfo.yxNickName) ? "" : userInfo.yxNickName;
            // nick prefers yxNickName and falls back to nickName: yxNickName "" with nickName
            // "abc" gives "abc", and both empty give "".
            nick=TextUtils.isEmpty(nick)?(TextUtils.isEmpty(userInfo.nickName) ? "" : userInfo.nickName):nick;
            account = TextUtils.isEmpty(userInfo.logonId) ? "" : userInfo.logonId;
            contact = TextUtils.isEmpty(userInfo.mobileNum) ? "" : userInfo.mobileNum;
            name = TextUtils.isEmpty(userInfo.userName) ? "" : userInfo.userName;
            level = TextUtils.isEmpty(userInfo.custLevelNum) ? "" : userInfo.custLevelNum;
        }
        // ip is recomputed on every call; with a null context it becomes "" without calling
        // ChatUtils.
        ip = context == null ? "" : ChatUtils.getLocalIpAddress(context);
        if (productsInfo != null) {
            pn = TextUtils.isEmpty(productsInfo.getGoodsName()) ? "" : productsInfo.getGoodsName();
            pno = TextUtils.isEmpty(productsInfo.getPno()) ? "" : productsInfo.getPno();
            orderId = TextUtils.isEmpty(productsInfo.getOr()) ? "" : productsInfo.getOr();
            // orderList is not read from productsInfo; it copies orderId, so with or "123" both
            // "or" and "r" send "123".
            orderList = orderId;
            b2cGroupId = TextUtils.isEmpty(productsInfo.getB2cGroupId()) ? "" : productsInfo.getB2cGroupId();
            accessUrl = TextUtils.isEmpty(productsInfo.getGoodsUrl()) ? "" : productsInfo.getGoodsUrl();
            custTags =TextUtils.isEmpty(productsInfo.getCityName()) ? "" :productsInfo.getCityName();
            // The city name is first normalized to "" and then converted; an empty name skips
            // PinYinUtils entirely and custTags stays "".
            custTags= TextUtils.isEmpty(custTags) ? "" : PinYinUtils.getFirstUpperCasePinYin(custTags);
        }
        // Unlike the fields above, these two are assigned without empty checks, so passing null
        // replaces the default accessSource with null and sends it as such.
        this.accessSource = accessSource;
        this.cityCode = cityCode;
    }

    @Override
    public String toString() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40324, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // Lists every stored request field including r and or; the conditional sessionId is never
        // stored on the task, so it does not appear here.
        return "AppToOffQueueTask{" +
                "channelId='" + channelId + '\'' +
                ", custNo='" + custNo + '\'' +
                ", companyId='" + companyId + '\'' +
                ", ip='" + ip + '\'' +
                ", nick='" + nick + '\'' +
                ", name='" + name + '\'' +
                ", account='" + account + '\'' +
                ", level='" + level + '\'' +
                ", contact='" + contact + '\'' +
                ", pn='" + pn + '\'' +
                ", pno='" + pno + '\'' +
                ", r='" + orderList + '\'' +
                ", or='" + orderId + '\'' +
                ", accessSource='" + accessSource + '\'' +
                ", b2cGroupId='" + b2cGroupId + '\'' +
                ", cityCode='" + cityCode + '\'' +
                ", accessUrl='" + accessUrl + '\'' +
                ", custTags='" + custTags + '\'' +
                ", appCode='" + appCode + '\'' +
                '}';
    }
}
