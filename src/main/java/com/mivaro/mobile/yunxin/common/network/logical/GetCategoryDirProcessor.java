/*
 * Requests the category directory for a session and category, then posts results to the handler in
 * up to two stages. A CategoryDirEntity first yields message 589878 with its night-disturb entity
 * and arg1 set to 1. If its switch list has entries, one extra category is appended and the list
 * goes to a new GetCategoryDirSwitchProcessor that shares this context and handler and posts the
 * switch result later. An empty list posts 589832. Wrong data or a failed request posts 589832 and
 * then 589878 with a null entity and arg1 0.
 */
package com.mivaro.mobile.yunxin.common.network.logical;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.common.bean.CategoryDirEntity;
import com.mivaro.mobile.yunxin.common.bean.CategorySwitchEntity;
import com.mivaro.mobile.yunxin.common.bean.NightDisturbEntity;
import com.mivaro.mobile.yunxin.common.network.task.GetCategoryDirTask;
import com.mivaro.mobile.yunxin.common.service.im.manager.ConnectionManager;

import java.util.List;

public class GetCategoryDirProcessor {
    private static final String TAG = "GetCategoryDirProcessor";

    private Context context;
    private Handler handler;

    private SuningNetTask.OnResultListener listener = new SuningNetTask.OnResultListener() {
        @Override
        public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
            if (result != null && result.isSuccess()) {
                SuningLog.w(TAG, "_fun#onResult:result success , result = " + result.getData());
                // The instanceof check also rejects null, so data of any other type is handled
                // like a failure.
                if ( result.getData() != null && result.getData() instanceof CategoryDirEntity) {
                    CategoryDirEntity entity = (CategoryDirEntity) result.getData();
                    if(entity != null){
                        NightDisturbEntity nightDisturbEntity = entity.getNightDisturbEntity();
                        notifyResult(nightDisturbEntity, 1);
                        List<CategorySwitchEntity> list = entity.getCategorySwitchEntityList();
                        if(list != null && !list.isEmpty()){
                            // 追加聊天消息提醒类别
                            CategorySwitchEntity e = new CategorySwitchEntity();
                            // The new entry goes into the entity's own list, which must therefore
                            // accept additions; with two categories returned, the switch request
                            // carries three.
                            e.setCategoryCode("M001");
                            e.setCategoryName("聊天消息提醒");
                            list.add(e);
                            // The session id is read from ConnectionManager at this point rather
                            // than reusing the one passed to post.
                            new GetCategoryDirSwitchProcessor(context, handler).post(ConnectionManager.getInstance().getSessionId(), list);
                        }else{
                            notifyResult(589832, null);
                        }
                    } else {
                        notifyResult(null, 0);
                    }

                } else {
                    // Sent in this order, the handler sees the empty 589832 message before the
                    // 589878 message with arg1 0.
                    notifyResult(589832, null);
                    notifyResult(null, 0);
                }

            } else {
                SuningLog.w(TAG, "_fun#onResult:result is empty");
                notifyResult(589832, null);
                notifyResult(null, 0);

            }
        }
    };

    public GetCategoryDirProcessor(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    public void post(String sessionId, String category) {
        GetCategoryDirTask task = new GetCategoryDirTask(context);
        task.setParams(sessionId, category);
        SuningLog.i(TAG, "_fun#post:task = " + task);
        task.setOnResultListener(listener);
        task.setPageName("com.mivaro.mobile.yunxin.activity.SubscribeInfoActivity");
        task.execute();
    }


    /**
     * Each call in this file passes null as the list, so only the empty-message branch runs. The
     * two overloads are told apart by argument position, since null cannot be an int.
     */
    private void notifyResult(int what, List<CategorySwitchEntity> catList) {
        if (handler != null) {
            if (catList != null) {

                Message msg = new Message();
                msg.obj = catList;
                handler.sendMessage(msg);
            } else {
                handler.sendEmptyMessage(what);
            }
        }
    }

    private void notifyResult(NightDisturbEntity nightDisturbEntity, int onNightDisturb) {
        if (handler != null) {
            Message msg = new Message();
            // Sent whenever a handler exists: arg1 is 1 when a CategoryDirEntity arrived and 0
            // otherwise, while obj may be null in either case.
            msg.what = 589878;
            msg.obj = nightDisturbEntity;
            msg.arg1 = onNightDisturb;
            handler.sendMessage(msg);
        }
    }

}
