/*
 * Requests a group's QR code data for a group id and passes the decoded QRCodeEntity to a generic
 * GroupResultListener. post stores the id, attaches the result listener and runs the task. The
 * base class builds the request from getUrl and getRequestBody and decodes the reply body into
 * QRCodeEntity. Unlike the join request, it sends no channel, and its failures carry only a
 * message.
 */
package com.mivaro.mobile.yunxin.groupchat.groupqrcode.network;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.common.config.YunxinChatConfig;
import com.mivaro.mobile.yunxin.common.network.http.result.CommonNetResult;
import com.mivaro.mobile.yunxin.common.service.im.manager.ConnectionManager;
import com.mivaro.mobile.yunxin.depend.impl.YunXinConfig;
import com.mivaro.mobile.yunxin.groupchat.groupqrcode.bean.QRCodeEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取群二维码相关处理类
 */

public class GroupQRCodeProcessor extends BaseGroupJsonTask<QRCodeEntity> {

    private Context context;
    /**
     * May be null; replies are then ignored.
     */
    private GroupResultListener<QRCodeEntity> mListener;

    /**
     * Written by post and read by getRequestBody, so it holds the id from the most recent post.
     */
    private String groupId;


    public GroupQRCodeProcessor(Context context, GroupResultListener<QRCodeEntity> qRCodeListener) {
        this.mListener = qRCodeListener;
        this.context = context;
    }

    public void post(String groupId) {
        if (PatchProxy.proxy(new Object[]{groupId}, this, changeQuickRedirect, false, 42379, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        this.groupId = groupId;
        // Attached on every post, before execute, so the reply to this run reaches
        // onResultListener.
        setOnResultListener(onResultListener);
        execute();
    }

    public static ChangeQuickRedirect changeQuickRedirect;


    @Override
    public List<NameValuePair> getRequestBody() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42380, new Class[0], List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        // Three form fields: the current session id, the group id and the app code.
        List<NameValuePair> arrayList = new ArrayList();
        arrayList.add(new BasicNameValuePair("sessionId", ConnectionManager.getInstance().getSessionId()));
        arrayList.add(new BasicNameValuePair("groupId", groupId));
        arrayList.add(new BasicNameValuePair("sessionAppCode", YunXinConfig.getInstance().getAppCode()));
        return arrayList;
    }

    @Override
    public String getUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42381, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // The address comes from the chat config bound to the constructor's context.
        return YunxinChatConfig.getInstance(context).getGroupQRCodeUrl();
    }

    @Override
    public Class<QRCodeEntity> getModuleClass() {
        return QRCodeEntity.class;
    }

    private SuningNetTask.OnResultListener onResultListener = new SuningNetTask.OnResultListener() {

        @Override
        public <T> void onResult(SuningNetTask<T> suningNetTask,
                                 SuningNetResult suningNetResult) {
            if (!PatchProxy.proxy(new Object[]{suningNetTask, suningNetResult}, this, changeQuickRedirect, false, 42382, new Class[]{SuningNetTask.class, SuningNetResult.class}, Void.TYPE).isSupported && mListener != null) {
                // Only a non-null result that reports success is unwrapped; anything else leads to
                // onFail(null).
                if (suningNetResult != null && suningNetResult.isSuccess()) {
                    QRCodeEntity data = (QRCodeEntity) ((CommonNetResult) suningNetResult).getData();
                    // Each branch returns, so the fallback onFail below runs only for a missing or
                    // failed network result.
                    if (data == null) {
                        mListener.onFail(null);
                        return;
                    } else if (data.isSuccess()) {
                        mListener.onSuccess(data);
                        return;
                    } else {
                        // On a server-side failure the return message is passed on and the error
                        // code is dropped.
                        mListener.onFail(data.getReturnMsg());
                        return;
                    }
                }
                SuningLog.w(TAG, "_fun#onResult:result is empty");
                mListener.onFail(null);
            }
        }
    };
}
