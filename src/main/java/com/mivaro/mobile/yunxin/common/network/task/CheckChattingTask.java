/*
 * Asks the server whether a chat already exists between a channel and a customer number. It parses
 * the reply into a ChannelBizInfoEntity holding customer details, a ChannelInfoEntity and the chat
 * id. Call setParams first to fill the two request fields. A null response gives a null result
 * after a failure statistic is logged, and so does a network error. Any other response gives a
 * successful CommonNetResult, even when every optional section is missing. The request timeout is
 * taken from DataUtils rather than left at the base task's value.
 */
package com.mivaro.mobile.yunxin.common.network.task;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.common.bean.ChannelBizInfoEntity;
import com.mivaro.mobile.yunxin.common.bean.ChannelInfoEntity;
import com.mivaro.mobile.yunxin.common.bean.ChannelItemEntity;
import com.mivaro.mobile.yunxin.common.bean.CustomerInfoEntity;
import com.mivaro.mobile.yunxin.common.config.YunxinChatConfig;
import com.mivaro.mobile.yunxin.common.network.http.result.CommonNetResult;
import com.mivaro.mobile.yunxin.common.utils.LogStatisticsUtils;
import com.mivaro.mobile.yunxin.common.utils.common.DataUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CheckChattingTask extends SuningJsonTask {
    /**
     * TAG
     */
    private static final String TAG = CheckChattingTask.class.getSimpleName();
    /**
     * 上下文参数
     */
    private Context context;
    /**
     * 渠道编码
     */
    private String channelId = "";
    /**
     * 客号
     */
    private String custNum = "";

    public CheckChattingTask(Context mContext) {
        this.context = mContext;
    }

    @Override
    public int getMethod() {
        return 1;
    }

    @Override
    public String getUrl() {
        return YunxinChatConfig.getInstance(context.getApplicationContext()).getChatTimelyYunXinGetCustChatInfoUrl();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> netBody = new ArrayList<>();

        netBody.add(new BasicNameValuePair("channelId", channelId));
        // The customer number goes out under the key "custNo", although the field is named
        // custNum.
        netBody.add(new BasicNameValuePair("custNo", custNum));
        return netBody;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject jsonObject) {
        SuningLog.i(TAG, "_fun#onNetResponse");
        if (jsonObject == null) {
            SuningLog.w(TAG, "_fun#onNetResponse:response is null");
            // Unlike the other tasks, this failure statistic passes an empty URL and no class.
            LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context, "云信会话页面", ""
                    , LogStatisticsUtils.getLogCode("apphttprequest", "2100061")
                    , "获取会话是否存在数据为空,Invalid Data channelId" + channelId);
            return null;
        }
        ChannelBizInfoEntity channelBizInfoEntity = new ChannelBizInfoEntity();
        // "custInfo" is optional. When it is absent, no CustomerInfoEntity is set on the biz
        // entity.
        JSONObject custInfo = jsonObject.optJSONObject("custInfo");
        if (custInfo != null) {
            try {
                Gson gson = new Gson();
                // The whole object is mapped with Gson. If mapping throws, the catch builds a
                // partial entity holding only superStats and vipStats, so those two flags still
                // reach the caller.
                CustomerInfoEntity customerInfoEntity = gson.fromJson(custInfo.toString(), CustomerInfoEntity.class);
                channelBizInfoEntity.setCustomerInfoEntity(customerInfoEntity);
            } catch (Exception e) {
                SuningLog.i(TAG, "custInfo parse error");
                CustomerInfoEntity customerInfoEntity = new CustomerInfoEntity();
                customerInfoEntity.setSuperStats(custInfo.optString("superStats"));
                customerInfoEntity.setVipStats(custInfo.optString("vipStats"));
                channelBizInfoEntity.setCustomerInfoEntity(customerInfoEntity);
            }
        }

        ChannelInfoEntity channelInfoEntity = new ChannelInfoEntity();
        // optString gives "" for a missing chatId, which makes hasChat false. The same value is
        // still stored on the biz entity further down.
        String chatId = jsonObject.optString("chatId");
        channelInfoEntity.setHasChat(!TextUtils.isEmpty(chatId));
        // The reset switch is passed through unchanged, with no default.
        String resetSwitch = jsonObject.optString("messageCenterResetSwitch");
        channelInfoEntity.setResetSwitch(resetSwitch);
        JSONArray navList = jsonObject.optJSONArray("navList");
        // A missing or empty navList leaves the channel item list unset rather than set to an
        // empty list.
        if (navList != null && navList.length() > 0) {
            List<ChannelItemEntity> channelItemList = new ArrayList<>();
            int length = navList.length();
            for (int n = 0; n < length; n++) {
                // Each element of navList becomes one ChannelItemEntity, added in array order.
                JSONObject jsonObject1 = navList.optJSONObject(n);
                ChannelItemEntity channelItemEntity = new ChannelItemEntity();
                // 渠道id
                String channelIdS = jsonObject1.optString("b");
                // 名称
                String channelNameS = jsonObject1.optString("c");
                // The short keys "b", "c" and "d" map to channel id, name and statistics. The
                // other keys use full names.
                String channelStatistics = jsonObject1.optString("d");
                String pageCode = jsonObject1.optString("pageCode");
                String blockCode = jsonObject1.optString("blockCode");
                String elementCode = jsonObject1.optString("elementCode");
                String isDis = jsonObject1.optString("navIsDis");
                String navModel = jsonObject1.optString("navModel");
                String navOpenSelect = jsonObject1.optString("navOpenSelect");
                // The server key "navServerCode" is stored through setNavServiceCode.
                String navServerCode = jsonObject1.optString("navServerCode");

                String navLogo = jsonObject1.optString("logo");

                channelItemEntity.setChannelId(channelIdS);
                channelItemEntity.setChannelName(channelNameS);
                channelItemEntity.setChannelStatistics(channelStatistics);
                channelItemEntity.setPageCode(pageCode);
                channelItemEntity.setBlockCode(blockCode);
                channelItemEntity.setElementCode(elementCode);
                channelItemEntity.setIsDis(isDis);
                channelItemEntity.setNavModel(navModel);
                channelItemEntity.setNavOpenSelect(navOpenSelect);
                channelItemEntity.setNavServiceCode(navServerCode);

                channelItemEntity.setNavLogo(navLogo);


                channelItemList.add(channelItemEntity);
            }
            channelInfoEntity.setChannelItemList(channelItemList);
        }
        channelBizInfoEntity.setChannelInfoEntity(channelInfoEntity);
        // Every parsed response is marked as a message-center channel list, whatever its content.
        channelBizInfoEntity.setMessageCenterChannelList(true);
        channelBizInfoEntity.setChatId(chatId);

        // Reached for any non-null body, so success does not mean that a chat exists. Callers
        // check hasChat or chatId instead.
        return new CommonNetResult<>(true, channelBizInfoEntity);
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        SuningLog.w(TAG, "_fun#onNetErrorResponse");
        return null;
    }

    @Override
    public int getTimeoutMs() {
        // The timeout is whatever DataUtils.delay5SecLater returns for 3000 ms, narrowed to int.
        return (int) DataUtils.delay5SecLater(3000L);
    }

    /**
     * 设置入参
     */
    public void setParams(String channelId, String custNum) {
        // Null or empty inputs become "" so both body entries always carry a string.
        this.channelId = TextUtils.isEmpty(channelId) ? "" : channelId;
        this.custNum = TextUtils.isEmpty(custNum) ? "" : custNum;
    }
}
