/*
 * Fetches the group conversations that changed for a session and parses the JSON reply into
 * GroupConversationInfoEntity objects. The request sends sessionId, lastModifyTime and the app
 * code. The reply's body field holds a second JSON string that is parsed again. A conversation is
 * kept only when its server modify time differs from the group update time stored locally. While
 * parsing, the user's own banned state is written to the local database as a side effect. Every
 * failure path ends in a null result, and most of them also file a failure statistic carrying the
 * customer number, session id and modify time.
 */
package com.mivaro.mobile.yunxin.groupchat.groupconversation;

import android.content.Context;
import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.common.bean.group.GroupConversationInfoEntity;
import com.mivaro.mobile.yunxin.common.config.YunxinChatConfig;
import com.mivaro.mobile.yunxin.common.database.DataBaseManager;
import com.mivaro.mobile.yunxin.common.network.http.result.CommonNetResult;
import com.mivaro.mobile.yunxin.common.utils.LogStatisticsUtils;
import com.mivaro.mobile.yunxin.common.utils.common.StringUtils;
import com.mivaro.mobile.yunxin.depend.impl.YunXinConfig;
import com.mivaro.mobile.yunxin.groupchat.YXGroupChatDataBaseManager;
import com.mivaro.mobile.yunxin.groupchat.grouputils.GroupMessageUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class QueryGroupConversationListTask extends SuningJsonTask {

    private static final String TAG = "QueryGroupConversationListTask";

    private Context context;
    private String sessionId;
    private String lastModifyTime;


    /**
     * Both request fields start as empty strings, so getRequestBody never sends null even if
     * setParams is not called.
     */
    public QueryGroupConversationListTask(Context context) {
        this.context = context;
        this.sessionId = "";
        this.lastModifyTime = "";
    }

    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public String getUrl() {
        return YunxinChatConfig.getInstance(context.getApplicationContext()).getChatTimelyYunXinGetGroupConversationListUrl();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        // Sends exactly three pairs. The two caller values have already been normalised to
        // non-null strings, and sessionAppCode comes from the global YunXinConfig.
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("sessionId", this.sessionId));
        params.add(new BasicNameValuePair("lastModifyTime", this.lastModifyTime));
        params.add(new BasicNameValuePair("sessionAppCode", YunXinConfig.getInstance().getAppCode()));
        return params;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject jsonObject) {
        SuningLog.i(TAG, "_fun#onNetResponse:jsonObject = " + jsonObject);
        if (jsonObject != null) {
            try {
                // body is read as a string and not as an object. An empty or absent body counts as
                // "no data or no update": it is logged as a failure statistic and returns null.
                String body = jsonObject.optString("body");
                if (TextUtils.isEmpty(body)) {
                    LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context, "云信消息中心",
                            getUrl(), LogStatisticsUtils.getLogCode("appgroupconversation", "2102"), "接口成功数据中的BODY为空(消息中心群聊数据为空或者没有更新)：" + LogStatisticsUtils.getCustNum(context) + "," + sessionId + "," + lastModifyTime, getClass());
                    return null;
                }
                JSONObject bodyJson = new JSONObject(body);
                String returnCode = bodyJson.optString("returnCode");
                String conversations = bodyJson.optString("conversations");
                // returnCode is matched against "Y" ignoring case. Any other code, an empty
                // conversations string or an empty array falls through to the final return null
                // with no statistic logged.
                if ("Y".equalsIgnoreCase(returnCode) && !TextUtils.isEmpty(conversations)) {
                    JSONArray conversationArray = new JSONArray(conversations);
                    if (conversationArray != null && conversationArray.length() > 0) {
                        List<GroupConversationInfoEntity> entityList = new ArrayList<>();
                        for (int i = 0; i < conversationArray.length(); i++) {
                            JSONObject conversationObject = conversationArray.optJSONObject(i);
                            // optJSONObject gives null for entries that are not objects; such
                            // entries are skipped without failing the whole list.
                            if (conversationObject != null) {

                                GroupConversationInfoEntity model = new GroupConversationInfoEntity();

                                String conversationId = conversationObject.optString("conversationId");
                                // Entries without a conversationId are dropped because it is the
                                // key used for the local lookup and the stored entity.
                                if (TextUtils.isEmpty(conversationId)) {
                                    continue;
                                }
                                // Only the first "G" is removed, and only when the id starts with
                                // it. For example, "G1234" becomes group id "1234", and "1234" is
                                // used unchanged.
                                String groupId = conversationId.startsWith("G") ? conversationId.replaceFirst("G", "") : conversationId;
                                String lastMTime = conversationObject.optString("lastModifyTime");
                                //查询本地群信息更新时间
                                long lastDBTime = YXGroupChatDataBaseManager.queryGroupUpdateTime(context, groupId);
                                //比较服务器和本地群的更新时间，不一致时才加入结果
                                if (TextUtils.isEmpty(lastMTime) || Long.parseLong(lastMTime) != lastDBTime) {
                                    model.setConversationId(conversationId);
                                    model.setLastModifyTime(conversationObject.optString("lastModifyTime"));
                                    model.setSessionName(conversationObject.optString("sessionName"));
                                    model.setSessionImage(conversationObject.optString("sessionImage"));
                                    model.setSessionUserNum(conversationObject.optString("sessionUserNum"));
                                    model.setUserReadSeq(conversationObject.optString("userReadSeq"));
                                    model.setCurrentMessageSeq(conversationObject.optString("currentMessageSeq"));
                                    model.setUnReadNum(conversationObject.optString("unReadNum"));
                                    model.setGroupNote(conversationObject.optString("groupNote"));

                                    // lastMessageInfo is also a nested JSON string. Its content is
                                    // passed through GroupMessageUtils.replaceContentHasSpecialStr
                                    // together with the sender's userId and nickName before it is
                                    // stored.
                                    String lastMessageInfo = conversationObject.optString("lastMessageInfo");
                                    if (!TextUtils.isEmpty(lastMessageInfo)) {
                                        JSONObject lastMessageInfoObj = new JSONObject(lastMessageInfo);
                                        GroupConversationInfoEntity.MessageInfo messageInfo = new GroupConversationInfoEntity.MessageInfo();
                                        String userId = lastMessageInfoObj.optString("userId");
                                        messageInfo.setUserId(userId);
                                        messageInfo.setSendTime(lastMessageInfoObj.optString("sendTime"));
                                        String nickName = lastMessageInfoObj.optString("nickName");
                                        messageInfo.setNickName(nickName);
                                        messageInfo.setMessageSeq(lastMessageInfoObj.optString("messageSeq"));
                                        messageInfo.setMsgType(lastMessageInfoObj.optString("msgType"));
                                        String content = lastMessageInfoObj.optString("content");
                                        content = GroupMessageUtils.replaceContentHasSpecialStr(context, content, userId, nickName);
                                        messageInfo.setContent(content);

                                        model.setLastMessageInfo(messageInfo);
                                    }

                                    // The stored isForbiddenTalk field takes the group-wide
                                    // "isGroupForbiddenTalk" flag. The member's own
                                    // "isForbiddenTalk" flag goes straight to the database for the
                                    // logged-in user.
                                    String sessionProperty = conversationObject.optString("sessionProperty");
                                    if (!TextUtils.isEmpty(sessionProperty)) {
                                        JSONObject sessionPropertyObj = new JSONObject(sessionProperty);
                                        GroupConversationInfoEntity.SessionProperty sessionPropertyInfo = new GroupConversationInfoEntity.SessionProperty();
                                        String dismiss = sessionPropertyObj.optString("isDismiss");
                                        sessionPropertyInfo.setIsDismiss(dismiss);
                                        String isForbiddenTalk = sessionPropertyObj.optString("isGroupForbiddenTalk");
                                        //更新本人禁言状态
                                        YXGroupChatDataBaseManager.updateGroupMemberBannedState(context, sessionPropertyObj.optString("isForbiddenTalk"), model.getConversationId().replace("G", ""), DataBaseManager.getLoginId(context), null);

                                        sessionPropertyInfo.setIsForbiddenTalk(isForbiddenTalk);
                                        sessionPropertyInfo.setDisturb(sessionPropertyObj.optString("disturb"));
                                        sessionPropertyInfo.setIsTop(sessionPropertyObj.optString("isTop"));
                                        sessionPropertyInfo.setHasAt(sessionPropertyObj.optString("hasAt"));
                                        sessionPropertyInfo.setIsQuit(sessionPropertyObj.optString("isQuit"));
                                        sessionPropertyInfo.setMaxViewSeq(sessionPropertyObj.optString("maxViewSeq"));
                                        sessionPropertyInfo.setMinViewSeq(sessionPropertyObj.optString("minViewSeq"));
                                        String roleStr = sessionPropertyObj.optString("role");
                                        // The role arrives as a string and is converted with
                                        // StringUtils.parseIntValue before it is stored as an int.
                                        int role = StringUtils.parseIntValue(roleStr);
                                        sessionPropertyInfo.setRole(role);
                                        model.setSessionProperty(sessionPropertyInfo);
                                    }

                                    String specialUsers = conversationObject.optString("specialUsers");
                                    if (!TextUtils.isEmpty(specialUsers)) {
                                        // Each specialUsers entry becomes a UserRole with user id,
                                        // role and app code. The list is attached only when the
                                        // array has at least one element.
                                        JSONArray specialUsersArray = new JSONArray(specialUsers);
                                        if (specialUsersArray != null && specialUsersArray.length() > 0) {
                                            List<GroupConversationInfoEntity.UserRole> userRoleList = new ArrayList<>();
                                            for (int j = 0; j < specialUsersArray.length(); j++) {
                                                JSONObject userRoleObject = specialUsersArray.optJSONObject(j);
                                                GroupConversationInfoEntity.UserRole userRole = new GroupConversationInfoEntity.UserRole();
                                                userRole.setUserId(userRoleObject.optString("userId"));
                                                userRole.setUserRole(userRoleObject.optString("userRole"));
                                                userRole.setAppCode(userRoleObject.optString("appCode"));

                                                userRoleList.add(userRole);
                                            }
                                            model.setSpecialUsers(userRoleList);
                                        }
                                    }

                                    entityList.add(model);
                                }
                            }
                        }
                        // Success is reported even when every conversation was filtered out, so
                        // the processor may receive an empty list.
                        return new CommonNetResult<List<GroupConversationInfoEntity>>(true, entityList);
                    }
                }
            } catch (Exception e) {
                LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context, "云信消息中心",
                        getUrl(), LogStatisticsUtils.getLogCode("appgroupconversation", "2102"), "接口成功数据解析异常(消息中心群聊数据为空或者没有更新)：" + LogStatisticsUtils.getCustNum(context) + "," + sessionId + "," + lastModifyTime, getClass());
                SuningLog.e(TAG, "_fun#onNetResponse:response parse occurred exception");
            }
        } else {
            // A null response object is logged as its own failure statistic before returning null.
            LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context, "云信消息中心",
                    getUrl(), LogStatisticsUtils.getLogCode("appgroupconversation", "2102"), "接口成功数据为空(消息中心群聊数据为空或者没有更新)：" + LogStatisticsUtils.getCustNum(context) + "," + sessionId + "," + lastModifyTime, getClass());
            SuningLog.w(TAG, "_fun#onNetResponse:response is null");
        }
        return null;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        SuningLog.w(TAG, "_fun#onNetErrorResponse");
        return null;
    }

    /**
     * Normalises null and empty to an empty string, so the request always carries both parameter
     * names.
     */
    public void setParams(String sessionId, String lastModifyTime) {
        this.sessionId = TextUtils.isEmpty(sessionId) ? "" : sessionId;
        this.lastModifyTime = TextUtils.isEmpty(lastModifyTime) ? "" : lastModifyTime;
    }

    @Override
    public String toString() {
        // The processor logs this string when it starts the task, so it includes the request
        // parameters.
        return "QueryGroupConversationListTask{" +
                "context=" + context +
                ", sessionId='" + sessionId + '\'' +
                ", lastModifyTime='" + lastModifyTime + '\'' +
                '}';
    }
}
