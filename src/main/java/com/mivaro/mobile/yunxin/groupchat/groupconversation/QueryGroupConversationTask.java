/*
 * Requests one group conversation's details and turns the reply into a
 * GroupConversationInfoEntity. A caller stores the session and conversation ids through setParams
 * before the task runs, and getRequestBody sends them with the app code to the URL read from
 * YunxinChatConfig. onNetResponse parses the JSON string held in the response's body field, then
 * maps the conversation, its last message, its session properties and its special users onto the
 * entity, which it returns inside a successful CommonNetResult. While parsing it also writes the
 * member's forbidden-talk flag to the local group database. A null response, an empty body, a
 * parse failure or a network error produces null, and the first three are also reported through
 * LogStatisticsUtils.
 */
package com.mivaro.mobile.yunxin.groupchat.groupconversation;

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

public class QueryGroupConversationTask extends SuningJsonTask {
    /**
     * Passed to every PatchProxy.proxy call below; when the proxy reports isSupported, its result
     * is returned in place of the method's own code.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = "QueryGroupConversationTask";
    //请求参数
    private Context context;
    /**
     * Empty-string defaults keep null out of the request even when setParams is never called, and
     * setParams keeps that rule by mapping null or empty input to an empty string.
     */
    private String sessionId = "";
    private String conversationId = "";

