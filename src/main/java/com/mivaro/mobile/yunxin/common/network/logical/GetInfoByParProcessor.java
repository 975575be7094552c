/*
 * Fetches a contact's profile through a GetInfoByParTask and, on success, merges it into the local
 * contact table on a new thread before reporting. Results go out on two optional channels, a
 * Handler message (458801 on success, 458802 on failure) and an OnGetInfoParListener, and each is
 * skipped when its target is null. post starts the request, and the shared listener field receives
 * the result. SyncContactInfoRunable then does the database work and sends the notifications that
 * follow it.
 */
package com.mivaro.mobile.yunxin.common.network.logical;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.common.bean.ContactEntity;
import com.mivaro.mobile.yunxin.common.config.YunxinChatConfig;
import com.mivaro.mobile.yunxin.common.database.DataBaseManager;
import com.mivaro.mobile.yunxin.common.network.task.GetInfoByParTask;

public class GetInfoByParProcessor {
    private static final String TAG = "GetInfoByParProcessor";
    private Context context;
    private Handler handler;
    /**
     * Set through setResultlistener and read only when a result arrives, not when post is called;
     * while it is null, results reach the Handler alone.
     */
    private OnGetInfoParListener resultlistener;

    public GetInfoByParProcessor(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    public interface OnGetInfoParListener {
        void onSuccess(ContactEntity entity);
        void onFailed();
    }

    /**
     * 请求获取联系人信息
     * @param custNum
     * @param pushTime
     * @param contactId
     */
    public void post(String custNum, String pushTime, String contactId) {
        GetInfoByParTask task = new GetInfoByParTask(context);
        task.setPamars(custNum, pushTime, contactId);
        SuningLog.i(TAG, "_fun#post:task = " + task);
        task.setOnResultListener(listener);
        task.setPageName("com.mivaro.mobile.yunxin.activity.fragment.ChatFragment");
        task.execute();
    }


    /**
     * One listener object serves every task this processor starts, so overlapping posts all report
     * to the same handler and resultlistener.
     */
    private SuningNetTask.OnResultListener listener = new SuningNetTask.OnResultListener() {

        @Override
        public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
            ContactEntity contactEntity;
            if (result != null && result.isSuccess()) {
                SuningLog.w(TAG, "_fun#onResult:result success , result = " + result.getData());
                contactEntity = (ContactEntity) result.getData();
                // The lookup and write run on a new thread, so success callbacks reach the
                // listener from that thread, while failures in the else branch are reported from
                // the thread that delivered onResult.
                new Thread(new SyncContactInfoRunable(contactEntity)).start();
            } else {
                SuningLog.w(TAG, "_fun#onResult:result is empty");
                notifyResult(458802, null);
                notifyListener(false, null);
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
        if (resultlistener == null) {
            return ;
        }
        if (result) {
            resultlistener.onSuccess(entitiy);
        }else {
            resultlistener.onFailed();
        }
    }

    public class SyncContactInfoRunable implements Runnable {
        private ContactEntity mContact;
        public SyncContactInfoRunable(ContactEntity contactEntity){
            mContact = contactEntity;
        }
        @Override
        public void run() {
            // A successful response with no contact body is reported exactly like a failed
            // request: message 458802 with no object, then onFailed.
            if(mContact == null){
                notifyResult(458802,null);
                notifyListener(false, null);
                return;
            }
            // Without stored user info the run stops here, and neither the Handler nor the
            // listener is notified.
            if(YunxinChatConfig.getInstance(context).getUserInfo() ==null){
                return;
            }
            // Matches on both getContactId and getEnContactId of the fetched entity.
            ContactEntity localContact = DataBaseManager.queryContactById(context,  mContact.getContactId(), mContact.getEnContactId());
            SuningLog.i(TAG,"localContact ============= " + localContact);
            ContactEntity newContact;
            // For an unknown contact, the fetched entity is stored as a new row and used
            // unchanged.
            if(localContact == null){
                newContact = mContact;
                DataBaseManager.insertContact(context,mContact);
            }else{
                // For a known contact, only nickname, pinyin name, portrait URL, phone number and
                // sex come from the server; every other field keeps its stored value.
                newContact = localContact;
                newContact.setNickName(mContact.getNickName());
                newContact.setPinyinName(mContact.getPinyinName());
                newContact.setPortraitUrl(mContact.getPortraitUrl());
                newContact.setPhoneNumber(mContact.getPhoneNumber());
                newContact.setSex(mContact.getSex());
            }
            //判断是否需要刷新缓存会话信息
            DataBaseManager.updatePointConversationContactInfo(context, newContact);
            // Both channels get the fetched mContact, not the merged newContact, so observers see
            // the server's values rather than the merged local object.
            notifyResult(458801,mContact);
            notifyListener(true, mContact);
        }
    }

    public void setResultlistener(OnGetInfoParListener resultlistener) {
        this.resultlistener = resultlistener;
    }
}
