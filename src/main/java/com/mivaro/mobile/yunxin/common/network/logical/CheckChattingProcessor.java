/*
 * Asks the server whether a chat can proceed and classifies the reply for a UI Handler. post
 * starts a CheckChattingTask with the first-ask flag and the source. The listener reads a
 * ChannelBizInfoEntity from the result data and picks one of two message codes from the nested
 * channel's reset switch. Every failure path and any missing data collapse into code 458837 with
 * no payload, the same code used for an open switch, so a receiver tells them apart by whether obj
 * is set.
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
import com.mivaro.mobile.yunxin.common.network.task.CheckChattingTask;

public class CheckChattingProcessor {
    private static final String TAG = "CheckChattingProcessor";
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
    public CheckChattingProcessor(Context context,  Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    /**
     * 提交检测会话请求
     * @param isFirstAsk 是否首次咨询
     * @param customSource customSource
     */
    public void post(String isFirstAsk,String customSource) {
        CheckChattingTask task = new CheckChattingTask(this.context);
        task.setParams(isFirstAsk, customSource);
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
            if(suningNetResult != null && suningNetResult.isSuccess()){
                ChannelBizInfoEntity channelBizInfo = (ChannelBizInfoEntity) suningNetResult.getData();
                SuningLog.i(TAG, "_fun#onResult:result success , ChannelBizInfo"+channelBizInfo);
                // Missing business info is reported like a failure: code 458837 as an empty
                // message.
                if(channelBizInfo == null){
                    notifyResult(458837, null);
                }else{
                    //先取其业务通道对象
                    ChannelInfoEntity channelInfoEntity = channelBizInfo.getChannelInfoEntity();
                    // Business info without its channel object is also reported as 458837 with no
                    // payload. The return keeps the switch check below from dereferencing null.
                    if(channelInfoEntity == null ){
                        notifyResult(458837, null);
                        return;
                    }
                    //重置开关 "0" 为关闭
                    if("0".equals(channelInfoEntity.getResetSwitch())){//重置开关已关闭
                        notifyResult(458838, null);
                    }else{//重置开关已开启
                        notifyResult(458837, channelBizInfo);
                    }
                }
            } else {
                SuningLog.w(TAG, "_fun#onResult:result is empty");
                notifyResult(458837, null);
            }
        }
    };

    /**
     * 通知UI刷新或展示异常
     * @param errorCode errorCode
     * @param channelBizInfo channelBizInfo
     */
    private void notifyResult(int errorCode, ChannelBizInfoEntity channelBizInfo) {

        if (handler != null) {
            if (channelBizInfo != null) {
                // obtainMessage takes a Message from the shared pool with its target already set
                // to this handler.
                Message val = handler.obtainMessage();
                val.what = errorCode;
                val.obj = channelBizInfo;
                handler.sendMessage(val);
            } else {
                handler.sendEmptyMessage(errorCode);
            }
        }
    }

}