    public QueryGroupConversationTask(Context context) {
        this.context = context;
    }

    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public String getUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41935, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Read through the application context on every call, so the value comes from
        // YunxinChatConfig as it stands when the task asks for it.
        return YunxinChatConfig.getInstance(context.getApplicationContext()).getChatTimelyYunXinGetGroupConversationUrl();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41936, new Class[0], List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        // Parameters go out as sessionId, conversationId and then sessionAppCode, with the first
        // two from setParams and the last from YunXinConfig.
        List<NameValuePair> parameters = new ArrayList<>();
        parameters.add(new BasicNameValuePair("sessionId", sessionId));
        parameters.add(new BasicNameValuePair("conversationId", conversationId));
        parameters.add(new BasicNameValuePair("sessionAppCode", YunXinConfig.getInstance().getAppCode()));
        return parameters;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject jsonObject) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{jsonObject}, this, changeQuickRedirect, false, 41937, new Class[]{JSONObject.class}, SuningNetResult.class);
        if (result.isSupported) {
            return (SuningNetResult) result.result;
        }
        SuningLog.i(TAG, "_fun#onNetResponse:jsonObject = " + jsonObject);

        // A null response is logged as a failure together with the customer number and both
        // request ids, then yields the same null that every other failure path returns.
        if (null == jsonObject) {
            LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context, "云信消息中心", getUrl(),
                    LogStatisticsUtils.getLogCode("appgroupconversation", "2102"), "接口成功数据为空(消息中心群聊数据为空或者没有更新)：" +
                            LogStatisticsUtils.getCustNum(context) + "," + sessionId + "," + conversationId, getClass());
            SuningLog.w(TAG, "_fun#onNetResponse:response is null");
            return null;
        }
        try {
            // The payload is a JSON string nested in the body field, so it has to be parsed a
            // second time; optString gives an empty string for a missing field, and the emptiness
            // check catches that case.
            String body = jsonObject.optString("body");
            if (TextUtils.isEmpty(body)) {
                LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context, "云信消息中心", getUrl(),
                        LogStatisticsUtils.getLogCode("appgroupconversation", "2102"), "接口成功数据中的BODY为空(消息中心群聊数据为空或者没有更新)：" +
                                LogStatisticsUtils.getCustNum(context) + "," + sessionId + "," + conversationId, getClass());
                return null;
            }
            JSONObject bodyObject = new JSONObject(body);
            String returnCode = bodyObject.optString("returnCode");
            String conversationJson = bodyObject.optString("conversation");
            // Parsing goes ahead only when returnCode is Y in any letter case and the conversation
            // string is non-empty; anything else falls through to the final return null without a
            // failure log.
            if ("Y".equalsIgnoreCase(returnCode) && !TextUtils.isEmpty(conversationJson)) {
                JSONObject conversationObject = new JSONObject(conversationJson);
                GroupConversationInfoEntity conversationInfoEntity = new GroupConversationInfoEntity();
                String conversationId1 = conversationObject.optString("conversationId", "");
                // A conversation without an id is dropped entirely, because the id is needed below
                // to key the local member update.
                if (TextUtils.isEmpty(conversationId1)) {
                    return null;
                }
                conversationInfoEntity.setConversationId(conversationId1);
                // Each remaining field is kept as a string with an empty default, so a missing key
                // becomes an empty value and not an error.
                conversationInfoEntity.setLastModifyTime(conversationObject.optString("lastModifyTime", ""));
                conversationInfoEntity.setSessionName(conversationObject.optString("sessionName", ""));
                conversationInfoEntity.setSessionImage(conversationObject.optString("sessionImage", ""));
                conversationInfoEntity.setSessionUserNum(conversationObject.optString("sessionUserNum", ""));
                conversationInfoEntity.setUserReadSeq(conversationObject.optString("userReadSeq", ""));
                conversationInfoEntity.setCurrentMessageSeq(conversationObject.optString("currentMessageSeq", ""));
                conversationInfoEntity.setUnReadNum(conversationObject.optString("unReadNum", ""));
                conversationInfoEntity.setGroupNote(conversationObject.optString("groupNote", ""));
                String lastMessageInfo = conversationObject.optString("lastMessageInfo", "");
                if (!TextUtils.isEmpty(lastMessageInfo)) {
                    JSONObject lastMessageInfoObject = new JSONObject(lastMessageInfo);
                    GroupConversationInfoEntity.MessageInfo messageInfo = new GroupConversationInfoEntity.MessageInfo();
                    String userId = lastMessageInfoObject.optString("userId", "");
                    messageInfo.setUserId(userId);
                    messageInfo.setSendTime(lastMessageInfoObject.optString("sendTime", ""));
                    String nickName = lastMessageInfoObject.optString("nickName", "");
                    messageInfo.setNickName(nickName);
                    messageInfo.setMessageSeq(lastMessageInfoObject.optString("messageSeq", ""));
                    messageInfo.setMsgType(lastMessageInfoObject.optString("msgType", ""));
                    String content = lastMessageInfoObject.optString("content", "");
                    // The entity stores whatever GroupMessageUtils.replaceContentHasSpecialStr
                    // returns for the raw content, the sender's userId and the sender's nickName,
                    // and not the content itself.
                    messageInfo.setContent(GroupMessageUtils.replaceContentHasSpecialStr(context, content, userId, nickName));
                    conversationInfoEntity.setLastMessageInfo(messageInfo);
                }
                //会话属性
                String sessionProperty = conversationObject.optString("sessionProperty", "");
                // When sessionProperty is absent, no SessionProperty is set on the entity, so
                // readers must allow for it being unset.
                if (!TextUtils.isEmpty(sessionProperty)) {
                    JSONObject sessionPropertyObject = new JSONObject(sessionProperty);
                    GroupConversationInfoEntity.SessionProperty sessionProperty1 = new GroupConversationInfoEntity.SessionProperty();
                    // Two similar keys feed two places: isGroupForbiddenTalk goes onto the entity,
                    // while isForbiddenTalk is written to the local database for the logged-in
                    // user.
                    sessionProperty1.setIsDismiss(sessionPropertyObject.optString("isDismiss", ""));
                    // For the database write, replace strips every G from the conversation id, so
                    // G1024 becomes group id 1024. The write happens during parsing, so it still
                    // takes effect if a later field throws and the response ends as null.
                    sessionProperty1.setIsForbiddenTalk(sessionPropertyObject.optString("isGroupForbiddenTalk", ""));
                    //同步群成员禁言状态到本地数据库
                    YXGroupChatDataBaseManager.updateGroupMemberBannedState(context, sessionPropertyObject.optString("isForbiddenTalk", ""),
                            conversationInfoEntity.getConversationId().replace("G", ""), DataBaseManager.getLoginId(context), null);
                    sessionProperty1.setDisturb(sessionPropertyObject.optString("disturb", ""));
                    sessionProperty1.setIsTop(sessionPropertyObject.optString("isTop", ""));
                    sessionProperty1.setHasAt(sessionPropertyObject.optString("hasAt", ""));
                    sessionProperty1.setIsQuit(sessionPropertyObject.optString("isQuit", ""));
                    sessionProperty1.setMaxViewSeq(sessionPropertyObject.optString("maxViewSeq", ""));
                    sessionProperty1.setMinViewSeq(sessionPropertyObject.optString("minViewSeq", ""));
                    // role is the only field turned into a number, through
                    // StringUtils.parseIntValue.
                    sessionProperty1.setRole(StringUtils.parseIntValue(sessionPropertyObject.optString("role", "")));
                    conversationInfoEntity.setSessionProperty(sessionProperty1);
                }
                //特殊角色用户
                String specialUsers = conversationObject.optString("specialUsers");
                if (!TextUtils.isEmpty(specialUsers)) {
                    JSONArray specialUsersArray = new JSONArray(specialUsers);
                    if (specialUsersArray != null && specialUsersArray.length() > 0) {
                        List<GroupConversationInfoEntity.UserRole> specialUserRoleList = new ArrayList<>();
                        for (int i = 0; i < specialUsersArray.length(); i++) {
                            // optJSONObject gives null for an element that is not an object; the
                            // next call then throws, and the catch turns the whole response into
                            // null.
                            JSONObject jsonObject1 = specialUsersArray.optJSONObject(i);
                            GroupConversationInfoEntity.UserRole userRole = new GroupConversationInfoEntity.UserRole();
                            userRole.setUserId(jsonObject1.optString("userId", ""));
                            userRole.setUserRole(jsonObject1.optString("userRole", ""));
                            userRole.setAppCode(jsonObject1.optString("appCode", ""));
                            specialUserRoleList.add(userRole);
                        }
                        // An empty array leaves specialUsers unset on the entity rather than
                        // setting an empty list.
                        conversationInfoEntity.setSpecialUsers(specialUserRoleList);
                    }
                }

                //数据解析完成
                return new CommonNetResult<>(true, conversationInfoEntity);
            }

        } catch (Exception e) {
            // Any exception during parsing is logged as a failure and ends in null, so a partly
            // built entity is never returned.
            LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context, "云信消息中心", getUrl(),
                    LogStatisticsUtils.getLogCode("appgroupconversation", "2102"), "接口成功数据解析异常(消息中心群聊数据为空或者没有更新)：" +
                            LogStatisticsUtils.getCustNum(context) + "," + sessionId + "," + conversationId, getClass());
            SuningLog.e(TAG, "_fun#onNetResponse:response parse occurred exception");
        }
        return null;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError suningNetError) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{suningNetError}, this, changeQuickRedirect, false, 41938, new Class[]{SuningNetError.class}, SuningNetResult.class);
        if (result.isSupported) {
            return (SuningNetResult) result.result;
        }
        SuningLog.w(TAG, "_fun#onNetErrorResponse");
        // A network error returns the same null as an empty response, after only a warning log.
        return null;
    }

    public void setParams(String sessionId, String conversationId) {
        if (PatchProxy.proxy(new Object[]{sessionId, conversationId}, this, changeQuickRedirect, false, 41939, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        this.sessionId = TextUtils.isEmpty(sessionId) ? "" : sessionId;
        this.conversationId = TextUtils.isEmpty(conversationId) ? "" : conversationId;
    }

    @Override
    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41940, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Includes the context's own string form alongside both request ids.
        return "QueryGroupConversationTask{" +
                "context=" + context +
                ", sessionId='" + sessionId + '\'' +
                ", conversationId='" + conversationId + '\'' +
                '}';
    }
}
