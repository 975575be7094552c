/*
 * Fetches the groups tied to a session and returns them as a list of GroupInfoEntity. setParams
 * stores the session id, getRequestBody sends it with the current app code, getUrl reads the
 * endpoint through the application context, and onNetResponse parses the body text and its groups
 * array. A returnCode of "Y" in either letter case gives a CommonNetResult flagged true, possibly
 * holding an empty list. A missing body, another return code, a parse exception or a network error
 * gives null.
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
import com.mivaro.mobile.yunxin.common.bean.group.GroupInfoEntity;
import com.mivaro.mobile.yunxin.common.config.YunxinChatConfig;
import com.mivaro.mobile.yunxin.common.network.http.result.CommonNetResult;
import com.mivaro.mobile.yunxin.common.utils.common.PinYinUtils;
import com.mivaro.mobile.yunxin.depend.impl.YunXinConfig;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class GroupContactTask extends SuningJsonTask {
    /**
     * Shared hook for the PatchProxy.proxy calls below; a supported proxy result replaces the
     * method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = "GroupContactTask";

    private Context context;
    /**
     * Starts as "" and setParams keeps it non-null, so the request body never carries a null
     * session id.
     */
    private String sessionId = "";
    private String groupId = "";
    private String groupNote = "";

    public GroupContactTask(Context context) {
        this.context = context;
    }

    @Override
    public int getMethod() {
        // Method selector handed to the SuningJsonTask base; this task uses 1, where the
        // subscription and contact tasks use 0.
        return 1;
    }

    @Override
    public String getUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40481, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // The config is looked up with the application context rather than the context passed to
        // the constructor.
        return YunxinChatConfig.getInstance(context.getApplicationContext()).getChatTimelyYunXinGroupContactUrl();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40482, new Class[0], List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        List<NameValuePair> nameValuePairs = new ArrayList<>();
        nameValuePairs.add(new BasicNameValuePair("sessionId", sessionId));
        // The app code is read from YunXinConfig each time the body is built, so it reflects the
        // config at send time.
        nameValuePairs.add(new BasicNameValuePair("sessionAppCode", YunXinConfig.getInstance().getAppCode()));
        return nameValuePairs;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject jsonObject) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{jsonObject}, this, changeQuickRedirect, false, 40483, new Class[]{JSONObject.class}, SuningNetResult.class);
        if (result.isSupported) {
            return (SuningNetResult) result.result;
        }
        SuningLog.i(TAG, "_fun#onNetResponse:jsonObject = " + jsonObject);
        if (jsonObject == null) {
            SuningLog.w(TAG, "_fun#onNetResponse:response is null");
            return null;
        }
        try {
            // Read with optString, so body may be a nested JSON object or a JSON string: a nested
            // object comes back as its JSON text and is parsed again below.
            String body = jsonObject.optString("body");
            // An absent or empty body gives null straight away.
            if (TextUtils.isEmpty(body)) {
                return null;
            }
            JSONObject bodyJson = new JSONObject(body);
            // The check ignores case, so "y" also passes; any other returnCode falls through to
            // the final null.
            if ("Y".equalsIgnoreCase(bodyJson.optString("returnCode"))) {
                String groups = bodyJson.optString("groups");
                // groups takes the same text round trip. If the key is missing, optString gives
                // "", JSONArray throws on it, and the reply ends in null rather than an empty
                // list.
                JSONArray jsonArray = new JSONArray(groups);
                int arrayLength = jsonArray.length();
                // An empty array still yields a true-flagged result holding an empty list.
                List<GroupInfoEntity> groupInfoEntityList = new ArrayList<>();
                if (jsonArray != null && arrayLength > 0) {
                    for (int i = 0; i < arrayLength; i++) {
                        JSONObject group = jsonArray.optJSONObject(i);
                        GroupInfoEntity groupInfoEntity = new GroupInfoEntity();
                        groupInfoEntity.setGroupId(group.optString("groupId"));
                        groupInfoEntity.setGroupNickName(group.optString("groupName"));
                        // HumpPinYin is derived from groupName by PinYinUtils.getHumpPinyin rather
                        // than read from the reply.
                        groupInfoEntity.setHumpPinYin(PinYinUtils.getHumpPinyin(group.optString("groupName")));
                        groupInfoEntity.setGroupPortraitUrl(group.optString("groupImage"));
                        groupInfoEntity.setGroupType(group.optInt("groupType"));
                        groupInfoEntityList.add(groupInfoEntity);
                    }
                }
                return new CommonNetResult<List<GroupInfoEntity>>(true, groupInfoEntityList);
            }
        } catch (Exception e) {
            // The exception itself is not logged, only that parsing failed; the method then
            // returns null.
            SuningLog.e(TAG, "_fun#onNetResponse:response parse occurred exception");
        }
        return null;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError suningNetError) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{suningNetError}, this, changeQuickRedirect, false, 40484, new Class[]{SuningNetError.class}, SuningNetResult.class);
        if (result.isSupported) {
            return (SuningNetResult) result.result;
        }
        // The error is only logged; null is returned, the same value as for an unusable reply.
        SuningLog.w(TAG, "_fun#onNetErrorResponse");
        return null;
    }

    public void setParams(String sessionId){
        // When a patch handles this call, the session id here is left unchanged.
        if (PatchProxy.proxy(new Object[]{sessionId}, this, changeQuickRedirect, false, 40485, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null or empty argument is stored as "", so sessionId never becomes null.
        this.sessionId = TextUtils.isEmpty(sessionId) ? "" : sessionId;
    }
}
