/*
 * Sends a robot command over the network and turns the template in a successful response into a
 * chat message entity for the listener. post stores the channel id in a field, then builds and
 * executes a RobotCommandTask wired to the shared onResultListener. When the task completes, that
 * callback unpacks a RobotServiceResult and fills a MsgEntity. It then reports either (service
 * message, true, entity) or (null, false, null). The channel id is the only state carried from the
 * call to the callback.
 */
package com.mivaro.mobile.yunxin.common.network.logical;

import android.content.Context;

import com.google.gson.Gson;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.common.base.listener.OnRobotResultListener;
import com.mivaro.mobile.yunxin.common.bean.MsgEntity;
import com.mivaro.mobile.yunxin.common.bean.robot.RobotMsgTemplate;
import com.mivaro.mobile.yunxin.common.bean.robot.RobotServiceMsgTemplate;
import com.mivaro.mobile.yunxin.common.network.http.result.RobotServiceResult;
import com.mivaro.mobile.yunxin.common.network.task.RobotCommandTask;
import com.mivaro.mobile.yunxin.common.utils.biz.MessageUtils;
import com.mivaro.mobile.yunxin.common.utils.common.DataUtils;
import com.mivaro.mobile.yunxin.depend.impl.YunXinConfig;

/**
 * 发送机器人指令并将返回的模板转换为消息
 */
public class RobotCommandProcessor {
    private static final String TAG = "RobotCommandProcessor";
    private Context context;
    /**
     * Receives every outcome. It may be null, in which case results are dropped without notice.
     */
    private OnRobotResultListener listener;

    public RobotCommandProcessor(Context context, OnRobotResultListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void post(RobotMsgTemplate.Command command, String channelId) {
        // Stored before execute so the callback can stamp the entity. A later post overwrites it,
        // so the callback uses the channel of the most recent call.
        mChannelId = channelId;
        RobotCommandTask robotTask = new RobotCommandTask(context);
        robotTask.setParams(command);
        robotTask.setOnResultListener(onResultListener);
        SuningLog.i(TAG, "_fun#post task = " + robotTask);
        robotTask.setPageName("com.mivaro.mobile.yunxin.activity.fragment.ChatFragment");
        robotTask.execute();
    }

    private String mChannelId;

    /**
     * Success is reported when the result succeeded, is a RobotServiceResult, carries a non-null
     * template, and context is non-null. Every other path calls the listener with null, false,
     * null.
     */
    private SuningNetTask.OnResultListener onResultListener = new SuningNetTask.OnResultListener() {
        @Override
        public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
            if (result != null && result.isSuccess()) {
                if (result instanceof RobotServiceResult) {
                    RobotServiceMsgTemplate robotServiceMsg = ((RobotServiceResult) result).getRobotServiceMsg();
                    RobotMsgTemplate templateObj;
                    MsgEntity entity = null;
                    if (robotServiceMsg != null && (templateObj = robotServiceMsg.getTemplateObj()) != null) {
                        entity = new MsgEntity();
                        entity.setRobotMsgTemplate(templateObj);
                        // If the template counts as empty, the entity keeps only its template. It
                        // is still reported as a success below, but without content, time, channel
                        // or type.
                        if (!MessageUtils.isEmptyRobotMsg(entity)) {
                            try {
                                // A serialization failure is only logged. The entity then goes on
                                // without content and still gets the remaining fields.
                                entity.setMsgContent(new Gson().toJson(templateObj));
                            } catch (Exception e) {
                                SuningLog.w(TAG, "_fun#onResult: MalformedJsonException");
                            }
                            // handleNewRobotMsg runs after content is set but before time,
                            // channel, type and app code are assigned, so it sees the entity
                            // without those fields.
                            MessageUtils.handleNewRobotMsg(entity);
                            entity.setMsgTime(DataUtils.getStepMessageTime());
                            entity.setChannelId(mChannelId);
                            entity.setMsgType("140");
                            entity.setRobotMsgTemplate(templateObj);
                            entity.setAppCode(YunXinConfig.getInstance().getAppCode());
                        }
                    }

                    if (listener != null) {
                        // Both an entity and a live context are required. The raw service message
                        // is passed alongside the entity.
                        if (entity != null && context != null) {
                            listener.onResult(robotServiceMsg, true, entity);
                        } else {
                            listener.onResult(null, false, null);
                        }
                    }
                } else {
                    if (listener != null) {
                        listener.onResult(null, false, null);
                    }
                }
            } else {
                SuningLog.w(TAG, "_fun#onResult:result is empty");
                if (listener != null) {
                    listener.onResult(null, false, null);
                }
            }
        }
    };

}
