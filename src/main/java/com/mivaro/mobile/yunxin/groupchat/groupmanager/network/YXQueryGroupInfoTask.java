/*
 * Fetches a group's profile, the current user's settings in it and its member list with one POST,
 * then turns the reply into a GroupManagerInfoEntity. setParams must be called before the task
 * runs, because getRequestBody reads sessionId and groupId from fields set there. The endpoint is
 * read from the chat config whenever getUrl is called. onNetResponse unwraps a JSON string held in
 * the reply's body field and builds a successful CommonNetResult only when returnCode is "Y". Any
 * other code, a null reply, a parse error or a transport error yields a null result.
 */
package com.mivaro.mobile.yunxin.groupchat.groupmanager.network;

import android.content.Context;
import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.common.bean.group.GroupInfoEntity;
import com.mivaro.mobile.yunxin.common.config.YunxinChatConfig;
import com.mivaro.mobile.yunxin.common.database.DataBaseManager;
import com.mivaro.mobile.yunxin.common.network.http.result.CommonNetResult;
import com.mivaro.mobile.yunxin.common.utils.LogStatisticsUtils;
import com.mivaro.mobile.yunxin.common.utils.common.StringUtils;
import com.mivaro.mobile.yunxin.depend.impl.YunXinConfig;
import com.mivaro.mobile.yunxin.groupchat.bean.GroupManagerInfoEntity;
import com.mivaro.mobile.yunxin.groupchat.bean.GroupMemberEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 获取群信息
 */
public class YXQueryGroupInfoTask extends SuningJsonTask {
    private static final String TAG = "YXQueryGroupInfoTask";
    /**
     * Used for the config lookup, the login-id lookup and the failure statistics.
     */
    private Context context;

    public YXQueryGroupInfoTask(Context context) {
        this.context = context;
    }

    @Override
    public int getMethod() {
        // POST
        return 1;
    }

    @Override
    public String getUrl() {
        // Looked up again on each call rather than cached, so the failure logging in onNetResponse
        // also resolves it anew.
        String groupManagerInfoUrl = YunxinChatConfig.getInstance(context).getGroupManagerInfoUrl();
        return groupManagerInfoUrl;
    }

