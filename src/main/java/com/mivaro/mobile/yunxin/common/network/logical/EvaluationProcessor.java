/*
 * Submits a visitor's rating of a chat and tells a UI Handler whether it was accepted. post keeps
 * the entity in a field and starts the task. The listener checks the returned data string, and
 * notifyResult always sends the stored entity back with one of two codes, so the UI can tell which
 * rating the reply concerns.
 */
package com.mivaro.mobile.yunxin.common.network.logical;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.common.bean.EvaluationEntity;
import com.mivaro.mobile.yunxin.common.network.http.result.CommonNetResult;
import com.mivaro.mobile.yunxin.common.network.task.EvaluationTask;

public class EvaluationProcessor {
    private static final String TAG = "EvaluationProcessor";
    /**
     * 网络处理的上下文
     */
    private Context context;
    /**
     * 消息推送给UI的handler
     */
    private Handler handler;

    /**
     * 实体
     */
    private EvaluationEntity entity;



    /**
     * 构造方法
     * @param context context
     * @param handler handler
     */
    public EvaluationProcessor(Context context,  Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    /**
     * 提交访客评价请求，评价为空时不提交
     *
     * @param entity1  EvaluationEntity
     */
    public void post(EvaluationEntity entity1) {
        // A null entity returns before any state changes, so no task starts and no message is
        // sent.
        if(entity1 == null)return;
        // The listener reads this field when the reply arrives, so after two quick posts both
        // replies carry the second entity.
        entity = entity1;
        EvaluationTask task = new EvaluationTask(this.context);
        task.setParams(entity);
        task.setOnResultListener(onResultListener);
        SuningLog.i(TAG, "_fun#post:task = " + task);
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
                CommonNetResult resultBean = (CommonNetResult) suningNetResult;
                SuningLog.i(TAG, "_fun#onResult:result success , channelInfo "+resultBean.getData());
                String data = (String) resultBean.getData();
                // Example: data "1" sends 458771, while "0", an empty string or null sends 458772,
                // as does a failed or null result. Because the literal is compared first, a null
                // data string does not throw.
                if("1".equals(data)) {

                    notifyResult(458771, entity);
                }else{

                    notifyResult(458772, entity);
                }
            } else {
                SuningLog.w(TAG, "_fun#onResult:result is empty");
                notifyResult(458772, entity);
            }
        }
    };

    /**
     * 通知UI刷新或展示异常
     * @param errorCode errorCode
     * @param evaluationEntity evaluationEntity
     */
    public void notifyResult(int errorCode, EvaluationEntity evaluationEntity) {

        if (handler != null) {
                // There is no empty-message branch here: the Message is always sent with obj set
                // to whatever entity is stored.
                Message val = new Message();
                val.what = errorCode;
                val.obj = evaluationEntity;
                handler.sendMessage(val);
        }
    }

}
