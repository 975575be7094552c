/*
 * Posts a new image URL for a group and adds the current connection's session id and the app code.
 * The constructor hands the caller's listener straight to the base group task, which is typed to
 * parse replies into BaseGroupEntity. Calling post stores the two values and starts the request.
 */
package com.mivaro.mobile.yunxin.groupchat.groupmanager.network;

import android.content.Context;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.yunxin.common.config.YunxinChatConfig;
import com.mivaro.mobile.yunxin.common.service.im.manager.ConnectionManager;
import com.mivaro.mobile.yunxin.depend.impl.YunXinConfig;
import com.mivaro.mobile.yunxin.groupchat.groupqrcode.bean.BaseGroupEntity;
import com.mivaro.mobile.yunxin.groupchat.groupqrcode.network.BaseGroupJsonTask;

import java.util.ArrayList;
import java.util.List;

public class YXGroupImageChangeProcessor extends BaseGroupJsonTask<BaseGroupEntity> {

    private final Context context;

    @Override
    public int getMethod() {
        // Method code handed to the base task; the name-change task uses 0 here.
        return 1;
    }

    public YXGroupImageChangeProcessor(Context context, SuningNetTask.OnResultListener listener) {
        this.context = context;
        setOnResultListener(listener);
    }

    private String groupId;
    private String groupImageUrl;

    @Override
    public String getUrl() {
        return YunxinChatConfig.getInstance(context).getGroupImageChangeUrl();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> requestBody = new ArrayList<>();
        // The session id comes from the connection manager each time the body is built; the caller
        // does not pass it in.
        requestBody.add(new BasicNameValuePair("sessionId", ConnectionManager.getInstance().getSessionId()));
        requestBody.add(new BasicNameValuePair("groupId", groupId));
        requestBody.add(new BasicNameValuePair("groupImage", groupImageUrl));
        requestBody.add(new BasicNameValuePair("sessionAppCode", YunXinConfig.getInstance().getAppCode()));
        return requestBody;
    }

    @Override
    public Class<BaseGroupEntity> getModuleClass() {
        return BaseGroupEntity.class;
    }

    public void post(String groupId, String groupImageUrl) {
        // Both fields are set before execute, so the request body is built from this call's
        // values.
        this.groupId = groupId;
        this.groupImageUrl = groupImageUrl;
        this.execute();
    }

}
