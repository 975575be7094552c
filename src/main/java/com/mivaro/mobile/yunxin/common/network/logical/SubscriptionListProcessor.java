/*
 * Fetches one page of a customer's subscription list and delivers the parsed bean to a listener.
 * The post method sends the customer number, page number and page size in a new task. The result
 * callback built in the constructor passes the bean on success and null otherwise. Each delivery
 * is skipped when no listener was given.
 */
package com.mivaro.mobile.yunxin.common.network.logical;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.common.bean.SubscriptionListJsonBean;
import com.mivaro.mobile.yunxin.common.network.http.result.CommonNetResult;
import com.mivaro.mobile.yunxin.common.network.task.SubscriptionListTask;

public class SubscriptionListProcessor {

    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;
    private SuningNetTask.OnResultListener onResultListener;
    private SubscriptionListListener mListener;
    private String mCustomerNum;

    private static final String TAG = "SubscriptionListProcessor";

    public SubscriptionListProcessor(Context context, SubscriptionListListener mListener) {
        this.onResultListener = new SuningNetTask.OnResultListener() {
            @SuppressWarnings("unchecked")
            @Override
            public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
                // When the patch proxy supplies a replacement for this callback, the listener is
                // not called here.
                if (PatchProxy.proxy(new Object[]{task, result}, this, changeQuickRedirect, false, 40274, new Class[]{SuningNetTask.class, SuningNetResult.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (result != null && result.isSuccess()) {
                    // A successful result is expected to be a CommonNetResult holding a
                    // SubscriptionListJsonBean, and neither cast is guarded.
                    CommonNetResult mResult = (CommonNetResult) result;
                    SuningLog.i(TAG, "_fun#onResult:result success , SubscriptionListJsonBean " + mResult.getData());
                    if (SubscriptionListProcessor.this.mListener != null) {
                        SubscriptionListProcessor.this.mListener.onResult((SubscriptionListJsonBean) mResult.getData());
                    }
                } else {
                    SuningLog.w(TAG, "_fun#onResult:result is empty");
                    if (SubscriptionListProcessor.this.mListener != null) {
                        SubscriptionListProcessor.this.mListener.onResult(null);
                    }
                }
            }
        };
        this.context = context;
        this.mListener = mListener;
    }

    /**
     * The page number and page size go to the task unchanged, with no range check here.
     */
    public void post(String customerNum, int pageNo, int pageSize) {
        if (PatchProxy.proxy(new Object[]{customerNum, pageNo, pageSize}, this, changeQuickRedirect, false, 40273, new Class[]{String.class, int.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        mCustomerNum = TextUtils.isEmpty(customerNum) ? "" : customerNum;
        SubscriptionListTask task = new SubscriptionListTask(context);
        // The raw customer number is passed on, so a null argument reaches the task as null.
        task.setParams(customerNum, pageNo, pageSize);
        task.setOnResultListener(onResultListener);
        SuningLog.i(TAG, "_fun#post task = " + task);
        task.setPageName("com.mivaro.mobile.yunxin.activity.SubscribeInfoActivity");
        task.execute();
    }

    public interface SubscriptionListListener {
        void onResult(SubscriptionListJsonBean bean);
    }
}
