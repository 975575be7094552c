/*
 * Fetches a group's full member list and parses it into a GroupManagerInfoEntity. setParams stores
 * the session, group and version. getRequestBody sends these with the global session app code to
 * the URL from the chat config. onNetResponse unwraps the body string, checks returnCode and
 * builds one GroupMemberEntity per element of memberList. A successful result carries the entity
 * and a refused one carries returnMsg. A null reply, any parse error or a network error yields
 * null. Every method except getMethod first lets PatchProxy answer the call if it reports support.
 */
package com.mivaro.mobile.yunxin.groupchat.groupmember.network;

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
import com.mivaro.mobile.yunxin.depend.impl.YunXinConfig;
import com.mivaro.mobile.yunxin.groupchat.bean.GroupManagerInfoEntity;
import com.mivaro.mobile.yunxin.groupchat.bean.GroupMemberEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class YXQueryAllGroupMemberTask extends SuningJsonTask {
    private static final String TAG = YXQueryAllGroupMemberTask.class.getSimpleName();

    /**
     * These form values stay null until setParams receives non-null session and group ids.
     */
    private String sessionId;
    private String groupId;
    private String version;
    /**
     * Used for the URL lookup, the logged-in id stamped on each member and the failure statistics.
     */
    private Context context;
    public static ChangeQuickRedirect changeQuickRedirect;

    public YXQueryAllGroupMemberTask(Context context) {
        this.context = context;
    }

    @Override
    public int getMethod() {
        return 1;
    }

    @Override
    public String getUrl() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42322, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        } else {
            return YunxinChatConfig.getInstance(context).getQueryGroupMembersUrl();
        }
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42323, new Class[0], List.class);
        if (proxyResult.isSupported) {
            return (List<NameValuePair>) proxyResult.result;
        } else {
            List<NameValuePair> formparams = new ArrayList<>();
            formparams.add(new BasicNameValuePair("sessionId", sessionId));
            formparams.add(new BasicNameValuePair("groupId", groupId));
            // version is sent exactly as stored. setParams has already turned a null or empty
            // version into an empty string.
            formparams.add(new BasicNameValuePair("version", version));
            formparams.add(new BasicNameValuePair("sessionAppCode", YunXinConfig.getInstance().getAppCode()));
            return formparams;
        }
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject response) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 42324, new Class[]{JSONObject.class}, SuningNetResult.class);
        if (proxyResult.isSupported) {
            return (SuningNetResult) proxyResult.result;
        } else {
            SuningLog.i(TAG, "_fun#onNetResponse");
            SuningNetResult result = null;
            // A null response records a failure statistic under the appgroupqueryallmember key and
            // returns null.
            if (response == null) {
                LogStatisticsUtils.getInstance(context).doLogStatisticsFail(
                        context, "\u4e91\u4fe1\u7fa4\u804a\u7fa4\u6210\u5458\u9875\u9762", getUrl(), LogStatisticsUtils.getLogCode("appgroupqueryallmember", "2102"),
                        "\u63a5\u53e3\u6210\u529f\u6570\u636e\u4e3a\u7a7a", getClass());
                SuningLog.w(TAG, "_fun#onNetResponse:response is null");
            } else {
                try {
                    String body = response.optString("body");
                    // The payload is a string under body and needs its own parse. A missing body
                    // gives an empty string, which throws and goes to the catch.
                    JSONObject obj = new JSONObject(body);
                    String code = obj.optString("returnCode");
                    // Any code other than Y is a refusal. For example, returnCode N with returnMsg
                    // text yields CommonNetResult(false, text).
                    if (!"Y".equals(code)) {
                        SuningLog.d(TAG, "_fun#onNetResponse:code = " + code);
                        String errorMsg = obj.optString("returnMsg");
                        result = new CommonNetResult(false, errorMsg);
                    } else {
                        SuningLog.d(TAG, "_fun#onNetResponse:code = " + code);
                        // On success the container is filled first. version and groupMemberNum
                        // keep the raw strings from the reply, which are empty when missing.
                        GroupManagerInfoEntity gropMemberInfo=new GroupManagerInfoEntity();
                        String version=obj.optString("version");
                        String memberNum=obj.optString("groupMemberNum");
                        gropMemberInfo.setGroupVersion(version);
                        gropMemberInfo.setGroupMemberNum(memberNum);
                        String memberList = obj.optString("memberList");
                        // memberList is itself a string holding a JSON array. If it is missing,
                        // the empty string fails to parse and the catch discards the whole reply;
                        // an empty array instead gives an empty member list and still succeeds.
                        JSONArray jsonArray = new JSONArray(memberList);
                        List<GroupMemberEntity> membersList=new ArrayList<>();
                        if (jsonArray != null && jsonArray.length() > 0) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                // optJSONObject returns null for an element that is not an object,
                                // and the next call then throws. A single such element therefore
                                // fails the entire parse through the catch.
                                JSONObject memberInfo = jsonArray.optJSONObject(i);
                                GroupMemberEntity memberEntity=new GroupMemberEntity();
                                memberEntity.setName(memberInfo.optString("nickName"));
                                memberEntity.setUserName(memberInfo.optString("userName"));
                                memberEntity.setFriendId(memberInfo.optString("userId"));
                                memberEntity.setGroupMemberPortraitUrl(memberInfo.optString("userImage"));
                                memberEntity.setGroupMemberRole(memberInfo.optString("userRole"));
                                memberEntity.setIsMemberForbidden(memberInfo.optString("isForbiddenTalk"));
                                memberEntity.setMemberState(memberInfo.optString("userState"));
                                memberEntity.setAppCode(memberInfo.optString("appCode"));
                                memberEntity.setGroupId(memberInfo.optString("groupId"));
                                // Every member is stamped with the logged-in user's id, which is
                                // looked up again for each element.
                                memberEntity.setCurrentUserId(DataBaseManager.getLoginId(context));
                                membersList.add(memberEntity);
                            }
                        }
                        gropMemberInfo.setGroupMemberEntities(membersList);
                        // Members keep the order they had in the reply.
                        result = new CommonNetResult(true, gropMemberInfo);
                    }
                } catch (Exception e) {
                    // Any exception records the same statistic as the null case, and nothing
                    // partial is returned.
                    LogStatisticsUtils.getInstance(context).doLogStatisticsFail(
                            context, "\u4e91\u4fe1\u7fa4\u804a\u7fa4\u6210\u5458\u9875\u9762", getUrl(), LogStatisticsUtils.getLogCode("appgroupqueryallmember", "2102"),
                            "\u63a5\u53e3\u6210\u529f\u6570\u636e\u4e3a\u7a7a", getClass());
                    SuningLog.w(TAG, "_fun#onNetResponse error: " + e);
                }
            }
            return result;
        }
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 42325, new Class[]{SuningNetError.class}, SuningNetResult.class);
        if (proxyResult.isSupported) {
            return (SuningNetResult) proxyResult.result;
        } else {
            SuningLog.w(TAG, "_fun#onNetErrorResponse");
            // Network errors are only logged, and the task's result is null.
            return null;
        }
    }

    /**
     * Only sessionID and chatRoomId are null-checked. Example: setParams(s, g, null) stores s, g
     * and an empty version, while setParams(null, g, v) stores nothing and leaves the earlier
     * values.
     */
    public void setParams(String sessionID, String chatRoomId, String version) {
        if (PatchProxy.proxy(new Object[]{sessionID, chatRoomId, version}, this, changeQuickRedirect, false, 42326, new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (sessionID != null && chatRoomId != null) {
            sessionId = TextUtils.isEmpty(sessionID) ? "" : sessionID;
            groupId = TextUtils.isEmpty(chatRoomId) ? "" : chatRoomId;
            this.version = TextUtils.isEmpty(version) ? "" : version;
        }
    }
}
