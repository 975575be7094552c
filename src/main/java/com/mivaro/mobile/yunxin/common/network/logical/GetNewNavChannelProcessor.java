/*
 * Requests navigation channel data for the chat screen through a GetNewNavChannelTask and forwards
 * it to a Handler. On success the returned ChannelNavEntity is stamped with the processor's tip
 * text and sent with code 458835, and any failure sends 458836. There is no listener interface, so
 * when the handler is null the results go nowhere.
 */
package com.mivaro.mobile.yunxin.common.network.logical;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.common.bean.ChannelNavEntity;
import com.mivaro.mobile.yunxin.common.network.http.result.CommonNetResult;
import com.mivaro.mobile.yunxin.common.network.task.GetNewNavChannelTask;

/**
 * 获取导航渠道信息
 */
public class GetNewNavChannelProcessor {
    private static final String TAG = "GetNewNavChannelProcessor";
    private Context context;
    private Handler handler;
    /**
     * Text stamped onto each successful entity; the two-argument constructor sets a fixed Chinese
     * prompt that asks the user to pick a service or type a question directly.
     */
    private String tip;

    public GetNewNavChannelProcessor(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
        tip = "请选择您要咨询的业务，您也可以直接输入内容发起咨询";
    }

    public GetNewNavChannelProcessor(Context context, Handler handler, String tip) {
        this.context = context;
        this.handler = handler;
        this.tip = tip;
    }

    public void get(String csNum, String current) {
        GetNewNavChannelTask task = new GetNewNavChannelTask(context);
        task.setParams(csNum, current);
        task.setOnResultListener(onResultListener);
        task.setPageName("com.mivaro.mobile.yunxin.activity.fragment.ChatFragment");
        SuningLog.i(TAG, "_fun#get task = " + task);
        task.execute();
    }

    private SuningNetTask.OnResultListener onResultListener = new SuningNetTask.OnResultListener() {
        @Override
        public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
            if (result != null && result.isSuccess()) {
                CommonNetResult commonNetResult = (CommonNetResult) result;
                SuningLog.i(TAG, "_fun#onResult:result success , channelInfo " + commonNetResult.getData());
                ChannelNavEntity navEntity = (ChannelNavEntity) commonNetResult.getData();
                // A successful response may carry no entity; it then gets no tip and still goes
                // out as 458835, with no object attached.
                if (navEntity != null) {
                    navEntity.setTip(tip);
                }
                notifyResult(458835, navEntity);
            } else {
                SuningLog.w(TAG, "_fun#onResult:result is empty");
                notifyResult(458836, null);
            }
        }
    };

    private void notifyResult(int what, ChannelNavEntity obj) {
        if (handler == null) {
            return;
        }
        // With a null object an empty message carries only the code, so receivers must treat
        // msg.obj as possibly null even for the success code.
        if (obj != null) {
            Message msg = handler.obtainMessage();
            msg.what = what;
            msg.obj = obj;
            handler.sendMessage(msg);
        } else {
            handler.sendEmptyMessage(what);
        }
    }
}
