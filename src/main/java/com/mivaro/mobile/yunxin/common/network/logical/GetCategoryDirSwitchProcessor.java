/*
 * Submits the category switch list for a session through GetCategoryDirSwitchTask and forwards the
 * reply to the handler. A successful reply whose data is a List posts code 589831 carrying that
 * list. A successful reply with other or null data posts an empty 589832. A failed or null result
 * is only logged, so the handler receives nothing in that case.
 */
package com.mivaro.mobile.yunxin.common.network.logical;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.common.bean.CategorySwitchEntity;
import com.mivaro.mobile.yunxin.common.network.task.GetCategoryDirSwitchTask;

import java.util.List;

public class GetCategoryDirSwitchProcessor {
    private static final String TAG = "GetCategoryDirSwitchProcessor";

    private Context context;
    private Handler handler;

    private SuningNetTask.OnResultListener listener = new SuningNetTask.OnResultListener() {
        @Override
        public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
            if (result != null && result.isSuccess()) {
                SuningLog.w(TAG, "_fun#onResult:result is=" + result);

                // Only the List type is checked; the element type behind the unchecked cast is not
                // verified.
                if (result.getData() != null && result.getData() instanceof List) {
                    List<CategorySwitchEntity> categorySwitchEntityList = (List<CategorySwitchEntity>) result.getData();
                    notifyResult(589831, categorySwitchEntityList);
                } else {
                    notifyResult(589832, null);
                }
            } else {
                SuningLog.w(TAG, "_fun#onResult:result is empty");
            }
        }
    };

    public GetCategoryDirSwitchProcessor(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    /**
     * The list is passed to the task as given, including any entry a caller appended beforehand.
     */
    public void post(String sessionId, List<CategorySwitchEntity> list) {
        GetCategoryDirSwitchTask task = new GetCategoryDirSwitchTask(context);
        task.setParams(sessionId, list);
        SuningLog.i(TAG, "_fun#post:task = " + task);
        task.setOnResultListener(listener);
        task.setPageName("com.mivaro.mobile.yunxin.activity.SubscribeInfoActivity");
        task.execute();
    }


    /**
     * Sets both what and obj when a list is present, while a null list sends only the code; with
     * no handler, nothing is sent.
     */
    private void notifyResult(int what, List<CategorySwitchEntity> catList) {
        if (handler != null) {
            if (catList != null) {
                Message msg = new Message();
                msg.obj = catList;
                msg.what = what;
                handler.sendMessage(msg);
            } else {
                handler.sendEmptyMessage(what);
            }
        }
    }

}
