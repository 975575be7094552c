/*
 * Looks up one channel's info by id over the network and hands the result to a caller-supplied
 * listener. The caller sets the channel id first and then calls post with a listener. post stores
 * the listener, builds a fresh ChannelInfoQueryByIDTask and runs it. The shared result callback
 * later casts the reply to ChannelAndCustomerNetInfoResult and calls onSuccess or onFailed. The
 * listener lives in a field, so a second post before the first reply replaces it, and both replies
 * then reach the newer listener.
 */
package com.mivaro.mobile.yunxin.common.network.logical;

import android.content.Context;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.common.bean.ChannelInfoEntity;
import com.mivaro.mobile.yunxin.common.network.http.result.ChannelAndCustomerNetInfoResult;
import com.mivaro.mobile.yunxin.common.network.task.ChannelInfoQueryByIDTask;

public class QueryChannelInfoByIdProcessor {
    private static final String TAG = "QueryChannelInfoByIdProcessor";
    private OnQueryChannelInfoListener mListener;
    /**
     * Read when post builds the task; stays null unless setmChannelId was called before post, and
     * is passed to the task unchanged.
     */
    private String mChannelId;
    private Context mContext;

    public QueryChannelInfoByIdProcessor(Context context) {
        mContext = context;
    }

    public void setmChannelId(String mChannelId) {
        this.mChannelId = mChannelId;
    }
    /**
     * @param listener OnQueryChannelInfoListener 查询结果回调
     * @function 查询网络请求
     */
    public void post(OnQueryChannelInfoListener listener) {
        // Stored before the task starts so the callback, which runs later, can reach it; a null
        // listener means replies are only logged.
        this.mListener = listener;
        ChannelInfoQueryByIDTask task = new ChannelInfoQueryByIDTask(mContext);
        task.setParams(mChannelId);
        task.setOnResultListener(onResultListener);
        task.setPageName("com.mivaro.mobile.yunxin.activity.fragment.ChatFragment");
        task.execute();
    }

    //设置回调
    private SuningNetTask.OnResultListener onResultListener = new SuningNetTask.OnResultListener() {
        @Override
        public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
            // A null result and an unsuccessful one both take the failure branch, so the listener
            // cannot tell them apart.
            if (result != null && result.isSuccess()) {
                // The cast assumes a successful reply is always a ChannelAndCustomerNetInfoResult;
                // any other subclass would throw ClassCastException here.
                ChannelAndCustomerNetInfoResult qeuryChannelInfoResult = (ChannelAndCustomerNetInfoResult) result;
                SuningLog.i(TAG, "_fun#onResult:result success , channelInfo " + qeuryChannelInfoResult.getChannelInfo());
                if (mListener != null) {
                    mListener.onSuccess(qeuryChannelInfoResult.getChannelInfo());
                }
            } else {
                SuningLog.w(TAG, "_fun#onResult:result is empty");
                if (mListener != null) {
                    mListener.onFailed();
                }
            }
        }
    };

    /**
     * At most one of these is called per reply, and only when a listener was set.
     */
    public interface OnQueryChannelInfoListener {
        void onSuccess(ChannelInfoEntity channelInfo);

        void onFailed();
    }

}
