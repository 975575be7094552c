/*
 * Sends the server a record of a coupon sent to a group, with the group id, coupon id and coupon
 * count as request parameters. post stores the three values, registers the private result callback
 * and starts the task. The reply is parsed as a CouponDetailEntity, the same model the detail
 * request uses.
 */
package com.mivaro.mobile.yunxin.groupchat.groupvoucher.network;

import android.content.Context;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.yunxin.common.config.YunxinChatConfig;
import com.mivaro.mobile.yunxin.common.service.im.manager.ConnectionManager;
import com.mivaro.mobile.yunxin.depend.impl.YunXinConfig;
import com.mivaro.mobile.yunxin.groupchat.groupqrcode.network.BaseGroupJsonTask;
import com.mivaro.mobile.yunxin.groupchat.groupvoucher.bean.CouponDetailEntity;

import java.util.ArrayList;
import java.util.List;

public class CouponSendRecordProcessor extends BaseGroupJsonTask<CouponDetailEntity> {

    private Context context;
    private String groupId;
    private String couponId;
    private String couponNum;

    public CouponSendRecordProcessor(Context context) {
        this.context = context;
    }

    /**
     * All three values must be set before execute, because getRequestBody reads the fields when
     * the request is built. The count is passed on as a string without any check.
     */
    public void post(String groupId, String couponId, String couponNum) {
        this.groupId = groupId;
        this.couponId = couponId;
        this.couponNum = couponNum;
        setOnResultListener(onResultListener);
        execute();
    }

    @Override
    public Class<CouponDetailEntity> getModuleClass() {
        return CouponDetailEntity.class;
    }

    @Override
    public String getUrl() {
        return YunxinChatConfig.getInstance(context).getGroupSendCouponRecordUrl();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> pairList = new ArrayList<>();
        // The session id is fetched when the request is built, so it reflects the connection that
        // is current when the task runs.
        pairList.add(new BasicNameValuePair("sessionId", ConnectionManager.getInstance().getSessionId()));
        pairList.add(new BasicNameValuePair("groupId", groupId));
        pairList.add(new BasicNameValuePair("couponId", couponId));
        pairList.add(new BasicNameValuePair("couponNum", couponNum));
        pairList.add(new BasicNameValuePair("sessionAppCode", YunXinConfig.getInstance().getAppCode()));
        return pairList;
    }

    private SuningNetTask.OnResultListener onResultListener = new SuningNetTask.OnResultListener() {

        @Override
        public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {

        }
    };

}
