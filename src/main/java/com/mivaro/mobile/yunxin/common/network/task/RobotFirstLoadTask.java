/*
 * Fetches the quick-ask labels shown when a chat session opens. setParams stores the order,
 * channel, customer, company and user-flag values, and getRequestBody sends them with a fixed
 * terminal type, the app version and the app code. onNetResponse turns the JSON reply into a
 * RobotFirstLoadResult, and the reply takes one of two shapes: a plain label array when
 * isRobotModel is "0" and label fields are present, otherwise a robot service template whose menu
 * entries become labels. Both branches fill the same ChatLabelEntity list, told apart by labelAttr
 * 2 versus 1.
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
import com.mivaro.mobile.yunxin.common.bean.ChatLabelEntity;
import com.mivaro.mobile.yunxin.common.bean.robot.RobotMsgTemplate;
import com.mivaro.mobile.yunxin.common.bean.robot.RobotServiceMsgTemplate;
import com.mivaro.mobile.yunxin.common.config.YunxinChatConfig;
import com.mivaro.mobile.yunxin.common.network.http.result.RobotFirstLoadResult;
import com.mivaro.mobile.yunxin.common.utils.LogStatisticsUtils;
import com.mivaro.mobile.yunxin.common.utils.RuntimeUtils;
import com.mivaro.mobile.yunxin.depend.impl.YunXinConfig;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class RobotFirstLoadTask extends SuningJsonTask {
    private static final String TAG = "RobotFirstLoadTask";
    /**
     * Request fields stay null until setParams runs; after that each holds its argument or "" in
     * place of a null or empty one.
     */
    private String orderId;
    private String channelId;
    private String customerCode;
    private String companyId;
    private String isSnUser;
    /**
     * Used for the config lookup and the failure statistics; getUrl goes through its application
     * context.
     */
    private Context context;

    public RobotFirstLoadTask(Context context) {
        this.context = context;
    }

    @Override
    public int getMethod() {
        return 1;
    }

    @Override
    public String getUrl() {
        // The URL is read from config on each call, and onNetResponse calls getUrl again to tag
        // its failure statistics with the endpoint.
        return YunxinChatConfig.getInstance(context.getApplicationContext()).getChatTimelyYunXinChatLabelQueryUrl();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("orderId", orderId));
        params.add(new BasicNameValuePair("channelId", channelId));
        params.add(new BasicNameValuePair("customerCode", customerCode));
        params.add(new BasicNameValuePair("companyId", companyId));
        // terminalType is a constant, while the app version and app code are read fresh each time
        // the body is built.
        params.add(new BasicNameValuePair("terminalType", "APP"));
        params.add(new BasicNameValuePair("appVersionNo", RuntimeUtils.getAppVersion()));
        params.add(new BasicNameValuePair("isSnUser", isSnUser));
        params.add(new BasicNameValuePair("appCode", YunXinConfig.getInstance().getAppCode()));
        SuningLog.i(TAG, "_fun#onNetResponse" + params);
        return params;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject response) {
        // An empty reply is logged to statistics with the channelId appended and yields null, the
        // same result a parse failure further down gives.
        if (response == null || TextUtils.isEmpty(response.toString())) {
            SuningLog.w(TAG, "_fun#onNetResponse:response is null");
            LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context, "云信会话页面", getUrl()
                    , LogStatisticsUtils.getLogCode("app" + "tag", "2102"), "接口成功数据为空,"
                            + "No Data channelId = " + channelId,
                    this.getClass());
            return null;
        }
        SuningLog.i(TAG, "_fun#onNetResponse" + response);
        RobotFirstLoadResult robotFirstLoadResult = new RobotFirstLoadResult(true);
        List<ChatLabelEntity> labelEntityList = new ArrayList<>();
        try {
            String labelRes = response.toString();
            // The label branch needs isRobotModel equal to "0" and both label key names somewhere
            // in the serialized reply; the substring test scans the whole text. A missing
            // isRobotModel reads as "" through optString, so such a reply goes to the template
            // branch.
            if ("0".equals(response.optString("isRobotModel")) && labelRes
                    .contains("labelName") && labelRes
                    .contains("labelCode")) {
                String labels = response.optString("label");
                //以下标签拼装逻辑
                JSONArray labelArray = new JSONArray(labels);
                JSONObject jsonObject;
                for (int i = 0; i < labelArray.length(); i++) {
                    // A non-object element makes the cast throw ClassCastException, which also
                    // ends the parse with a null result.
                    jsonObject = (JSONObject) labelArray.get(i);
                    if (jsonObject != null) {
                        ChatLabelEntity robotQuickAskEntity = new ChatLabelEntity();
                        robotQuickAskEntity.setChannelId(channelId);
                        robotQuickAskEntity.setUserId(customerCode);
                        robotQuickAskEntity.setLabels(jsonObject.optString("labelName"));
                        robotQuickAskEntity.setActionType(jsonObject.optString("labelType"));
                        robotQuickAskEntity.setActionCode(jsonObject.optString("labelCode"));
                        robotQuickAskEntity.setActionParams(jsonObject.optString("labelRouterParameter"));
                        // labelAttr 2 marks entries built from the label array; the template
                        // branch uses 1.
                        robotQuickAskEntity.setLabelAttr(2);
                        String pageCode = jsonObject.optString("pageCode");
                        String blockCode = jsonObject.optString("blockCode");
                        String elementCode = jsonObject.optString("elementCode");
                        // The tracking value is set only when all three codes are non-empty. For
                        // example, pageCode "p1", blockCode "b2" and elementCode "e3" give
                        // "p1$@$b2$@$e3"; with any one of them empty the value stays unset.
                        if (!TextUtils.isEmpty(pageCode) && !TextUtils.isEmpty(blockCode) && !TextUtils.isEmpty(elementCode)) {
                            robotQuickAskEntity.setBuryPointValue(pageCode  //页面ID
                                    + "$@$" + blockCode //模块ID
                                    + "$@$" + elementCode); //元素ID
                        }
                        labelEntityList.add(robotQuickAskEntity);
                    }
                }
                robotFirstLoadResult.setLabelEntityList(labelEntityList);
            } else {
                // Otherwise the whole reply is mapped onto RobotServiceMsgTemplate, whose template
                // field is itself a JSON string that is parsed again into RobotMsgTemplate.
                Gson gson = new Gson();
                RobotServiceMsgTemplate robotServiceMsgTemplate = gson.fromJson(response.toString(),
                        RobotServiceMsgTemplate.class);
                robotFirstLoadResult.setRobotServiceMsg(robotServiceMsgTemplate);
                String template = robotServiceMsgTemplate.getTemplate();
                robotServiceMsgTemplate.setTemplateObj(gson.fromJson(template, RobotMsgTemplate.class));
                RobotMsgTemplate robotMsgTemplate = robotServiceMsgTemplate.getTemplateObj();
                // With no parsed template, or no dialog, the result still carries the service
                // message but has no label list.
                if (robotMsgTemplate == null) {
                    return robotFirstLoadResult;
                }
                RobotMsgTemplate.Dialog dialog = robotMsgTemplate.getDialog();
                if (dialog == null) {
                    return robotFirstLoadResult;
                }
                List<RobotMsgTemplate.SMenu> sMenuList = dialog.getsMenuList();
                // An empty or absent menu list leaves the label list unset rather than set to an
                // empty list.
                if (sMenuList != null && sMenuList.size() > 0) {
                    for (RobotMsgTemplate.SMenu sMenu : sMenuList) {
                        if (sMenu == null) {
                            continue;
                        }
                        ChatLabelEntity robotQuickAskEntity = new ChatLabelEntity();
                        robotQuickAskEntity.setChannelId(channelId);
                        robotQuickAskEntity.setUserId(customerCode);
                        robotQuickAskEntity.setLabels(sMenu.getText());
                        robotQuickAskEntity.setLabelAttr(1);
                        RobotMsgTemplate.EventObj eventObj = sMenu.getEvent();
                        if (eventObj != null) {
                            // The whole event object is serialized back to JSON on the entity, and
                            // its type and ad type code also become the action type and action
                            // code.
                            robotQuickAskEntity.setRobotEvent(new Gson().toJson(eventObj));
                            robotQuickAskEntity.setActionType(eventObj.getType());
                            robotQuickAskEntity.setActionCode(eventObj.getAdTypeCode());
                            // Only url-type events, matched case-insensitively, supply action
                            // parameters; other types leave them unset.
                            if ("url".equalsIgnoreCase(eventObj.getType())) {
                                robotQuickAskEntity.setActionParams(eventObj.getUrl());
                            }
                        }
                        labelEntityList.add(robotQuickAskEntity);
                    }
                    robotFirstLoadResult.setLabelEntityList(labelEntityList);
                }
            }
        } catch (Exception e) {
            // Any exception discards the labels built so far and returns null.
            SuningLog.w(TAG, "_fun#onNetResponse fromJson() exception");
            return null;
        }
        return robotFirstLoadResult;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        // A transport error is only logged here, and the task yields null, as it does for an empty
        // reply.
        SuningLog.w(TAG, "_fun#onNetErrorResponse");
        return null;
    }

    /**
     * 订单id，渠道Id，客户code，企业id，是否是苏宁用户标识
     */
    public void setParams(String orderId, String channelId, String customerCode, String companyId, String isSnUser) {
        // Each null or empty argument becomes "", so once this has run the request body carries no
        // null values.
        this.orderId = TextUtils.isEmpty(orderId) ? "" : orderId;
        this.channelId = TextUtils.isEmpty(channelId) ? "" : channelId;
        this.customerCode = TextUtils.isEmpty(customerCode) ? "" : customerCode;
        this.companyId = TextUtils.isEmpty(companyId) ? "" : companyId;
        this.isSnUser = TextUtils.isEmpty(isSnUser) ? "" : isSnUser;
    }

    @Override
    public String toString() {
        return "RobotFirstLoadTask{" + "channelId='" + channelId + '\'' + ", companyId='" + companyId + '\'' + ", " +
                "isSnUser='" + isSnUser + '\'' + ", customerCode='" + customerCode + '\'' + ", context=" + context +
                '}';
    }
}
