/*
 * Renames a group and reports the outcome through a three-method callback. post stores the group
 * id and the new name, then runs the request; the body also carries the connection's session id
 * and the app code. The private result listener decides the outcome, so callers never see the raw
 * net result.
 */
package com.mivaro.mobile.yunxin.groupchat.groupmanager.network;

import android.content.Context;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.common.config.YunxinChatConfig;
import com.mivaro.mobile.yunxin.common.service.im.manager.ConnectionManager;
import com.mivaro.mobile.yunxin.depend.impl.YunXinConfig;
import com.mivaro.mobile.yunxin.groupchat.groupqrcode.bean.BaseGroupEntity;
import com.mivaro.mobile.yunxin.groupchat.groupqrcode.network.BaseGroupJsonTask;

import java.util.ArrayList;
import java.util.List;

public class YXGroupNameChangeProcessor extends BaseGroupJsonTask<BaseGroupEntity> {

    private final GroupNameChangeListener mGroupNameChangeListener;
    private final Context context;

    @Override
    public int getMethod() {
        // Unlike the image-change task, this task passes method code 0 to the base task.
        return 0;
    }

    public YXGroupNameChangeProcessor(Context context, GroupNameChangeListener listener) {
        this.context = context;
        this.mGroupNameChangeListener = listener;
        // mOnResultListener is declared further down, but field initializers run before the
        // constructor body, so it is already assigned when it is registered here.
        setOnResultListener(mOnResultListener);
    }

    /**
     * These fields are written only by post, just before execute.
     */
    private String groupId;
    private String groupName;

    @Override
    public String getUrl() {
        return YunxinChatConfig.getInstance(context).getGroupNickNameChangeUrl();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> requestBody = new ArrayList<>();
        requestBody.add(new BasicNameValuePair("sessionId", ConnectionManager.getInstance().getSessionId()));
        requestBody.add(new BasicNameValuePair("groupId", groupId));
        requestBody.add(new BasicNameValuePair("groupName", groupName));
        requestBody.add(new BasicNameValuePair("sessionAppCode", YunXinConfig.getInstance().getAppCode()));
        return requestBody;
    }

    @Override
    public Class<BaseGroupEntity> getModuleClass() {
        return BaseGroupEntity.class;
    }

    public void post(String groupId, String groupName) {
        this.groupId = groupId;
        this.groupName = groupName;
        this.execute();
    }

    private final SuningNetTask.OnResultListener mOnResultListener = new SuningNetTask.OnResultListener() {
        @Override
        public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
            // onComplete runs for every result, before success or failure is decided, and is
            // followed by exactly one of onChangeSucess or onChangeFail.
            mGroupNameChangeListener.onComplete();
            // Success needs three checks to pass: the net result reports success, its data is a
            // BaseGroupEntity, and that entity's own isSuccess is true. A null result, data of
            // another type, or an entity that reports failure all fall through to onChangeFail.
            if (result != null && result.isSuccess()) {
                Object data = result.getData();
                if (data != null && data instanceof BaseGroupEntity) {
                    BaseGroupEntity baseGroupEntitis = (BaseGroupEntity) data;
                    SuningLog.d("changeGoupName:" + baseGroupEntitis.getReturnMsg());
                    if (baseGroupEntitis.isSuccess()) {
                        mGroupNameChangeListener.onChangeSucess();
                        return;
                    }
                }
            }
            mGroupNameChangeListener.onChangeFail();
        }
    };


    public interface GroupNameChangeListener {
        void onChangeFail();

        void onChangeSucess();

        void onComplete();
    }
}
