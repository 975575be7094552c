/*
 * Turns push for one category on or off and reports the result to a UI Handler. post stores the
 * category code in a field and starts the task. The listener maps the reply to a success or
 * failure code plus a reason value, and notifyResult attaches the stored category so the receiver
 * knows which category the reply concerns.
 */
package com.mivaro.mobile.yunxin.common.network.logical;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.common.network.task.ConfigPushTask;

public class ConfigPushProcessor {

    private static final String TAG = "ConfigPushProcessor";
    /**
     * Reason values carried in Message.arg1 next to the what code.
     */
    private static final int CONFIG_SUCCESS = 0;
    private static final int CONFIG_NETWORK_ERROR = 1;
    private static final int CONFIG_RETURN_ERROR = 2;

    private Context context;
    /**
     * 消息推送给UI的handler
     */
    private Handler handler;

    /**
     * Read at callback time, so when posts overlap each reply carries the category of the latest
     * post.
     */
    private String categoryCode;

    public ConfigPushProcessor(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    /**
     * 提交请求
     *
     * @param categoryCode 分类编码
     * @param pushSwitch  推送开关
     */
    public void post(String categoryCode, int pushSwitch) {

        this.categoryCode = categoryCode ;

        ConfigPushTask task = new ConfigPushTask(context);
        task.setParams(categoryCode, String.valueOf(pushSwitch));
        SuningLog.i(TAG, "_fun#post:task = " + task);
        task.setOnResultListener(listener);
        task.setPageName("com.mivaro.mobile.yunxin.activity.SubscribeInfoActivity");
        task.execute();
    }

    private SuningNetTask.OnResultListener listener = new SuningNetTask.OnResultListener() {

        @Override
        public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
            if (result == null) {
                notifyResult(458840, CONFIG_NETWORK_ERROR);
            } else if (result.isSuccess()) {
                notifyResult(458839, CONFIG_SUCCESS);
            } else {
                // A failed result that has data is reported as a return error. A failed result
                // with no data is reported as a network error, the same reason used for a null
                // result.
                if (result.getData() != null) {
                    notifyResult(458840, CONFIG_RETURN_ERROR);
                } else {
                    notifyResult(458840, CONFIG_NETWORK_ERROR);
                }
            }
        }
    };


    private void notifyResult(int handlerWhat, int configResult) {
        if (handler != null) {
            Message val = new Message();
            val.what = handlerWhat;
            val.arg1 = configResult;
            val.obj = categoryCode;
            handler.sendMessage(val);
        }
    }

}
