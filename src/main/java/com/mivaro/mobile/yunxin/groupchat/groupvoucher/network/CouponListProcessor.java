/*
 * Requests the list of coupons for a group. The caller supplies the result listener at
 * construction and receives the raw network result, parsed as CouponListEntity, with no unwrapping
 * here. post sets the group id and starts the task.
 */
package com.mivaro.mobile.yunxin.groupchat.groupvoucher.network;

import android.content.Context;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.yunxin.common.config.YunxinChatConfig;
import com.mivaro.mobile.yunxin.common.service.im.manager.ConnectionManager;
import com.mivaro.mobile.yunxin.depend.impl.YunXinConfig;
import com.mivaro.mobile.yunxin.groupchat.groupqrcode.network.BaseGroupJsonTask;
import com.mivaro.mobile.yunxin.groupchat.groupvoucher.bean.CouponListEntity;

import java.util.ArrayList;
import java.util.List;

public class CouponListProcessor extends BaseGroupJsonTask {

    private Context context;
    /**
     * Defaults to an empty string so the groupId parameter is never null. post overwrites it
     * before each request.
     */
    private String groupId = "";

    public CouponListProcessor(Context context, SuningNetTask.OnResultListener listener) {
        this.context = context;
        setOnResultListener(listener);
    }

    @Override
    public Class getModuleClass() {
        return CouponListEntity.class;
    }

    @Override
    public String getUrl() {
        return YunxinChatConfig.getInstance(context).getCouponListUrl();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> pairList = new ArrayList<>();
        pairList.add(new BasicNameValuePair("sessionId", ConnectionManager.getInstance().getSessionId()));
        pairList.add(new BasicNameValuePair("groupId", groupId));
        // appCode and sessionAppCode both take the same configured app code.
        pairList.add(new BasicNameValuePair("appCode", YunXinConfig.getInstance().getAppCode()));
        pairList.add(new BasicNameValuePair("sessionAppCode", YunXinConfig.getInstance().getAppCode()));
        return pairList;
    }

    public void post(String groupId) {
        this.groupId = groupId;
        execute();
    }
}
