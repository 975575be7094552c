/*
 * Requests fresh channel information for one channel ID and reports the outcome to a UI Handler.
 * post builds and starts a network task whose result arrives in onResultListener. On success the
 * returned channel info is written into the stored conversations through DataBaseManager before
 * the Handler is messaged, so the UI reacts to data that is already updated. A null or failed
 * result skips the database and sends only the failure code.
 */
package com.mivaro.mobile.yunxin.common.network.logical;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.common.bean.ChannelInfoEntity;
import com.mivaro.mobile.yunxin.common.database.DataBaseManager;
import com.mivaro.mobile.yunxin.common.network.http.result.ChannelAndCustomerNetInfoResult;
import com.mivaro.mobile.yunxin.common.network.task.ChannelInfoUpdateByIDTask;

public class ChannelInfoUpdateByIDProcessor {
    private static final String TAG = "ChannelInfoUpdateByIDProcessor";
    /**
     * 网络处理的上下文
     */
    private Context context;
    /**
     * 消息推送给UI的handler
     */
    private Handler handler;



    /**
     * 构造方法
     * @param context context
     * @param handler handler
     */
    public ChannelInfoUpdateByIDProcessor(Context context,  Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    /**
     * 提交根据ID更新ChannelInfo的请求
     * @param channelID 渠道ID
     */
    public void post(String channelID) {
        // A new task is created for each call, so overlapping posts run independently and all
        // report through the same listener and Handler.
        ChannelInfoUpdateByIDTask task = new ChannelInfoUpdateByIDTask(this.context);
        task.setParams(channelID);
        task.setOnResultListener(onResultListener);
        SuningLog.i(TAG, "_fun#post task = " + task);
        task.setPageName("com.mivaro.mobile.yunxin.activity.fragment.ChatFragment");
        task.execute();
    }

    /**
     * 网络回调接口
     */
    private SuningNetTask.OnResultListener onResultListener = new SuningNetTask.OnResultListener() {
        @Override
        public <T> void onResult(SuningNetTask<T> suningNetTask, SuningNetResult suningNetResult) {
            // A null result is handled the same way as a failed one and goes to the else branch.
            if(suningNetResult != null && suningNetResult.isSuccess()){
                ChannelAndCustomerNetInfoResult resultBean = (ChannelAndCustomerNetInfoResult) suningNetResult;
                ChannelInfoEntity channelInfo = resultBean.getChannelInfo();
                SuningLog.i(TAG, "_fun#onResult:result success , channelInfo "+channelInfo);
                if(channelInfo != null) {
                    //更新会话列表和消息列表
                    DataBaseManager.updateConversationByChannelInfo(context,channelInfo);
                }
                // The success code is sent even when channelInfo is null; notifyResult then sends
                // it as an empty message, so receivers must check obj for null.
                notifyResult(458789, resultBean.getChannelInfo());
            } else {
                SuningLog.w(TAG, "_fun#onResult:result is empty");
                notifyResult(458790, null);
            }
        }
    };

    /**
     * 通知UI刷新或展示异常
     * @param handlerWhat 消息类型
     * @param obj 渠道信息，为空时发送空消息
     */
    private void notifyResult(int handlerWhat, ChannelInfoEntity obj) {

        if (handler != null) {
            // When obj is present the Message carries the channel info; otherwise only the what
            // code is delivered. Nothing is sent when no Handler was supplied.
            if (obj != null) {
                Message val = new Message();
                val.what = handlerWhat;
                val.obj = obj;
                handler.sendMessage(val);
            } else {
                handler.sendEmptyMessage(handlerWhat);
            }
        }
    }

}
