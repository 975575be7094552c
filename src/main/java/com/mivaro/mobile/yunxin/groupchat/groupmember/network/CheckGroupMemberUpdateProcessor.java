/*
 * Runs a CheckGroupMemberUpdateTask and hands its data to one registered callback. Each post
 * builds a new task with the group id, user id and app code, and routes its result through a
 * single shared listener field. Only a successful result reaches the callback, as its String[]
 * data. Failed results are dropped without a call, and null results are only logged. Calling
 * addRequestCallback again replaces the earlier callback.
 */
package com.mivaro.mobile.yunxin.groupchat.groupmember.network;

import android.content.Context;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.common.network.http.result.CommonNetResult;

public class CheckGroupMemberUpdateProcessor {
    private static final String TAG = "CheckGroupMemberUpdateProcessor";


    private CheckGroupMemberUpdateCallback mListener;

    private Context context;

    public CheckGroupMemberUpdateProcessor(Context context) {
        this.context = context;
    }

    public void post(String groupId,String userId,String appCode){


        CheckGroupMemberUpdateTask task = new CheckGroupMemberUpdateTask(context);
        task.setParams(groupId,userId,appCode);
        task.setOnResultListener(onResultListener);
        task.execute();
    }

    /**
     * The cast matches what CheckGroupMemberUpdateTask.onNetResponse returns, a CommonNetResult
     * carrying a String array.
     */
    private SuningNetTask.OnResultListener onResultListener = new SuningNetTask.OnResultListener() {
        @Override
        public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
            if(mListener == null)
                return;

            if (result != null) {
               CommonNetResult<String[]> networkResult = (CommonNetResult<String[]>)result;

                if (result.isSuccess()) {
                    String[] groupInfo = networkResult.getData();
                    if(mListener != null){
                        mListener.onResult(groupInfo);
                    }
                }

            } else {
                SuningLog.w(TAG, "_fun#onResult:result is empty");
            }

        }
    };

    /**
     * 注册请求回调
     */
    public void addRequestCallback(CheckGroupMemberUpdateCallback listener) {
        mListener = listener;
    }

    public interface CheckGroupMemberUpdateCallback {

        void onResult(String[] result);

    }
}
