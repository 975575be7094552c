/*
 * Asks the server for one channel's details by its channel id and turns the response's
 * "channelInfo" object into a ChannelInfoEntity. Call setParams before the request body is built;
 * otherwise channelId stays "". The context is used to resolve the URL and to log failure
 * statistics, so it must be non-null. A null response gives a null result, and so does a network
 * error. Any other response gives a successful ChannelAndCustomerNetInfoResult, whose channel info
 * is null when "channelInfo" is missing.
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
import com.mivaro.mobile.yunxin.common.config.YunxinChatConfig;
import com.mivaro.mobile.yunxin.common.network.http.result.ChannelAndCustomerNetInfoResult;
import com.mivaro.mobile.yunxin.common.utils.LogStatisticsUtils;
import com.mivaro.mobile.yunxin.depend.impl.YunXinConfig;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ChannelInfoUpdateByIDTask extends SuningJsonTask {
	/**
	 * TAG
	 */
    private static final String TAG = ChannelInfoUpdateByIDTask.class.getSimpleName();
    /**
	 * 上下文参数
	 */
    private Context context;
	/**
	 * 渠道编码
	 */
    private String channelId = "";

    public ChannelInfoUpdateByIDTask(Context mContext) {
        this.context = mContext;
    }

    @Override
    public int getMethod() {
        return 1;
    }

    @Override
    public String getUrl() {
        // The URL comes from the config singleton through the application context. It is resolved
        // again on every call, including each time a failure statistic passes getUrl() as the
        // request address.
        return YunxinChatConfig.getInstance(context.getApplicationContext()).getChatTimelyYunXinChannelAndCustomerInfoQueryUrl();
    }



    @Override
    public List<NameValuePair> getRequestBody() {

        List<NameValuePair> netBody = new ArrayList<>();

        // channelId stays "" unless setParams received a non-empty value. The app code is read
        // from YunXinConfig each time the body is built.
        netBody.add(new BasicNameValuePair("channelId", channelId));
        netBody.add(new BasicNameValuePair("appCode", YunXinConfig.getInstance().getAppCode()));

        return netBody;
    }

    @SuppressWarnings("unused")
	@Override
    public SuningNetResult onNetResponse(JSONObject jsonObject) {
        SuningLog.i(TAG, "_fun#onNetResponse");
        if (jsonObject == null) {
            SuningLog.w(TAG, "_fun#onNetResponse:response is null");
            // A missing body is logged with the requested channelId, then null is returned, so no
            // result object reaches the caller.
            LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context, "云信会话页面",getUrl(), LogStatisticsUtils.getLogCode("appcsinfo","2103")
                    , "消息报文有误,Invalid Data channelId = " + channelId, getClass());
            return null;
        }
        ChannelInfoEntity channelInfoEntity = null;
        JSONObject jsonInfo = null;
        // The assignment inside the condition means a missing or non-object "channelInfo" skips
        // all parsing and leaves channelInfoEntity null.
        if ((jsonInfo = jsonObject.optJSONObject("channelInfo")) != null) {
            String strTemp;

            channelInfoEntity = new ChannelInfoEntity();

            // Each text field follows the same pattern: an empty value is stored as "", so these
            // setters never receive null.
            strTemp = jsonInfo.optString("companyId");
            channelInfoEntity.setCompanyId(TextUtils.isEmpty(strTemp) ? "" : strTemp);

            strTemp = jsonInfo.optString("groupMember");
            channelInfoEntity.setGroupMember(TextUtils.isEmpty(strTemp) ? "" : strTemp);

            strTemp = jsonInfo.optString("classCode");
            channelInfoEntity.setClassCode(TextUtils.isEmpty(strTemp) ? "" : strTemp);

            strTemp = jsonInfo.optString("brandCode");
            channelInfoEntity.setBrandCode(TextUtils.isEmpty(strTemp) ? "" : strTemp);

            // The channelId echoed by the response, not the requested one, is stored and also
            // quoted in the empty-name statistic below.
            String channelIdS = jsonInfo.optString("channelId");
            channelInfoEntity.setChannelId(TextUtils.isEmpty(channelIdS) ? "" : channelIdS);

            strTemp = jsonInfo.optString("companyCode");
            channelInfoEntity.setCompanyCode(TextUtils.isEmpty(strTemp) ? "" : strTemp);

            strTemp = jsonInfo.optString("b2cgroupId");
            channelInfoEntity.setB2cgroupId(TextUtils.isEmpty(strTemp) ? "" : strTemp);

            String channelNameS = jsonInfo.optString("channelName");
            // The channel name is stored as received, with no default. An empty name only adds a
            // failure statistic, and parsing continues.
            channelInfoEntity.setChannelName(channelNameS);
            if(TextUtils.isEmpty(channelNameS)){
                LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context, "云信会话页面",getUrl(), LogStatisticsUtils.getLogCode("appchannelname","2103")
                        , "通道名称为空,Invalid Data channelId = " + channelIdS, getClass());
            }

            strTemp = jsonInfo.optString("channelLogo");
            channelInfoEntity.setChannelLogo(TextUtils.isEmpty(strTemp) ? "" : strTemp);

            strTemp = jsonInfo.optString("supplierCode");
            channelInfoEntity.setSupplierCode(TextUtils.isEmpty(strTemp) ? "" : strTemp);

            strTemp = jsonInfo.optString("group");
            channelInfoEntity.setGroup(TextUtils.isEmpty(strTemp)  ? "" : strTemp);

            strTemp = jsonInfo.optString("direct");
            channelInfoEntity.setDirect(TextUtils.isEmpty(strTemp) ? "" : strTemp);

            strTemp = jsonInfo.optString("companyType");
            channelInfoEntity.setCompanyType(TextUtils.isEmpty(strTemp) ? "" : strTemp);

            strTemp = jsonInfo.optString("channelType");
            // Unlike the fields above, channelType and channelChildType fall back to "1" and
            // intelligenceAssociate falls back to "0" when empty.
            channelInfoEntity.setChannelType(TextUtils.isEmpty(strTemp) ? "1" : strTemp);

            strTemp = jsonInfo.optString("channelChildType");
            channelInfoEntity.setChannelChildType(TextUtils.isEmpty(strTemp) ? "1" : strTemp);

            strTemp = jsonInfo.optString("intelligenceAssociate");
            channelInfoEntity.setIntelligenceAssociate(TextUtils.isEmpty(strTemp) ? "0":strTemp);

            strTemp = jsonInfo.optString("cartoonShow");
            // "cartoonShow" feeds the title-animation setter. Like businessNavSwitch, it is stored
            // raw, without an empty-string fallback.
            channelInfoEntity.setChannelTitleAnim(strTemp);

            strTemp = jsonInfo.optString("businessNavSwitch");
            channelInfoEntity.setBusinessNavSwitch(strTemp);

            SuningLog.i(TAG, "_fun#onNetResponse : query channelAndCustomer channel info = " + channelInfoEntity);
        } else {
            // A body without "channelInfo" is logged with the same code as a null body, but
            // execution still falls through to a success result.
            LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context, "云信会话页面",getUrl(), LogStatisticsUtils.getLogCode("appcsinfo","2103")
                    , "消息报文有误,Invalid Data channelId = " + channelId, getClass());
        }

        // The result is always flagged successful here, even when channelInfoEntity is null, so
        // callers must null-check the channel info.
        ChannelAndCustomerNetInfoResult result = new ChannelAndCustomerNetInfoResult(true);
        result.setChannelInfo(channelInfoEntity);
        return result;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        SuningLog.w(TAG, "_fun#onNetErrorResponse");
        // Network errors are only logged, and the caller receives null.
        return null;
    }

    /**
     * 设置入参
     */
    public void setParams(String channelId) {
        // A null or empty argument becomes "", which keeps the request body and the log messages
        // free of null.
        this.channelId = TextUtils.isEmpty(channelId) ? "" : channelId;
    }

    @Override
    public String toString() {
        return "ChannelInfoUpdateByIDTask [channelId=" + channelId + "]";
    }
}
