/*
 * Asks a network task for one contact identified by a service id and a ywq service id. A returned
 * contact is saved to the local database and the outcome goes to one optional listener. post
 * builds and runs a new task with the inner result listener attached. When the task reports back,
 * that listener turns a missing, failed or empty result into onFailed, and non-null contact data
 * into a database insert followed by onSuccess. The caller's listener is read only when the result
 * arrives, so it must be set through setResultListener before then to receive anything.
 */
package com.mivaro.mobile.yunxin.common.network.logical;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.common.bean.ContactEntity;
import com.mivaro.mobile.yunxin.common.database.DataBaseManager;
import com.mivaro.mobile.yunxin.common.network.task.GetYWQContactInfoTask;

/**
 * 获取联系人信息并存入数据库
 */
public class GetYWQContactInfoProcessor {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = GetYWQContactInfoProcessor.class.getSimpleName();
    /**
     * Null until setResultListener is called; a result that arrives while it is null is not
     * reported to anyone.
     */
    private OnGetYWQContactInfoParListener resultListener;
    private Context context;

    public GetYWQContactInfoProcessor(Context context) {
        this.context = context;
    }

    public void post(String serviceId, String ywqServiceId) {
        // When a loaded patch takes over this call, the proxy reports it as supported and the body
        // below is skipped; the same guard opens every method in this class.
        if (PatchProxy.proxy(new Object[]{serviceId, ywqServiceId}, this, changeQuickRedirect, false, 40200, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Each call builds its own task, and all of them report through the one listener field, so
        // overlapping posts cannot be told apart by the caller.
        GetYWQContactInfoTask getYWQContactInfoTask = new GetYWQContactInfoTask(this.context);
        getYWQContactInfoTask.setParams(serviceId, ywqServiceId);
        SuningLog.i(TAG, "_fun#post:task = " + getYWQContactInfoTask);
        getYWQContactInfoTask.setOnResultListener(this.listener);
        getYWQContactInfoTask.execute();
    }

    private void notifyListener(boolean isSuccess, ContactEntity entity) {
        // The boolean is boxed as a Byte of 1 or 0 for the patch proxy. The outcome is delivered
        // only when no patch handled the call and a listener is set.
        if (!PatchProxy.proxy(new Object[]{new Byte(isSuccess ? (byte) 1 : 0), entity}, this, changeQuickRedirect, false, 40201, new Class[]{Boolean.TYPE, ContactEntity.class}, Void.TYPE).isSupported && this.resultListener != null) {
            if (isSuccess) {
                this.resultListener.onSuccess(entity);
            } else {
                this.resultListener.onFailed();
            }
        }
    }

    /**
     * A null or unsuccessful result ends in onFailed. A successful result whose data is null also
     * ends in onFailed. Only non-null data is inserted and then reported as success.
     */
    private SuningNetTask.OnResultListener listener = new SuningNetTask.OnResultListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public <T> void onResult(SuningNetTask<T> suningNetTask, SuningNetResult suningNetResult) {
            if (!PatchProxy.proxy(new Object[]{suningNetTask, suningNetResult}, this, changeQuickRedirect, false, 40202, new Class[]{SuningNetTask.class, SuningNetResult.class}, Void.TYPE).isSupported) {
                if (suningNetResult == null || !suningNetResult.isSuccess()) {
                    SuningLog.w(GetYWQContactInfoProcessor.TAG, "_fun#onResult:result is empty");
                    GetYWQContactInfoProcessor.this.notifyListener(false, null);
                    return;
                }
                SuningLog.w(GetYWQContactInfoProcessor.TAG, "_fun#onResult:result success , result = " + suningNetResult.getData());
                // The cast assumes the task's data is a ContactEntity; other data types throw
                // ClassCastException here, before any listener call.
                ContactEntity entity = (ContactEntity) suningNetResult.getData();
                if (entity != null) {
                    // The insert is requested before onSuccess, and the same entity object is both
                    // stored and handed to the listener.
                    DataBaseManager.insertContact(GetYWQContactInfoProcessor.this.context, entity);
                    GetYWQContactInfoProcessor.this.notifyListener(true, entity);
                    return;
                }
                GetYWQContactInfoProcessor.this.notifyListener(false, null);
            }
        }
    };

    public void setResultListener(OnGetYWQContactInfoParListener resultListener) {
        this.resultListener = resultListener;
    }

    public interface OnGetYWQContactInfoParListener {
        void onFailed();

        void onSuccess(ContactEntity contactEntity);
    }
}
