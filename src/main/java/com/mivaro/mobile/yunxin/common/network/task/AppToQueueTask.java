/*
 * Builds and sends the POST request that places a customer in the chat queue, and turns the reply
 * into channel information. Callers fill the fields through setParams first, because
 * getRequestBody only reads them; it sends every field as a name/value pair, adding sessionId only
 * when a switch allows it and isForceSeat only when it is "1". onNetResponse logs statistics for
 * codes "4" and "0" inside working-hour windows, copies the channelInfo fields and, for code "10",
 * reads a nested rule, then wraps a ChannelInfoEntity with the server code. A null reply or a
 * network error gives a null result.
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
import com.mivaro.mobile.yunxin.common.bean.ChannelInfoEntity;
import com.mivaro.mobile.yunxin.common.bean.ConversationEntity;
import com.mivaro.mobile.yunxin.common.bean.ProductsInfoEntity;
import com.mivaro.mobile.yunxin.common.bean.YXUserInfo;
import com.mivaro.mobile.yunxin.common.config.YunxinChatConfig;
import com.mivaro.mobile.yunxin.common.helper.switcher.YxSwitchManager;
import com.mivaro.mobile.yunxin.common.network.http.result.CommonNetResult;
import com.mivaro.mobile.yunxin.common.service.im.manager.ConnectionManager;
import com.mivaro.mobile.yunxin.common.utils.LogStatisticsUtils;
import com.mivaro.mobile.yunxin.common.utils.RuntimeUtils;
import com.mivaro.mobile.yunxin.ui.utils.ChatUtils;
import com.mivaro.mobile.yunxin.common.utils.common.DataUtils;
import com.mivaro.mobile.yunxin.common.utils.common.PinYinUtils;
import com.mivaro.mobile.yunxin.depend.impl.YunXinConfig;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 用户排队任务
 * 
 */
public class AppToQueueTask extends SuningJsonTask {
    private static final String TAG = "AppToQueueTask";
    /**
     * Request fields start as empty strings, so the fields that setParams skips keep this value
     * when its conversation, user or product argument is null.
     */
    private String channelId = "";
    private String custNo = "";
    private String companyId = ""; //公司ID
    private String ip = "";
    private String nick = "";
    private String name = "";
    private String account = "";
    private String level = "";
    private String contact = "";
    private String goodsName = ""; //商品名
    private String productNo = ""; // 商品编号
    private String order = ""; //订单号
    private String orderList = "";
    private String appCode = ""; //应用Code
    private String accessSource = ""; //访问来源 访问来源（移动端）
    private String cityCode = ""; //城市code
    private String b2cGroupId = ""; //客服组
    private String accessUrl = ""; //访问链接
    private String custTags = ""; //用户标签
    private Context context;
    /**
     * Set to "0" by setParams when no value is passed; only "1" puts the key in the request body.
     */
    private String isForceSeat = "";
    /**
     * Set from the resChatId argument, then overwritten by the conversation's chat id whenever a
     * conversation is given, even when that id is empty.
     */
    private String resChatId = "";//打断chatId
    private String resMsgId = "";//打断msgId

    private String resMsgType = "";//打断msgType

    /**
     * Fixes appCode from the global config and sets accessSource to the mobile Android label;
     * setParams later replaces accessSource with its argument, so this default lasts only until
     * setParams runs.
     */
    public AppToQueueTask(Context context) {
        this.context = context;
        appCode = YunXinConfig.getInstance().getAppCode();
        accessSource = "移动端" + "_" + "Android";
    }

    @Override
    public int getMethod() {
        return 1; // POST
    }

