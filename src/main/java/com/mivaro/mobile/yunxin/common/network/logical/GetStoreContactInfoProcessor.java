/*
 * Fetches a store contact's profile with a GetStoreContactInfoTask, saves it to the local contact
 * table and reports the outcome. The insert runs inside onResult, so notifications go out only
 * after insertContact returns. Success sends Handler message 458793 and onSuccess; a failed
 * request or an empty body sends 458800 and onFailed. The Handler comes from the constructor and
 * the listener from setResultListener, and each is skipped when null.
 */
package com.mivaro.mobile.yunxin.common.network.logical;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.common.bean.ContactEntity;
import com.mivaro.mobile.yunxin.common.database.DataBaseManager;
import com.mivaro.mobile.yunxin.common.network.task.GetStoreContactInfoTask;

public class GetStoreContactInfoProcessor {
    private static final String TAG = "GetStoreContactInfoProcessor";
    private Context context;
    private Handler handler;

    public interface OnGetStoreContactInfoParListener {
        void onSuccess(ContactEntity entity);
        void onFailed();
    }

    public GetStoreContactInfoProcessor(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    /**
     * 请求获取店铺联系人信息
     * @param custNum
     * @param pushTme
     */
    public void post(String custNum, String pushTme) {
        GetStoreContactInfoTask task = new GetStoreContactInfoTask(context);
        task.setPamars(custNum,pushTme);
        SuningLog.i(TAG, "_fun#post:task = " + task);
        task.setOnResultListener(listener);
        task.setPageName("com.mivaro.mobile.yunxin.activity.fragment.ChatFragment");
        task.execute();
    }


    private SuningNetTask.OnResultListener listener = new SuningNetTask.OnResultListener() {

        @Override
        public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
            ContactEntity contactEntity;
            if (result != null && result.isSuccess()) {
                SuningLog.w(TAG, "_fun#onResult:result success , result = " + result.getData());
                contactEntity = (ContactEntity)result.getData();
                // A successful response with no entity counts as a failure, and nothing is stored.
                if(contactEntity != null){
                    DataBaseManager.insertContact(context,contactEntity);
                    notifyResult(458793, contactEntity);
                    notifyListener(true,contactEntity);
                }else{
                    notifyResult(458800, null);
                    notifyListener(false,null);
                }
            } else {
                SuningLog.w(TAG, "_fun#onResult:result is empty");
                notifyResult(458800, null);
                notifyListener(false,null);
            }
        }

    };

    /**
     * 将结果通过handler通知
     * @param what
     * @param obj
     */
    private void notifyResult(int what, ContactEntity obj) {
        if (handler == null) {
            return;
        }
        // Always sends a Message object, even when obj is null, as in the 458800 case.
        Message msg = new Message();
        msg.what = what;
        msg.obj = obj;
        handler.sendMessage(msg);
    }

    /**
     * 通过接口通知
     * @param result
     * @param entitiy
     */
    private void notifyListener(boolean result , ContactEntity entitiy) {
        if (resultListener == null) {
            return;
        }
        if (result) {
            resultListener.onSuccess(entitiy);
        }else {
            resultListener.onFailed();
        }
    }

    /**
     * Optional listener that is read each time a result arrives; while it is null, the Handler is
     * the only channel.
     */
    private OnGetStoreContactInfoParListener resultListener;
    public void setResultListener(OnGetStoreContactInfoParListener resultListener) {
        this.resultListener = resultListener;
    }
}
