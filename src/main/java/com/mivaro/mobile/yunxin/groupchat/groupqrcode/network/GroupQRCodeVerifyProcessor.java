/*
 * Sends a scanned group QR string to the server for checking and reports one of three outcomes to
 * an OnQRCodeVerifyListener. post stores the string, attaches the result listener and runs the
 * task, and the base class decodes the reply body into QRCodeVerifyEntity. The result listener
 * calls onQRCodeInEffect with the whole entity on success. It calls onQRCodeInvalid when the error
 * code equals QR_CODE_INVALID, and onFail with a message or null in every other case.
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
import com.mivaro.mobile.yunxin.groupchat.groupqrcode.bean.QRCodeVerifyEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 群二维码验证类
 */

public class GroupQRCodeVerifyProcessor extends BaseGroupJsonTask<QRCodeVerifyEntity> {

    private Context context;
    /**
     * May be null; the result listener then returns without calling anything.
     */
    private OnQRCodeVerifyListener mListener;
    /**
     * Raw QR content from post, sent as the groupQR form field.
     */
    private String groupQR;

    public GroupQRCodeVerifyProcessor(Context context, OnQRCodeVerifyListener listener) {
        this.mListener = listener;
        this.context = context;
    }

    public void post(String groupQR) {
        if (PatchProxy.proxy(new Object[]{groupQR}, this, changeQuickRedirect, false, 42383, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        this.groupQR = groupQR;
        setOnResultListener(onResultListener);
        execute();
    }

    public static ChangeQuickRedirect changeQuickRedirect;


    @Override
    public List<NameValuePair> getRequestBody() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42384, new Class[0], List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        // Form fields: the session id, the stored QR string and the app code; post must set the QR
        // string before this runs.
        List<NameValuePair> arrayList = new ArrayList();
        arrayList.add(new BasicNameValuePair("sessionId", ConnectionManager.getInstance().getSessionId()));
        arrayList.add(new BasicNameValuePair("groupQR", this.groupQR));
        arrayList.add(new BasicNameValuePair("sessionAppCode", YunXinConfig.getInstance().getAppCode()));
        return arrayList;
    }

    @Override
    public String getUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42385, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // The address comes from the chat config bound to the constructor's context.
        return YunxinChatConfig.getInstance(this.context).getVerifyGroupQRCodeUrl();
    }

    @Override
    public Class<QRCodeVerifyEntity> getModuleClass() {
        return QRCodeVerifyEntity.class;
    }

    private SuningNetTask.OnResultListener onResultListener = new SuningNetTask.OnResultListener() {

        @Override
        public <T> void onResult(SuningNetTask<T> suningNetTask,
                                 SuningNetResult suningNetResult) {
            if (!PatchProxy.proxy(new Object[]{suningNetTask, suningNetResult}, this, changeQuickRedirect, false, 42386, new Class[]{SuningNetTask.class, SuningNetResult.class}, Void.TYPE).isSupported && mListener != null) {
                if (suningNetResult != null && suningNetResult.isSuccess()) {
                    QRCodeVerifyEntity data = (QRCodeVerifyEntity) ((CommonNetResult) suningNetResult).getData();
                    if (data == null) {
                        mListener.onFail(null);
                    } else if (data.isSuccess()) {
                        mListener.onQRCodeInEffect(data);
                    } else if (QRCodeVerifyEntity.QR_CODE_INVALID.equals(data.getErrorCode())) {
                        mListener.onQRCodeInvalid(data.getReturnMsg());
                    } else {
                        mListener.onFail(data.getReturnMsg());
                    }
                    // Returning here keeps a decoded reply from also triggering the fallback
                    // onFail(null) below.
                    return;
                }
                SuningLog.w(TAG, "_fun#onResult:result is empty");
                mListener.onFail(null);
            }
        }
    };

    public interface OnQRCodeVerifyListener {

        /**
         * Receives the full entity, so the caller has isInGroup, the group details and the join
         * conditions at hand.
         */
        void onQRCodeInEffect(QRCodeVerifyEntity entity);//二维码有效

        void onQRCodeInvalid(String errorMsg);//二维码无效

        void onFail(String errorMsg);//获取失败
    }
}
