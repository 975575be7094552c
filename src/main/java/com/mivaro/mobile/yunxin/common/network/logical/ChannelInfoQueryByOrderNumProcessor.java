/*
 * Looks up channel info by order number and merges it into a ChannelBizInfoEntity that may have
 * been supplied at construction, then posts that entity to a Handler. get takes the same ten
 * parameters as ChannelBizInfoQueryProcessor.get and runs one task per call. On success the
 * listener sets the fetched ChannelInfoEntity on the held entity and sends it with 458755. On
 * failure it sends an empty 458756 message. Results go only to the Handler.
 */
package com.mivaro.mobile.yunxin.common.network.logical;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.common.bean.ChannelBizInfoEntity;
import com.mivaro.mobile.yunxin.common.bean.ChannelInfoEntity;
import com.mivaro.mobile.yunxin.common.bean.ProductsInfoEntity;
import com.mivaro.mobile.yunxin.common.network.http.result.CommonNetResult;
import com.mivaro.mobile.yunxin.common.network.task.ChannelInfoQueryByOrderNumTask;

/**
 * 根据订单号获取渠道信息逻辑
 */

public class ChannelInfoQueryByOrderNumProcessor {
    private static final String TAG = "ChannelInfoQueryByOrderNumProcessor";
    private Context mContext;
    private Handler mHandler;
    /**
     * Shared across calls: a caller-supplied entity is changed in place, and one created here is
     * reused for later results.
     */
    private ChannelBizInfoEntity mChannelBizInfoEntity;

    public ChannelInfoQueryByOrderNumProcessor(Context context,Handler handler,ChannelBizInfoEntity channelInfoEntity){
        this.mContext = context;
        this.mHandler = handler;
        this.mChannelBizInfoEntity = channelInfoEntity;
    }

    public void get(String bizChannelCode, String bizChannelName, String bizType, ProductsInfoEntity productsInfoEntity, String juheChannelName, String juheChannelCode, String dc, String memberCode, String memberName, String hostConference) {
        ChannelInfoQueryByOrderNumTask task = new ChannelInfoQueryByOrderNumTask(mContext);
        task.setParams(bizChannelCode, bizChannelName, bizType, productsInfoEntity, juheChannelName, juheChannelCode, dc, memberCode, memberName, hostConference);
        task.setOnResultListener(onResultListener);
        SuningLog.i(TAG, "_fun#post task = " + task);
        task.setPageName("com.mivaro.mobile.yunxin.activity.fragment.ChatFragment");

        task.execute();
    }

    private SuningNetTask.OnResultListener onResultListener = new SuningNetTask.OnResultListener() {
        @Override
        public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
            if (result != null && result.isSuccess()) {
                /* 发送成功逻辑 */
                CommonNetResult commonNetResult = (CommonNetResult) result;
                // Even when the data is null, it is still set on the entity and the success code
                // is sent, because the entity itself is never null here.
                ChannelInfoEntity channelInfoEntity = (ChannelInfoEntity) commonNetResult.getData();
                SuningLog.i(TAG, "_fun#onResult:result success , channelInfo " + commonNetResult);
                if (mChannelBizInfoEntity == null){
                    // Created only when no entity was supplied or a previous result has not yet
                    // created one. Later results update this same object.
                    mChannelBizInfoEntity = new ChannelBizInfoEntity();
                }
                mChannelBizInfoEntity.setChannelInfoEntity(channelInfoEntity);
                // Sends the held object itself, so the Handler receives the same reference the
                // caller passed to the constructor, when there was one.
                notifyResult(458755, mChannelBizInfoEntity);
            } else {
                /* 发送失败逻辑 */
                SuningLog.w(TAG, "_fun#onResult:result is empty");
                notifyResult(458756, null);
            }
        }
    };

    /**
     * result is non-null on every success path, so the empty message is sent only on failure.
     */
    private void notifyResult(int reqType, ChannelBizInfoEntity result) {
        if (mHandler != null) {
            if (result != null) {
                Message m = new Message();
                m.what = reqType;
                m.obj = result;
                mHandler.sendMessage(m);
            }else {
                mHandler.sendEmptyMessage(reqType);
            }
        }
    }
}
