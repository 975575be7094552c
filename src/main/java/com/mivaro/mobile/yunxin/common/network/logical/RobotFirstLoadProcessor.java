/*
 * Requests the robot's first-load greeting for a customer and channel and converts its dialog
 * template into a chat message entity. post normalizes the channel and account ids into fields,
 * then executes a RobotFirstLoadTask. The callback builds a MsgEntity only when the dialog has
 * content, hints or tabs. The entity's message id is the key that YunxinPreferenceUtil returns for
 * the stored account, the stored channel and a fixed tag. Any successful RobotFirstLoadResult is
 * reported as a success even when no entity is produced, so listeners must handle a null entity.
 */
package com.mivaro.mobile.yunxin.common.network.logical;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.common.bean.MsgEntity;
import com.mivaro.mobile.yunxin.common.bean.robot.RobotMsgTemplate;
import com.mivaro.mobile.yunxin.common.bean.robot.RobotServiceMsgTemplate;
import com.mivaro.mobile.yunxin.common.network.http.result.RobotFirstLoadResult;
import com.mivaro.mobile.yunxin.common.network.task.RobotFirstLoadTask;
import com.mivaro.mobile.yunxin.common.utils.YunxinPreferenceUtil;
import com.mivaro.mobile.yunxin.common.utils.biz.MessageUtils;
import com.mivaro.mobile.yunxin.common.utils.common.DataUtils;
import com.mivaro.mobile.yunxin.depend.impl.YunXinConfig;

import java.util.List;

/**
 * 机器人首次加载的逻辑
 */
@SuppressWarnings({"ConstantConditions"})
public class RobotFirstLoadProcessor {
    private static final String TAG = "RobotFirstLoadProcessor";
    private Context context;
    private OnRobotFirstLoadListener listener;
    // Null or empty inputs become "", so the key built in the callback gets "" rather than null
    // from these fields.
    private String mChannelId;
    private String mCustNum;

    public RobotFirstLoadProcessor(Context context, OnRobotFirstLoadListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void post(String businessType, String channelId, String accountId, String shopId, final String queue) {
        mChannelId = TextUtils.isEmpty(channelId) ? "" : channelId;
        mCustNum = TextUtils.isEmpty(accountId) ? "" : accountId;
        RobotFirstLoadTask robotTask = new RobotFirstLoadTask(context);
        // The raw arguments are sent with the request, not the normalized copies.
        robotTask.setParams(businessType, channelId, accountId, shopId, queue);
        robotTask.setOnResultListener(onResultListener);
        SuningLog.i(TAG, "_fun#post task = " + robotTask);
        robotTask.setPageName("com.mivaro.mobile.yunxin.activity.fragment.ChatFragment");
        robotTask.execute();
    }

    private SuningNetTask.OnResultListener onResultListener = new SuningNetTask.OnResultListener() {
        @Override
        public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
            // Null, failed and non-RobotFirstLoadResult responses all take the else branch and
            // report (null, false, null).
            if (result != null && result.isSuccess() && result instanceof RobotFirstLoadResult) {
                RobotFirstLoadResult firstLoadResult = (RobotFirstLoadResult) result;
                RobotServiceMsgTemplate firstLoadMsg = firstLoadResult.getRobotServiceMsg();
                String loadMsgKey = YunxinPreferenceUtil.getQueueMsgKey(mCustNum, mChannelId, "robot_first_load");
                MsgEntity entity = null;
                RobotMsgTemplate templateObj;
                if (firstLoadMsg != null && (templateObj = firstLoadMsg.getTemplateObj()) != null) {
                    RobotMsgTemplate.Dialog dialog = templateObj.getDialog();
                    if (dialog != null) {
                        List<RobotMsgTemplate.StrObj> content = dialog.getContent();
                        List<RobotMsgTemplate.StrObj> hint = dialog.getHint();
                        List<RobotMsgTemplate.TabObj> tabList = dialog.getTabList();
                        // Example: a dialog with empty content and hint lists but one tab still
                        // yields an entity. A dialog with all three empty yields none.
                        if (!MessageUtils.isRobotStrObjListEmpty(content) || !MessageUtils.isRobotStrObjListEmpty(hint) || (tabList != null && tabList.size() > 0)) {
                            entity = new MsgEntity();
                            entity.setMsgId(loadMsgKey);
                            try {
                                // If serialization throws, the entity has no content but is still
                                // filled in and delivered.
                                entity.setMsgContent(new Gson().toJson(templateObj));
                            } catch (Exception e) {
                                SuningLog.w(TAG, "_fun#onResult: MalformedJsonException");
                            }
                            // Fixed summary text stored next to the JSON content.
                            entity.setMsgContent1("您收到了一条消息");
                            entity.setMsgTime(DataUtils.getStepMessageTime());
                            entity.setChannelId(mChannelId);
                            entity.setMsgType("140");
                            entity.setRobotMsgTemplate(templateObj);
                            entity.setAppCode(YunXinConfig.getInstance().getAppCode());
                        }
                    }
                    // The avatar is applied only when an entity was built; otherwise the URL is
                    // ignored.
                    String userPic = firstLoadMsg.getUserPic();
                    if (!TextUtils.isEmpty(userPic) && entity != null) {
                        entity.setMsgHeaderUrl(userPic);
                    }
                }
                if (listener != null) {
                    // isSuccess is true here even when entity is null, for instance when the
                    // dialog is missing or empty.
                    listener.onResult(firstLoadResult, true, entity);
                }
            } else {
                SuningLog.w(TAG, "_fun#onResult:result is empty");
                if (listener != null) {
                    listener.onResult(null, false, null);
                }
            }
        }
    };

    // Receives the raw result, a success flag and the built message. The message can be null on
    // both success and failure.
    public interface OnRobotFirstLoadListener {
        void onResult(RobotFirstLoadResult result, boolean isSuccess, MsgEntity robotMsgEntity);
    }

}
