/*
 * Looks up a customer's nickname by customer number and reports it only through a Handler. post
 * starts a new QueryCustNickNameTask, and the callback unwraps the String data. notifyResult then
 * sends 589825 on success or 589826 on failure. A successful reply with null data still uses the
 * success code but goes out as an empty message, so the handler must check obj for null even on
 * success.
 */
package com.mivaro.mobile.yunxin.common.network.logical;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.common.network.http.result.CommonNetResult;
import com.mivaro.mobile.yunxin.common.network.task.QueryCustNickNameTask;

/**
 *  查询客户小名
 */
public class QueryCustNickNameProcessor {
    private static final String TAG = "QueryCustNickNameProcessor";
    private Context context;
    private Handler handler;

    public QueryCustNickNameProcessor(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    /**
     * @param customNumber String 客户号
     * @function 查询网络请求
     */
    public void post(String customNumber) {
        QueryCustNickNameTask queryCrmInfoTask = new QueryCustNickNameTask(context);
        queryCrmInfoTask.setParams(customNumber);
        queryCrmInfoTask.setOnResultListener(onResultListener);
        SuningLog.i(TAG, "_fun#post:task = " + queryCrmInfoTask);
        queryCrmInfoTask.setPageName("com.mivaro.mobile.yunxin.activity.fragment.ChatFragment");
        queryCrmInfoTask.execute();
    }

    //设置回调
    private SuningNetTask.OnResultListener onResultListener = new SuningNetTask.OnResultListener() {
        @Override
        public <T> void onResult(SuningNetTask<T> suningNetTask, SuningNetResult suningNetResult) {
            if (suningNetResult != null && suningNetResult.isSuccess()) {
                CommonNetResult<String> rpResult = (CommonNetResult<String>) suningNetResult;
                // The cast assumes a successful reply is a CommonNetResult of String; the data may
                // be null or empty and is forwarded as is.
                String nickName = rpResult.getData();
                notifyResult(589825, nickName);
            } else {
                SuningLog.w(TAG, "_fun#onResult:result is empty");
                notifyResult(589826, null);
            }
        }
    };

    private void notifyResult(int taskSign, String nickName) {
        if (handler != null) {
            // A null nickname gets sendEmptyMessage with only what set; an empty string is not
            // null, so it is sent with obj set to it.
            if (nickName != null) {
                Message msg = new Message();
                msg.what = taskSign;
                msg.obj = nickName;
                handler.sendMessage(msg);
            } else {
                handler.sendEmptyMessage(taskSign);
            }
        }
    }
}
