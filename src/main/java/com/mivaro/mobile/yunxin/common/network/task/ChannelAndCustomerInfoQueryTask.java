/*
 * Fetches channel and customer details for a chat session and turns the JSON reply into entity
 * objects. A caller sets the channel and user ids through setParams. The task sends them with the
 * app code to the query URL from the chat config. onNetResponse fills a ChannelInfoEntity from
 * "channelInfo" and a CustomerInfoEntity from "userInfo", giving most fields a default when the
 * reply leaves them empty. Missing or empty data is reported through LogStatisticsUtils as a
 * failure statistic, while the result object itself is still marked as success.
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
import com.mivaro.mobile.yunxin.common.bean.ChannelInfoEntity;
import com.mivaro.mobile.yunxin.common.bean.CustomerInfoEntity;
import com.mivaro.mobile.yunxin.common.config.YunxinChatConfig;
import com.mivaro.mobile.yunxin.common.network.http.result.ChannelAndCustomerNetInfoResult;
import com.mivaro.mobile.yunxin.common.utils.LogStatisticsUtils;
import com.mivaro.mobile.yunxin.depend.impl.YunXinConfig;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ChannelAndCustomerInfoQueryTask extends SuningJsonTask {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = "ChannelAndCustomerInfoQueryTask";
    /**
     * Both ids start as empty strings and setParams keeps them non-null, so the request body and
     * log messages never hold null for them.
     */
    private String channelId = "" ;
    private Context context;
    private String userId = "";

    /**
     * The context is kept both for the config lookup and for the statistics logging in
     * onNetResponse.
     */
    public ChannelAndCustomerInfoQueryTask(Context context) {
        this.context = context;
    }

    @Override
    public int getMethod() {
        return 1;
    }

    @Override
    public String getUrl() {
        PatchProxyResult patch = PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,40349,new Class[0],String.class);
        if(patch.isSupported){
            return (String)patch.result;
        } else {
            // Looks up the config through the application context rather than the context passed
            // in.
            return YunxinChatConfig.getInstance(context.getApplicationContext()).getChatTimelyYunXinChannelAndCustomerInfoQueryUrl();
        }
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        PatchProxyResult patch = PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,40350,new Class[0],List.class);
        if(patch.isSupported){
            return (List)patch.result;
        }else{
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("channelId", channelId));
            params.add(new BasicNameValuePair("userId", userId));
            // The app code is read on each call, so it reflects YunXinConfig at the moment the
            // body is built.
            String appCode = YunXinConfig.getInstance().getAppCode();
            params.add(new BasicNameValuePair("appCode", appCode));
            return params;
        }
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject response) {
        PatchProxyResult patch = PatchProxy.proxy(new Object[]{response},this,changeQuickRedirect,false,40351,new Class[]{JSONObject.class},SuningNetResult.class);
        if(patch.isSupported){
            return (SuningNetResult)patch.result;
        }else{
            SuningLog.i(TAG, "_fun#onNetResponse");

            SuningNetResult result = null;
            // A null reply logs a no-data failure statistic with both request ids and returns
            // null, as onNetErrorResponse does.
            if (null == response) {
                SuningLog.w(TAG, "_fun#onNetResponse:response is null");
                LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context, "云信会话页面", getUrl(), LogStatisticsUtils.getLogCode("appcsinfo", "2103"), "消息报文有误,No Data channelId = " + channelId + ",userId = " + userId, this.getClass());
            } else {
                // optJSONObject returns null when a key is missing or is not an object, so each
                // half of the reply is parsed independently and either entity may stay null.
                JSONObject channelInfoObj = response.optJSONObject("channelInfo");
                JSONObject customerInfoObj = response.optJSONObject("userInfo");

                ChannelInfoEntity channelInfo = null;
                if (null != channelInfoObj) {
                    channelInfo = new ChannelInfoEntity();

                    String companyId = channelInfoObj.optString("companyId");
                    // optString never returns null, so each TextUtils.isEmpty check only replaces
                    // an empty or absent value; most fields fall back to an empty string.
                    channelInfo.setCompanyId(TextUtils.isEmpty(companyId) ? "" : companyId);
                    String groupMember = channelInfoObj.optString("groupMember");
                    channelInfo.setGroupMember(TextUtils.isEmpty(groupMember) ? "" : groupMember);
                    String classCode = channelInfoObj.optString("classCode");
                    channelInfo.setClassCode(TextUtils.isEmpty(classCode) ? "" : classCode);
                    String brandCode = channelInfoObj.optString("brandCode");
                    channelInfo.setBrandCode(TextUtils.isEmpty(brandCode) ? "" : brandCode);
                    // This local channelId comes from the reply and hides the field of the same
                    // name inside this block, so the channel-name log below reports the server's
                    // id, not the requested one.
                    String channelId = channelInfoObj.optString("channelId");
                    channelInfo.setChannelId(TextUtils.isEmpty(channelId) ? "" : channelId);
                    String companyCode = channelInfoObj.optString("companyCode");
                    channelInfo.setCompanyCode(TextUtils.isEmpty(companyCode) ? "" : companyCode);
                    String b2cgroupId = channelInfoObj.optString("b2cgroupId");
                    channelInfo.setB2cgroupId(TextUtils.isEmpty(b2cgroupId) ? "" : b2cgroupId);
                    String channelName = channelInfoObj.optString("channelName");
                    // The channel name is stored as returned, even when empty; an empty name is
                    // only reported as an invalid-data statistic.
                    channelInfo.setChannelName(channelName);
                    if (TextUtils.isEmpty(channelName)) {
                        LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context, "云信会话页面", getUrl(), LogStatisticsUtils.getLogCode("appchannelname", "2103"), "通道名称为空,Invalid Data channelId = " + channelId, this.getClass());
                    }
                    String channelLogo = channelInfoObj.optString("channelLogo");
                    channelInfo.setChannelLogo(TextUtils.isEmpty(channelLogo) ? "" : channelLogo);
                    String supplierCode = channelInfoObj.optString("supplierCode");
                    channelInfo.setSupplierCode(TextUtils.isEmpty(supplierCode) ? "" : supplierCode);
                    String group = channelInfoObj.optString("group");
                    channelInfo.setGroup(TextUtils.isEmpty(group) ? "" : group);
                    String direct = channelInfoObj.optString("direct");
                    channelInfo.setDirect(TextUtils.isEmpty(direct) ? "" : direct);
                    String companyType = channelInfoObj.optString("companyType");
                    channelInfo.setCompanyType(TextUtils.isEmpty(companyType) ? "" : companyType);
                    // Channel type and child type default to "1" and intelligenceAssociate to "0"
                    // rather than to empty; for example "channelType":"" yields "1".
                    String channelType = channelInfoObj.optString("channelType");
                    channelInfo.setChannelType(TextUtils.isEmpty(channelType) ? "1" : channelType);
                    String channelChildType = channelInfoObj.optString("channelChildType");
                    channelInfo.setChannelChildType(TextUtils.isEmpty(channelChildType) ? "1" : channelChildType);
                    String intelligenceAssociate = channelInfoObj.optString("intelligenceAssociate");
                    channelInfo.setIntelligenceAssociate(TextUtils.isEmpty(intelligenceAssociate) ? "0" : intelligenceAssociate);
                    // cartoonShow and businessNavSwitch are copied without a default, so absent
                    // keys leave them as empty strings.
                    String cartoonShow = channelInfoObj.optString("cartoonShow");
                    channelInfo.setChannelTitleAnim(cartoonShow);
                    String businessNavSwitch=channelInfoObj.optString("businessNavSwitch");
                    channelInfo.setBusinessNavSwitch(businessNavSwitch);
                    SuningLog.i(TAG, "_fun#onNetResponse : query channelAndCustomer channel info = " + channelInfo);

                }

                CustomerInfoEntity customerInfo = null;
                if (null != customerInfoObj) {
                    customerInfo = new CustomerInfoEntity();
                    // The customer's user id is taken from the request parameter, not from the
                    // reply.
                    customerInfo.setUserId(userId);

                    String companyId = customerInfoObj.optString("companyId");
                    customerInfo.setCompanyId(TextUtils.isEmpty(companyId) ? "" : companyId);
                    String customerCardImg = customerInfoObj.optString("customerCardImg");
                    customerInfo.setCustomerCardImg(TextUtils.isEmpty(customerCardImg) ? "" : customerCardImg);
                    String departmentId = customerInfoObj.optString("departmentId");
                    customerInfo.setDepartmentId(TextUtils.isEmpty(departmentId) ? "" : departmentId);
                    String nickName = customerInfoObj.optString("nickName");
                    customerInfo.setNickName(TextUtils.isEmpty(nickName) ? "" : nickName);
                    String status = customerInfoObj.optString("status");
                    customerInfo.setStatus(TextUtils.isEmpty(status) ? "" : status);
                    String realName = customerInfoObj.optString("realName");
                    customerInfo.setRealName(TextUtils.isEmpty(realName) ? "" : realName);
                    String userName = customerInfoObj.optString("userName");
                    customerInfo.setUserName(TextUtils.isEmpty(userName) ? "" : userName);
                    SuningLog.i(TAG, "_fun#onNetResponse : query channelAndCustomer customer info = " + customerInfo);
                }

                // When neither section is present, the same no-data statistic as for a null reply
                // is logged; here channelId is the field again, because the local one is out of
                // scope.
                if (channelInfo == null && customerInfo == null) {
                    LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context, "云信会话页面", getUrl(), LogStatisticsUtils.getLogCode("appcsinfo", "2103"), "消息报文有误,No Data channelId = " + channelId + ",userId = " + userId, this.getClass());
                }

                // The result is built with true whenever a reply arrives, so callers must check
                // the entities for null to tell a filled reply from an empty one.
                ChannelAndCustomerNetInfoResult channelAndCustomerInfoResult = new ChannelAndCustomerNetInfoResult(true);
                channelAndCustomerInfoResult.setChannelInfo(channelInfo);
                channelAndCustomerInfoResult.setCustomerInfo(customerInfo);

                result = channelAndCustomerInfoResult;
            }

            return result;
        }
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        PatchProxyResult patch = PatchProxy.proxy(new Object[]{error},this,changeQuickRedirect,false,40352,new Class[]{SuningNetError.class},SuningNetResult.class);
        if(patch.isSupported){
            return (SuningNetResult)patch.result;
        }else{
            SuningLog.w(TAG, "_fun#onNetErrorResponse");
            // Network errors yield no result, only a warning log.
            return null;
        }
    }

    /**
     * Call before the task runs; null or empty ids are stored as empty strings.
     */
    public void setParams(String channelId,String userId) {
        if(PatchProxy.proxy(new Object[]{channelId,userId},this,changeQuickRedirect,false,40353,new Class[]{String.class,String.class},Void.TYPE).isSupported){
            return;
        }
        this.channelId = TextUtils.isEmpty(channelId) ? "" : channelId;
        this.userId = TextUtils.isEmpty(userId) ? "" : userId;
    }

    @Override
    public String toString() {
        PatchProxyResult patch = PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,40354,new Class[0],String.class);
        if(patch.isSupported){
            return (String)patch.result;
        }else{
            // Includes only the two request ids.
            return "ChannelAndCustomerInfoQueryRequest [channelId=" + channelId + ", userId=" + userId + "]";
        }
    }
}
