/*
 * Fetches one chat channel's settings from the server by channel id and turns the JSON reply into
 * a ChannelInfoEntity. The caller sets the id with setParams before the task runs. getUrl,
 * getMethod and getRequestBody then describe the request, and the SuningJsonTask framework passes
 * the reply to onNetResponse or a failure to onNetErrorResponse. The url is read from
 * YunxinChatConfig through the stored Context on every getUrl call, including inside the failure
 * logging.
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

public class ChannelInfoQueryByIDTask extends SuningJsonTask {
    private static final String TAG = "ChannelInfoQueryByIDTask";
    /**
     * Carries the id from setParams into the request body; a fresh task starts with an empty id,
     * so a request sent without setParams carries an empty channelId.
     */
    private String channelId = "";
    /**
     * Used for the config lookup and for failure statistics; getUrl calls getApplicationContext on
     * it, so it must be non-null whenever the request is built or the reply is handled.
     */
    private Context context;

    public ChannelInfoQueryByIDTask(Context context) {
        this.context = context;
    }

    @Override
    public String getUrl() {
        return YunxinChatConfig.getInstance(context.getApplicationContext()).getChatTimelyYunXinChannelAndCustomerInfoQueryUrl();
    }

    @Override
    public int getMethod() {
        // Request method code handed to the SuningJsonTask framework; the by-order lookup returns
        // 0 here instead.
        return 1;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        // Sends two pairs: the id from setParams, which is at worst "" and never null, and the app
        // code read from the global YunXinConfig instance.
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("channelId", this.channelId));
        params.add(new BasicNameValuePair("appCode", YunXinConfig.getInstance().getAppCode()));
        return params;
    }


    @Override
    public SuningNetResult onNetResponse(JSONObject response) {
        SuningLog.i(TAG, "_fun#onNetResponse");
        // A null reply is logged as a failure statistic using the requested channelId field, and
        // null is returned, so the caller gets no result object, as on a network error.
        if (response == null) {
            SuningLog.w(TAG, "_fun#onNetResponse:response is null");
            LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context, "云信会话页面", getUrl(), LogStatisticsUtils.getLogCode("appcsinfo","2103"),
                    "消息报文有误,Invalid Data channelId = " + channelId,getClass());
            return null;
        }

        ChannelInfoEntity channelInfo = null;
        JSONObject channelJson = response.optJSONObject("channelInfo");

        // When the channelInfo object is absent, the else branch only logs and channelInfo stays
        // null, but a successful result is still returned; callers must check the entity for null,
        // not just the result.
        if(channelJson != null){
            channelInfo = new ChannelInfoEntity();

            // optString gives an empty string for a missing key, and each empty value is kept as
            // "" before it is stored, so these setters always receive non-null text.
            String companyId = channelJson.optString("companyId");
            companyId = TextUtils.isEmpty(companyId) ? "" : companyId;
            channelInfo.setCompanyId(companyId);

            String groupmember = channelJson.optString("groupMember");
            groupmember = TextUtils.isEmpty(groupmember) ? "" : groupmember;
            channelInfo.setGroupMember(groupmember);

            String classCode = channelJson.optString("classCode");//品类
            classCode = TextUtils.isEmpty(classCode) ? "" : classCode;
            channelInfo.setClassCode(classCode);

            String brandCode = channelJson.optString("brandCode");//品牌值
            brandCode = TextUtils.isEmpty(brandCode) ? "" : brandCode;
            channelInfo.setBrandCode(brandCode);

            // This local hides the field of the same name; from here to the end of the block,
            // channelId is the id echoed by the server, and that value is what the channel-name
            // failure log below reports.
            String channelId = channelJson.optString("channelId");//通道ID
            channelId = TextUtils.isEmpty(channelId) ? "" : channelId;
            channelInfo.setChannelId(channelId);

            String companyCode = channelJson.optString("companyCode");//通道对应的供应商值
            companyCode = TextUtils.isEmpty(companyCode) ? "" : companyCode;
            channelInfo.setCompanyCode(companyCode);

            String b2cgroupId = channelJson.optString("b2cgroupId");//公司组
            b2cgroupId = TextUtils.isEmpty(b2cgroupId) ? "" : b2cgroupId;
            channelInfo.setB2cgroupId(b2cgroupId);

            // Unlike its neighbours, the name is stored exactly as returned; an empty name is
            // still stored but is also reported as a failure statistic under its own log code.
            String channelName = channelJson.optString("channelName");//通道名称
            channelInfo.setChannelName(channelName);
            if(TextUtils.isEmpty(channelName)){
                LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context, "云信会话页面", getUrl(), LogStatisticsUtils.getLogCode("appchannelname","2103"),
                        "通道名称为空,Invalid Data channelId = " + channelId,getClass());
            }

            String channelLogo = channelJson.optString("channelLogo");//通道logo
            channelLogo = TextUtils.isEmpty(channelLogo) ? "" : channelLogo;
            channelInfo.setChannelLogo(channelLogo);

            String supplierCode = channelJson.optString("supplierCode");//通道对应的供应商值
            supplierCode = TextUtils.isEmpty(supplierCode) ? "" : supplierCode;
            channelInfo.setSupplierCode(supplierCode);

            String group = channelJson.optString("group");
            group = TextUtils.isEmpty(group) ? "" : group;
            channelInfo.setGroup(group);

            String direct = channelJson.optString("direct");//通道分单标识
            direct = TextUtils.isEmpty(direct) ? "" : direct;
            channelInfo.setDirect(direct);

            String companyType = channelJson.optString("companyType");//通道所在公司类型
            companyType = TextUtils.isEmpty(companyType) ? "" : companyType;
            channelInfo.setCompanyType(companyType);

            // These four values are stored straight from optString with no empty check.
            String offlineMsg = channelJson.optString("offlineMsg");
            channelInfo.setOfflineMsg(offlineMsg);

            String welcomeMsg = channelJson.optString("welcomeMsg");
            channelInfo.setWelcomeMsg(welcomeMsg);

            String transferChannelId = channelJson.optString("transferChannelId");
            channelInfo.setTransferChannelId(transferChannelId);

            String channelStatus = channelJson.optString("channelStatus");
            channelInfo.setChannelStatus(channelStatus);

            // An empty channelType or channelChildType defaults to "1", and an empty
            // intelligenceAssociate defaults to "0"; for example, a reply without channelType
            // stores "1".
            String channleType = channelJson.optString("channelType");
            channleType = TextUtils.isEmpty(channleType) ? "1" : channleType;
            channelInfo.setChannelType(channleType);

            String channelChildType = channelJson.optString("channelChildType");
            channelChildType = TextUtils.isEmpty(channelChildType) ? "1" : channelChildType;
            channelInfo.setChannelChildType(channelChildType);

            String intelligenceAssociate = channelJson.optString("intelligenceAssociate");
            intelligenceAssociate = TextUtils.isEmpty(intelligenceAssociate) ? "0" : intelligenceAssociate;
            channelInfo.setIntelligenceAssociate(intelligenceAssociate);

            channelInfo.setChannelTitleAnim(channelJson.optString("cartoonShow"));

            channelInfo.setBusinessNavSwitch(channelJson.optString("businessNavSwitch"));

            SuningLog.i(TAG, "_fun#onNetResponse : query channelAndCustomer channel info = " + channelInfo);
        }else{
            LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context, "云信会话页面", getUrl(), LogStatisticsUtils.getLogCode("appcsinfo","2103"),
                    "消息报文有误,Invalid Data channelId = " + channelId,getClass());
        }
        // The result is built with true on both paths, whether or not channelInfo was parsed.
        ChannelAndCustomerNetInfoResult result = new ChannelAndCustomerNetInfoResult(true);
        result.setChannelInfo(channelInfo);
        return result;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        SuningLog.w(TAG, "_fun#onNetErrorResponse");
        return null;
    }

    /**
     * Null or empty input is stored as "", so getRequestBody never adds a null value.
     */
    public void setParams(String channelId) {
        this.channelId = TextUtils.isEmpty(channelId) ? "" : channelId;
    }

    @Override
    public String toString() {
        return "ChannelInfoQueryByIDTask [channelId=" + channelId + "]";
    }
}