    @Override
    public String getUrl() {
        // The URL is looked up on every call, and onNetResponse calls getUrl again to tag its
        // statistics logs.
        return YunxinChatConfig.getInstance(context).getChatTimelyYunXinAppToQueueUrl();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        // Goods name, product number and order go out under the short keys pn, pno and or, and
        // orderList goes out under r; after setParams orderList equals order.
        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
        nameValuePairs.add(new BasicNameValuePair("custNo", custNo));
        nameValuePairs.add(new BasicNameValuePair("companyId", companyId));
        nameValuePairs.add(new BasicNameValuePair("channelId", channelId));
        nameValuePairs.add(new BasicNameValuePair("nick", nick));
        nameValuePairs.add(new BasicNameValuePair("contact", contact));
        nameValuePairs.add(new BasicNameValuePair("level", level));
        nameValuePairs.add(new BasicNameValuePair("account", account));
        nameValuePairs.add(new BasicNameValuePair("name", name));
        nameValuePairs.add(new BasicNameValuePair("ip", ip));
        nameValuePairs.add(new BasicNameValuePair("pn", goodsName));
        nameValuePairs.add(new BasicNameValuePair("pno", productNo));
        nameValuePairs.add(new BasicNameValuePair("or", order));
        nameValuePairs.add(new BasicNameValuePair("r", orderList));
        nameValuePairs.add(new BasicNameValuePair("appCode", appCode));
        nameValuePairs.add(new BasicNameValuePair("accessSource", accessSource));
        nameValuePairs.add(new BasicNameValuePair("cityCode", cityCode));
        nameValuePairs.add(new BasicNameValuePair("b2cGroupId", b2cGroupId));
        nameValuePairs.add(new BasicNameValuePair("accessUrl", accessUrl));
        nameValuePairs.add(new BasicNameValuePair("custTags", custTags));
        // The app version is read when the body is built, not when the parameters are set.
        nameValuePairs.add(new BasicNameValuePair("appVersion", RuntimeUtils.getAppVersion()));
        if (YxSwitchManager.getInstance().getNeedSessionIdSwitch(context)) {
            // The session id is taken from the IM connection at the moment the body is built.
            nameValuePairs.add(new BasicNameValuePair("sessionId", ConnectionManager.getInstance().getSessionId()));
        }
        // Any value other than "1", including the "0" default, leaves the isForceSeat key out.
        if ("1".equals(isForceSeat)) {
            nameValuePairs.add(new BasicNameValuePair("isForceSeat",isForceSeat));
        }
        // The three interruption fields are always sent, as empty strings when unset.
        nameValuePairs.add(new BasicNameValuePair("resChatId",resChatId));
        nameValuePairs.add(new BasicNameValuePair("resMsgId",resMsgId));
        nameValuePairs.add(new BasicNameValuePair("resMsgType",resMsgType));
        return nameValuePairs;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject jsonObject) {
        SuningLog.i(TAG, "_fun#onNetResponse jsonObject = " + jsonObject);
        CommonNetResult netResult = null;
        // A null body records a failure statistic under log code 2102 and returns null, the same
        // result as a network error.
        if (null == jsonObject) {
            SuningLog.w(TAG, "_fun#onNetResponse:response is null");
            LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context, "云信会话页面",getUrl(), LogStatisticsUtils.getLogCode("appline", "2102"), "接口成功数据为空",getClass());
            return netResult;
        }
        // optString returns an empty string for a missing key, so code and message are never null.
        String code = jsonObject.optString("code");
        String message = jsonObject.optString("message");
        SuningLog.i(TAG, "_fun#onNetResponse: code = " + code);
        JSONObject channelinfoJsonObject = jsonObject.optJSONObject("channelInfo");
        // The entity is built for every non-null reply whatever the code, with the message set
        // first.
        ChannelInfoEntity channelInfo = new ChannelInfoEntity();
        channelInfo.setMessage(message);
        // Code "4" is logged only between 9:30 and 20:00 and code "0" only between 9:00 and 20:00,
        // each with the channel id appended; outside those windows nothing is logged, and neither
        // case stops the parsing below.
        if ("4".equals(code)) {//工作时间达到上限
            if (DataUtils.isCurrentInTimeScope(9, 30, 20, 0)) {
                LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context, "云信会话页面",getUrl(), LogStatisticsUtils.getLogCode("apptop", "2201"), "工作期间（9:30-20:00）排队到达上限_" + channelId,getClass());
            }
        } else if ("0".equals(code)) {
            //  无在线客服
            if (DataUtils.isCurrentInTimeScope(9, 0, 20, 0)) {
                LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context, "云信会话页面",getUrl(), LogStatisticsUtils.getLogCode("appoffline", "2200"), "工作期间无客服在线_" + channelId,getClass());
            }
        }
        // When channelInfo is absent, the entity keeps only the message and whatever the later
        // steps add.
        if(null != channelinfoJsonObject) {
            try {
                channelInfo.setChannelId(channelinfoJsonObject.optString("channelId"));
                channelInfo.setChannelName(channelinfoJsonObject.optString("channelName"));
                channelInfo.setTransferChannelId(channelinfoJsonObject.optString("transferChannelId"));
                channelInfo.setOfflineMsg(channelinfoJsonObject.optString("offlineMsg"));
                channelInfo.setWelcomeMsg(channelinfoJsonObject.optString("welcomeMsg"));
                channelInfo.setDisabledMsg(channelinfoJsonObject.optString("disabledMsg"));
            }catch (Exception e){
                SuningLog.e(TAG,"_fun#onNetResponse: parse channel info exception ");
                LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context, "云信会话页面",getUrl(), LogStatisticsUtils.getLogCode("appline", "2102"), "接口成功数据为空",getClass());
            }
        }
        if(jsonObject.has("name")){
            channelInfo.setNotSuperTip(jsonObject.optString("tip"));
        }
        // Only code "10" with a rule key is read, and the rule is a JSON string that is parsed
        // again. For example, a rule of {"identityId":"3","tips":"t","channelId":"c1"} sets
        // identity 3, risk message t and transfer channel c1. Identity ids other than 0 and 3 keep
        // the transfer channel taken from channelInfo, and an empty identityId leaves the entity
        // unchanged.
        if("10".equals(code)&&jsonObject.has("rule")) {
            try {
                String rule = jsonObject.optString("rule");
                JSONObject ruleObject = new JSONObject(rule);
                String identityId = ruleObject.optString("identityId");
                if (!TextUtils.isEmpty(identityId)) {
                    channelInfo.setIdentityId(identityId);
                    channelInfo.setRiskMsg(ruleObject.optString("tips"));
                    if ("0".equals(identityId) || "3".equals(identityId)) {
                        channelInfo.setTransferChannelId(ruleObject.optString("channelId"));
                    }
                }
            }catch (Throwable throwable){
                // 规则解析失败时忽略
            }
        }
        // The result is always marked successful, so the server code set next is what tells the
        // outcomes apart.
        netResult = new CommonNetResult<ChannelInfoEntity>(true, channelInfo);
        netResult.setResultCode(code);

        return netResult;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError suningError) {
        SuningLog.w(TAG, "_fun#onNetErrorResponse");
        // A network failure returns null, the same result a caller gets for a null reply body.
        return null;
    }

    /**
     * Must run before the request body is built. Null or empty inputs become empty strings for
     * most fields. The order matters: the resChatId argument is written first so that the
     * conversation's chat id can replace it.
     */
    public void setParams(YXUserInfo userInfo, ConversationEntity currentConversation, ProductsInfoEntity productsInfo, String accessSource, String cityCode,String resChatId,String resMsgId,String resMsgType,String isForceSeat) {
        this.resChatId =  TextUtils.isEmpty(resChatId) ? "":resChatId;
        this.resMsgId =  TextUtils.isEmpty(resMsgId) ? "":resMsgId;
        this.resMsgType =  TextUtils.isEmpty(resMsgType) ? "":resMsgType;
        if (currentConversation != null) {
            this.channelId = TextUtils.isEmpty(currentConversation.getChannelId()) ? "" : currentConversation.getChannelId();
            this.companyId = TextUtils.isEmpty(currentConversation.getCompanyID()) ? "" : currentConversation.getCompanyID();
            this.resChatId =  TextUtils.isEmpty(currentConversation.getChatId()) ? "":currentConversation.getChatId();
        }
        if (userInfo != null) {
            this.custNo = TextUtils.isEmpty(userInfo.custNum) ? "" : userInfo.custNum;
            //判断纠正昵称
            String yxname =  TextUtils.isEmpty(userInfo.yxNickName) ? "": userInfo.yxNickName;
            if(TextUtils.isEmpty(yxname)){
                yxname = TextUtils.isEmpty(userInfo.nickName) ? "" : userInfo.nickName;
            }
            this.nick = yxname;
            this.account = TextUtils.isEmpty(userInfo.logonId) ? userInfo.mobileNum : userInfo.logonId;//无登录名时取手机号
            this.contact = TextUtils.isEmpty(userInfo.mobileNum) ? "" : userInfo.mobileNum;//联系电话
            this.name = TextUtils.isEmpty(userInfo.userName) ? "" : userInfo.userName;
            this.level = TextUtils.isEmpty(userInfo.custLevelNum) ? "" : userInfo.custLevelNum;
        }
        //ip地址
        this.ip = context == null ? "" : ChatUtils.getLocalIpAddress(context);
        // With no product, the goods, order, group, URL and tag fields keep their previous values,
        // which are empty on a fresh task.
        if (productsInfo != null) {
            this.goodsName = TextUtils.isEmpty(productsInfo.getGoodsName()) ? "" : productsInfo.getGoodsName();
            this.productNo = TextUtils.isEmpty(productsInfo.getPno()) ? "" : productsInfo.getPno();
            this.order = TextUtils.isEmpty(productsInfo.getOr())?"":productsInfo.getOr();
            // orderList always repeats order, so the r and or keys carry the same value.
            this.orderList = this.order;
            this.b2cGroupId = TextUtils.isEmpty(productsInfo.getB2cGroupId())?"":productsInfo.getB2cGroupId();
            this.accessUrl = TextUtils.isEmpty(productsInfo.getGoodsUrl())?"":productsInfo.getGoodsUrl();
            // custTags becomes the result of PinYinUtils.getFirstUpperCasePinYin on the city name,
            // or an empty string when there is no city name.
            String cityNameV = TextUtils.isEmpty(productsInfo.getCityName())?"":productsInfo.getCityName();
            cityNameV = TextUtils.isEmpty(cityNameV)?"":PinYinUtils.getFirstUpperCasePinYin(cityNameV);
            this.custTags = cityNameV;
        }
        // accessSource and cityCode are copied as given, with no empty-string substitution, and
        // replace the constructor's accessSource default.
        this.accessSource = accessSource;
        this.cityCode = cityCode;
        this.isForceSeat = TextUtils.isEmpty(isForceSeat) ? "0" : isForceSeat;
    }

    /**
     * Leaves out goodsName, orderList, isForceSeat and the three interruption fields.
     */
    @Override
    public String toString() {
        return "AppToQueueTask{" +
                "channelId='" + channelId + '\'' +
                ", custNo='" + custNo + '\'' +
                ", companyId='" + companyId + '\'' +
                ", ip='" + ip + '\'' +
                ", nick='" + nick + '\'' +
                ", name='" + name + '\'' +
                ", account='" + account + '\'' +
                ", level='" + level + '\'' +
                ", contact='" + contact + '\'' +
                ", pno='" + productNo + '\'' +
                ", or='" + order + '\'' +
                ", appCode='" + appCode + '\'' +
                ", accessSource='" + accessSource + '\'' +
                ", cityCode='" + cityCode + '\'' +
                ", b2cGroupId='" + b2cGroupId + '\'' +
                ", accessUrl='" + accessUrl + '\'' +
                ", custTags='" + custTags + '\'' +
                '}';
    }
}
