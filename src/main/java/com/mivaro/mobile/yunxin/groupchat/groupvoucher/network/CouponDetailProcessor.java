/*
 * Fetches one coupon activity's details from the coupon-detail endpoint and hands the activity
 * detail, or a failure message, to a GroupResultListener. The caller builds the processor with a
 * listener, then calls post with an activity id. post stores the id, registers the private result
 * callback and starts the task. The base task calls getUrl, getRequestBody and getModuleClass to
 * build the request and parse the reply into a CouponDetailEntity, and the callback then unwraps
 * it.
 */
package com.mivaro.mobile.yunxin.groupchat.groupvoucher.network;

import android.content.Context;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.common.config.YunxinChatConfig;
import com.mivaro.mobile.yunxin.common.network.http.result.CommonNetResult;
import com.mivaro.mobile.yunxin.common.service.im.manager.ConnectionManager;
import com.mivaro.mobile.yunxin.depend.impl.YunXinConfig;
import com.mivaro.mobile.yunxin.groupchat.groupqrcode.network.BaseGroupJsonTask;
import com.mivaro.mobile.yunxin.groupchat.groupqrcode.network.GroupResultListener;
import com.mivaro.mobile.yunxin.groupchat.groupvoucher.bean.CouponDetailEntity;

import java.util.ArrayList;
import java.util.List;

public class CouponDetailProcessor extends BaseGroupJsonTask<CouponDetailEntity> {

    private Context context;
    private String activityId;
    private GroupResultListener<CouponDetailEntity.ActDetail> mListener;

    public CouponDetailProcessor(Context context, GroupResultListener<CouponDetailEntity.ActDetail> listener) {
        mListener = listener;
        this.context = context;
    }

    /**
     * The id must be stored before execute, because getRequestBody reads this field when the
     * request is built.
     */
    public void post(String activityId) {
        this.activityId = activityId;
        setOnResultListener(onResultListener);
        execute();
    }

    @Override
    public Class<CouponDetailEntity> getModuleClass() {
        return CouponDetailEntity.class;
    }

    @Override
    public String getUrl() {
        return YunxinChatConfig.getInstance(context).getCouponDetailUrl();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> pairList = new ArrayList<>();
        // Session id and app code are read when the request is built, so each post uses the
        // current connection's values.
        pairList.add(new BasicNameValuePair("sessionId", ConnectionManager.getInstance().getSessionId()));
        pairList.add(new BasicNameValuePair("activityId", activityId));
        pairList.add(new BasicNameValuePair("sessionAppCode", YunXinConfig.getInstance().getAppCode()));
        return pairList;
    }

    private SuningNetTask.OnResultListener onResultListener = new SuningNetTask.OnResultListener() {

        @Override
        public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
            // With no listener there is nowhere to report, so the result is dropped.
            if (mListener == null) return;
            if (result != null && result.isSuccess()) {
                // The cast assumes the base task wraps the parsed entity in a CommonNetResult. A
                // successful transport result can still carry a null entity or a server-side
                // failure, and both are handled below.
                CommonNetResult netResult = (CommonNetResult) result;
                CouponDetailEntity detailEntity = (CouponDetailEntity) netResult.getData();
                if (detailEntity == null) {
                    mListener.onFail(null);
                } else {
                    if (detailEntity.isSuccess()) {
                        mListener.onSuccess(detailEntity.getActDetail());
                    } else {
                        // The server's own return message is forwarded so the caller can show its
                        // text.
                        mListener.onFail(detailEntity.getReturnMsg());
                    }
                }
            } else {
                SuningLog.w(TAG, "_fun#onResult:result is empty");
                mListener.onFail(null);
            }
        }
    };

}
