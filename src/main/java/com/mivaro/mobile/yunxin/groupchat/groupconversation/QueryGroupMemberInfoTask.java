/*
 * Requests member information for a group and turns the reply into a list of GroupMemberEntity.
 * setParams stores the session, group and member ids, which getRequestBody sends with the app code
 * to the member-info URL from YunxinChatConfig. onNetResponse parses the JSON string in the body
 * field, maps each element of its members array onto an entity stamped with the requested group id
 * and the logged-in user id, and returns the list inside a successful CommonNetResult. A null,
 * empty, unsuccessful or unparsable response, and any network error, produces null.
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
import com.mivaro.mobile.yunxin.common.config.YunxinChatConfig;
import com.mivaro.mobile.yunxin.common.database.DataBaseManager;
import com.mivaro.mobile.yunxin.common.network.http.result.CommonNetResult;
import com.mivaro.mobile.yunxin.common.utils.LogStatisticsUtils;
import com.mivaro.mobile.yunxin.common.utils.common.PinYinUtils;
import com.mivaro.mobile.yunxin.depend.impl.YunXinConfig;
import com.mivaro.mobile.yunxin.groupchat.bean.GroupMemberEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Description : 查询消息中心群聊成员信息
 *
 */
public class QueryGroupMemberInfoTask extends SuningJsonTask {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = "QueryGroupMemberInfoTask";
    private Context context;

    //请求参数
    private String sessionId = "";
    /**
     * Empty-string defaults keep null out of the request, and setParams keeps that rule by mapping
     * null or empty input to an empty string.
     */
    private String groupId = "";
    private String groupMemberId = "";


    public QueryGroupMemberInfoTask(Context context) {
        this.context = context;
    }

    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public String getUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41944, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return YunxinChatConfig.getInstance(context.getApplicationContext()).getChatTimelyYunXinGetGroupMemberInfoUrl();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41945, new Class[0], List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        // Parameters go out as sessionId, groupId, groupMemberId and then sessionAppCode from
        // YunXinConfig.
        List<NameValuePair> parameters = new ArrayList<>();
        parameters.add(new BasicNameValuePair("sessionId", sessionId));
        parameters.add(new BasicNameValuePair("groupId", groupId));
        parameters.add(new BasicNameValuePair("groupMemberId", groupMemberId));
        parameters.add(new BasicNameValuePair("sessionAppCode", YunXinConfig.getInstance().getAppCode()));
        return parameters;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject jsonObject) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{jsonObject}, this, changeQuickRedirect, false, 41946, new Class[]{JSONObject.class}, SuningNetResult.class);
        if (result.isSupported) {
            return (SuningNetResult) result.result;
        }
        SuningLog.i(TAG, "_fun#onNetResponse:jsonObject = " + jsonObject);

        // Only the null-response path and the exception path write a failure log; an empty body or
        // a returnCode other than Y returns null silently.
        if (null == jsonObject) {
            LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context, "云信通道选择", getUrl(),
                    LogStatisticsUtils.getLogCode("appchannellist", "2102"), "接口成功数据为空", getClass());
            SuningLog.w(TAG, "_fun#onNetResponse:response is null");
            return null;
        }
        try {
            String body = jsonObject.optString("body");
            if (TextUtils.isEmpty(body)) {
                return null;
            }
            // The body field holds a JSON string, so it is parsed again here to reach returnCode
            // and members.
            JSONObject bodyObject = new JSONObject(body);
            String returnCode = bodyObject.optString("returnCode");
            String members = bodyObject.optString("members");
            // Parsing needs returnCode Y in any letter case and a non-empty members string; an
            // empty array also ends in null rather than an empty list.
            if ("Y".equalsIgnoreCase(returnCode) && !TextUtils.isEmpty(members)) {
                JSONArray memberArray = new JSONArray(members);
                if (memberArray != null && memberArray.length() > 0) {
                    List<GroupMemberEntity> groupMemberEntities = new ArrayList<>();
                    for (int i = 0; i < memberArray.length(); i++) {
                        // optJSONObject gives null for an element that is not an object; the next
                        // call then throws, and the catch makes the whole response null.
                        JSONObject friendObject = memberArray.optJSONObject(i);
                        GroupMemberEntity groupMemberEntity = new GroupMemberEntity();
                        groupMemberEntity.setFriendId(friendObject.optString("userId", ""));
                        // groupId comes from the request and not from the response, so each entity
                        // carries the id that was asked for.
                        groupMemberEntity.setGroupId(groupId);
                        groupMemberEntity.setAppCode(friendObject.optString("appCode", ""));
                        groupMemberEntity.setName(friendObject.optString("nickName", ""));
                        // The hump pinyin is computed from the nickName set just above, so this
                        // call must stay after setName.
                        groupMemberEntity.setHumpPinYin(PinYinUtils.getHumpPinyin(groupMemberEntity.getName()));
                        groupMemberEntity.setUserName(friendObject.optString("userName", ""));
                        groupMemberEntity.setGroupMemberPortraitUrl(friendObject.optString("userImage", ""));
                        groupMemberEntity.setGroupMemberRole(friendObject.optString("userRole", ""));
                        groupMemberEntity.setIsMemberForbidden(friendObject.optString("isForbiddenTalk", ""));
                        groupMemberEntity.setMemberState(friendObject.optString("userState", ""));
                        // DataBaseManager.getLoginId is called again for each member, and its
                        // value is stored on every entity.
                        groupMemberEntity.setCurrentUserId(DataBaseManager.getLoginId(context));
                        groupMemberEntity.setIsRobot(friendObject.optString("isRobot", ""));
                        groupMemberEntities.add(groupMemberEntity);
                    }
                    //数据解析完成
                    return new CommonNetResult<>(true, groupMemberEntities);
                }
            }
        } catch (Exception e) {
            // An exception is logged with the same code and message as a null response, so the two
            // cases cannot be told apart in the statistics.
            LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context, "云信通道选择", getUrl(),
                    LogStatisticsUtils.getLogCode("appchannellist", "2102"), "接口成功数据为空", getClass());
            SuningLog.e(TAG, "_fun#onNetResponse:response parse occurred exception");
        }

        return null;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError suningNetError) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{suningNetError}, this, changeQuickRedirect, false, 41947, new Class[]{SuningNetError.class}, SuningNetResult.class);
        if (result.isSupported) {
            return (SuningNetResult) result.result;
        }
        SuningLog.w(TAG, "_fun#onNetErrorResponse");
        // A network error returns null after a warning and is not reported through
        // LogStatisticsUtils.
        return null;
    }


    public void setParams(String sessionId, String groupId, String groupMemberId) {
        if (PatchProxy.proxy(new Object[]{sessionId, groupId, groupMemberId}, this, changeQuickRedirect, false, 41948, new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        this.sessionId = TextUtils.isEmpty(sessionId) ? "" : sessionId;
        this.groupId = TextUtils.isEmpty(groupId) ? "" : groupId;
        this.groupMemberId = TextUtils.isEmpty(groupMemberId) ? "" : groupMemberId;
    }

    @Override
    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41949, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return "QueryGroupMemberInfoTask{" +
                "context=" + context +
                ", sessionId='" + sessionId + '\'' +
                ", groupId='" + groupId + '\'' +
                ", groupMemberId='" + groupMemberId + '\'' +
                '}';
    }
}
