/*
 * Sends a request to join a group and reports the outcome to a GroupResultListener. The caller
 * builds it with a listener and then calls post, which stores the group id and channel, attaches
 * the result listener and runs the task. The base class asks getUrl and getRequestBody for the
 * request and decodes the reply into JoinGroupEntity. The inner result listener maps that reply to
 * at most one onSuccess or onFail call.
 */
package com.mivaro.mobile.yunxin.groupchat.groupqrcode.network;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.common.bean.group.GroupConversationInfoEntity;
import com.mivaro.mobile.yunxin.common.config.YunxinChatConfig;
import com.mivaro.mobile.yunxin.common.network.http.result.CommonNetResult;
import com.mivaro.mobile.yunxin.common.service.im.manager.ConnectionManager;
import com.mivaro.mobile.yunxin.depend.impl.YunXinConfig;
import com.mivaro.mobile.yunxin.groupchat.groupqrcode.bean.JoinGroupEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 加群入口
 */

public class GroupJoinProcessor extends BaseGroupJsonTask<JoinGroupEntity> {

    private Context context;
    /**
     * May be null; the result listener then does nothing.
     */
    private GroupResultListener mListener;
    /**
     * Set by post and read later by getRequestBody, so post must run before the request body is
     * built.
     */
    private String groupId;
    private String channel;
    /**
     * onFail gets null for both arguments when no usable reply arrives, and gets the server's code
     * and message otherwise.
     */
    public interface GroupResultListener {
        void onSuccess(GroupConversationInfoEntity groupInfo);//加入成功回调

        void onFail(String errorCode, String errorMsg);//加入失败回调
    }

    public GroupJoinProcessor(Context context, GroupResultListener joinListener) {
        this.mListener = joinListener;
        this.context = context;
    }

    public void post(String groupId, String channel) {
        if (PatchProxy.proxy(new Object[]{groupId, channel}, this, changeQuickRedirect, false, 42375, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        this.groupId = groupId;
        // A null or empty channel is sent as "1".
        this.channel = TextUtils.isEmpty(channel) ? "1" : channel;
        // The listener is attached before execute so that the reply to this run reaches it.
        setOnResultListener(this.onResultListener);
        execute();
    }

    public static ChangeQuickRedirect changeQuickRedirect;


    @Override
    public List<NameValuePair> getRequestBody() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42376, new Class[0], List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        // Form fields, in order: the session id from the current connection, the stored group id
        // and channel, the app code, and autoMatch fixed at "1".
        List<NameValuePair> arrayList = new ArrayList();
        arrayList.add(new BasicNameValuePair("sessionId", ConnectionManager.getInstance().getSessionId()));
        arrayList.add(new BasicNameValuePair("groupId", groupId));
        arrayList.add(new BasicNameValuePair("channel", channel));
        arrayList.add(new BasicNameValuePair("sessionAppCode", YunXinConfig.getInstance().getAppCode()));
        arrayList.add(new BasicNameValuePair("autoMatch", "1"));
        return arrayList;
    }

    @Override
    public String getUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42377, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // The address comes from the chat config tied to the context given at construction.
        return YunxinChatConfig.getInstance(context).getJoinGroupUrl();
    }

    @Override
    public Class<JoinGroupEntity> getModuleClass() {
        return JoinGroupEntity.class;
    }

    private SuningNetTask.OnResultListener onResultListener = new SuningNetTask.OnResultListener() {

        @Override
        public <T> void onResult(SuningNetTask<T> suningNetTask,
                                 SuningNetResult suningNetResult) {
            if (!PatchProxy.proxy(new Object[]{suningNetTask, suningNetResult}, this, changeQuickRedirect, false, 42378, new Class[]{SuningNetTask.class, SuningNetResult.class}, Void.TYPE).isSupported && mListener != null) {
                // A null or failed result falls through to the single onFail(null, null) below; a
                // successful one ends at the return after the branches.
                if (suningNetResult != null && suningNetResult.isSuccess()) {
                    // The cast relies on the base task wrapping decoded bodies in CommonNetResult.
                    JoinGroupEntity data = (JoinGroupEntity) ((CommonNetResult) suningNetResult).getData();
                    if (data == null) {
                        mListener.onFail(null, null);
                    } else if (data.isSuccess()) {
                        GroupConversationInfoEntity conversation = data.getConversation();
                        SuningLog.i(TAG, "data.getGroupWelcome()=" + data.getGroupWelcome());
                        // The welcome text arrives beside the conversation in the reply, so it is
                        // copied onto the conversation before that object alone is handed to
                        // onSuccess.
                        conversation.setGroupWelcome(data.getGroupWelcome());
                        mListener.onSuccess(conversation);
                    } else {
                        mListener.onFail(data.getErrorCode(), data.getReturnMsg());
                    }
                    return;
                }
                SuningLog.w(TAG, "_fun#onResult:result is empty");
                mListener.onFail(null, null);
            }
        }
    };
}