    /**
     * Both stay null until setParams assigns them.
     */
    private String sessionId;
    private String groupId;

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> nvps = new ArrayList<NameValuePair>();
        nvps.add(new BasicNameValuePair("sessionId", sessionId));
        nvps.add(new BasicNameValuePair("groupId", groupId));
        // The app code is read from the global config when the body is built, not passed in
        // through setParams.
        nvps.add(new BasicNameValuePair("sessionAppCode", YunXinConfig.getInstance().getAppCode()));//appCode
        return nvps;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject jsonObject) {
        SuningLog.i(TAG, "_fun#onNetResponse");
        SuningNetResult result = null;
        if (jsonObject == null) {
            // A null reply is logged to the failure statistics under the group-info log code, and
            // result stays null.
            LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context, "\u4e91\u4fe1\u7fa4\u804a\u7fa4\u7ba1\u7406\u9875\u9762", getUrl(), LogStatisticsUtils.getLogCode("appgroupqueryinfo", "2102"), "\u63a5\u53e3\u6210\u529f\u6570\u636e\u4e3a\u7a7a", getClass());
            SuningLog.w(TAG, "_fun#onNetResponse:response is null");
        } else {
            try {
                // The payload is a JSON string nested under body, so it is parsed a second time.
                // If body is missing, optString returns an empty string, the JSONObject
                // constructor throws, and control lands in the catch below.
                String responseBody = jsonObject.optString("body");
                JSONObject responseJson = new JSONObject(responseBody);
                String returnCode = responseJson.optString("returnCode");
                // Only an exact "Y" counts as success. Other codes are logged at debug level and
                // leave the same null result as a null reply.
                if ("Y".equals(returnCode)) {
                    SuningLog.d(TAG, "_fun#onNetResponse:code = " + returnCode);

                    //群资料
                    String groupInfoResponse = responseJson.optString("groupInfo");
                    // groupInfo, userProperty and memberList are each JSON strings in their own
                    // right. A missing one makes its constructor throw, which discards everything
                    // parsed so far.
                    JSONObject jsonSetting = new JSONObject(groupInfoResponse);
                    GroupInfoEntity groupInfoEntity = new GroupInfoEntity();
                    groupInfoEntity.setGroupNickName(jsonSetting.optString("groupName"));
                    groupInfoEntity.setGroupPortraitUrl(jsonSetting.optString("groupImage"));
                    // memberNum is read as an int that defaults to 0 when absent or non-numeric,
                    // then stored as text, for example 12 becomes "12".
                    groupInfoEntity.setGroupUserNum("" + jsonSetting.optInt("memberNum"));
                    groupInfoEntity.setGroupNotice(jsonSetting.optString("groupNote"));
                    groupInfoEntity.setGroupIntro(jsonSetting.optString("groupIntro"));
                    groupInfoEntity.setGroupWelcome(jsonSetting.optString("groupWelcome"));
                    groupInfoEntity.setIsForbiddenTalk(jsonSetting.optString("isForbiddenTalk"));
                    // The login id comes from the local database, not from the reply, so the
                    // entity ties the group data to whoever is signed in on this device.
                    groupInfoEntity.setCurrentUserId(DataBaseManager.getLoginId(context));
                    groupInfoEntity.setGroupId(jsonSetting.optString("groupId"));
                    groupInfoEntity.setGroupWelcome(jsonSetting.optString("groupWelcome"));
                    //获取当前用户在群内的资料，如群昵称、免打扰设置
                    String userPropertyResponse = responseJson.optString("userProperty");
                    JSONObject json = new JSONObject(userPropertyResponse);
                    groupInfoEntity.setGroupMyNickName(json.optString("nickname"));
                    // disturb arrives as a string and goes through StringUtils.parseIntValue
                    // before it is stored as the mute setting.
                    groupInfoEntity.setGroupMute(StringUtils.parseIntValue(json.optString("disturb")));
                    //群成员列表数据
                    String memberListResponse = responseJson.optString("memberList");
                    JSONArray jsonArray = new JSONArray(memberListResponse);
                    List<GroupMemberEntity> memberEntityList = new ArrayList<GroupMemberEntity>();
                    // An empty array skips the loop and still yields a successful result with an
                    // empty member list.
                    if (null != jsonArray && jsonArray.length() > 0) {
                        GroupMemberEntity entity;
                        JSONObject memberJson;
                        for (int i = 0; i < jsonArray.length(); i++) {
                            // optJSONObject returns null for an element that is not an object. The
                            // optString call that follows then throws, which sends the whole
                            // response to the catch.
                            memberJson = jsonArray.optJSONObject(i);
                            entity = new GroupMemberEntity();
                            entity.setName(memberJson.optString("nickName"));
                            entity.setUserName(memberJson.optString("userName"));
                            entity.setFriendId(memberJson.optString("userId"));
                            entity.setGroupMemberPortraitUrl(memberJson.optString("userImage"));
                            entity.setGroupMemberRole(memberJson.optString("userRole"));
                            entity.setIsMemberForbidden(memberJson.optString("isForbiddenTalk"));
                            entity.setMemberState(memberJson.optString("userState"));
                            entity.setGroupId(memberJson.optString("groupId"));
                            // Each member is stamped with the current login id, just like the
                            // group entity.
                            entity.setCurrentUserId(DataBaseManager.getLoginId(context));
                            entity.setAppCode(memberJson.optString("appCode"));
                            memberEntityList.add(entity);
                        }
                    }
                    GroupManagerInfoEntity entity = new GroupManagerInfoEntity();
                    entity.setGroupInfoEntity(groupInfoEntity);
                    entity.setGroupMemberEntities(memberEntityList);
                    // The success flag is true, and the data is the combined entity holding the
                    // group info and the members.
                    result = new CommonNetResult<>(true, entity);
                } else {
                    SuningLog.d(TAG, "_fun#onNetResponse:code = " + returnCode);
                }
            } catch (Exception e) {
                // Any exception during parsing is logged under the same statistics entry as a null
                // reply, and result stays null.
                LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context, "\u4e91\u4fe1\u7fa4\u804a\u7fa4\u7ba1\u7406\u9875\u9762", getUrl(), LogStatisticsUtils.getLogCode("appgroupqueryinfo", "2102"), "\u63a5\u53e3\u6210\u529f\u6570\u636e\u4e3a\u7a7a", getClass());
                SuningLog.w(TAG, "_fun#onNetResponse error: " + e);
            }
        }
        return result;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        // Transport errors also produce a null result, which is the same outcome as an
        // unsuccessful return code.
        SuningNetResult result = null;
        SuningLog.w(TAG, "_fun#onNetErrorResponse");
        return result;
    }

    public void setParams(String sessionId, String groupId) {
        // If either argument is null, neither field is assigned and both keep whatever values they
        // held before.
        if (sessionId != null && groupId != null) {
            this.sessionId = TextUtils.isEmpty(sessionId) ? "" : sessionId;
            this.groupId = TextUtils.isEmpty(groupId) ? "" : groupId;
        }
    }
}
