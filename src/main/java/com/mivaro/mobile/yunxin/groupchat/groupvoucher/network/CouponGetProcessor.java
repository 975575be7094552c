/*
 * Claims a coupon posted in a group chat message and reports the outcome through the nested
 * GroupResultListener. post stores the chat message, its coupon activity info and an optional
 * token, and starts the request only when both the message and the activity info are present.
 * analysisGetCouponResult maps the server's error code to listener calls. On success or an
 * all-claimed answer it also rewrites the coupon state, serialises the activity info back into the
 * message content and updates the stored group message. The message and activity info are shared
 * state read by post, getRequestBody and that save step.
 */
package com.mivaro.mobile.yunxin.groupchat.groupvoucher.network;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.common.bean.MsgEntity;
import com.mivaro.mobile.yunxin.common.config.YunxinChatConfig;
import com.mivaro.mobile.yunxin.common.network.http.result.CommonNetResult;
import com.mivaro.mobile.yunxin.common.service.im.manager.ConnectionManager;
import com.mivaro.mobile.yunxin.depend.impl.YunXinConfig;
import com.mivaro.mobile.yunxin.groupchat.YXGroupChatDataBaseManager;
import com.mivaro.mobile.yunxin.groupchat.groupqrcode.network.BaseGroupJsonTask;
import com.mivaro.mobile.yunxin.groupchat.groupvoucher.bean.CouponActInfoEntity;
import com.mivaro.mobile.yunxin.groupchat.groupvoucher.bean.CouponGetEntity;

import java.util.ArrayList;
import java.util.List;

public class CouponGetProcessor extends BaseGroupJsonTask<CouponGetEntity> {

    private MsgEntity mMsgEntity;
    private CouponActInfoEntity mActInfo;
    private String mToken;
    private Context context;
    protected static String TAG = "CouponGetProcessor";
    private GroupResultListener mListener;

    public CouponGetProcessor(Context context, GroupResultListener listener) {
        mListener = listener;
        this.context = context;
    }

    /**
     * Code "0" saves state "1", then reports the success text that points the user to their coupon
     * list. Code "5" or "7" saves state "2", then reports that the coupons are all gone. Both
     * paths call onComplete after the message. Any other code, including null, only reports a
     * retry message, without saving or calling onComplete.
     */
    public void analysisGetCouponResult(String errCode, String ticket) {
        if ("0".equals(errCode)) {
            saveGetCouponMsgEntity("1");
            mListener.onSuccess("领取成功,请前往\"我的优惠券\"查看");
            mListener.onComplete();
        } else if ("5".equals(errCode) || "7".equals(errCode)) {
            saveGetCouponMsgEntity("2");
            mListener.onFail("好遗憾，券被抢光了！");
            mListener.onComplete();
        } else {
            mListener.onFail("领取失败，请重试~");
        }
    }

    /**
     * Does nothing unless post supplied both objects. The in-memory message content and the
     * database row receive the same JSON string, so they stay in step.
     */
    private void saveGetCouponMsgEntity(String state) {
        if (mMsgEntity != null && mActInfo != null) {
            mActInfo.setCouponState(state);
            String contentStr = new Gson().toJson(mActInfo);
            mMsgEntity.setMsgContent(contentStr);
            YXGroupChatDataBaseManager.updateGroupMessageContent(context, mMsgEntity, contentStr);
        }
    }

    /**
     * The fields are assigned before the null check, so a rejected call still replaces the
     * previous message, activity info and token. On the early return no request is sent and no
     * listener method is called.
     */
    public void post(MsgEntity msgEntity, CouponActInfoEntity actInfo, String token) {
        this.mMsgEntity = msgEntity;
        this.mActInfo = actInfo;
        this.mToken = token;
        if (mMsgEntity == null || mActInfo == null) {
            return;
        }
        setOnResultListener(onResultListener);
        execute();
    }

    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public String getUrl() {
        return YunxinChatConfig.getInstance(context).getCouponGetUrl();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        // Only whether each device value is set is logged, not the value itself.
        SuningLog.i(TAG, "dfpToken:" + (TextUtils.isEmpty(YunXinConfig.getInstance().getDfpToken()) ? "empty" : "present"));
        SuningLog.i(TAG, "detect:" + (TextUtils.isEmpty(YunXinConfig.getInstance().getDetect()) ? "empty" : "present"));
        List<NameValuePair> pairList = new ArrayList<>();
        pairList.add(new BasicNameValuePair("sessionId", ConnectionManager.getInstance().getSessionId()));
        // mMsgEntity and mActInfo are used without checks. When the request is started through
        // post, its early return keeps them non-null.
        pairList.add(new BasicNameValuePair("groupId", mMsgEntity.getGroupId()));
        pairList.add(new BasicNameValuePair("couponPuber", mMsgEntity.getFrom()));
        pairList.add(new BasicNameValuePair("activityId", mActInfo.getActivityId()));
        pairList.add(new BasicNameValuePair("activitySecretKey", mActInfo.getActivitySecretKey()));
        pairList.add(new BasicNameValuePair("dfpToken", YunXinConfig.getInstance().getDfpToken()));
        pairList.add(new BasicNameValuePair("detect", YunXinConfig.getInstance().getDetect()));
        pairList.add(new BasicNameValuePair("channel", "MOBILE"));
        pairList.add(new BasicNameValuePair("ticketChannel", mActInfo.getCouponType()));
        pairList.add(new BasicNameValuePair("appCode", mActInfo.getAppCode()));
        pairList.add(new BasicNameValuePair("sessionAppCode", YunXinConfig.getInstance().getAppCode()));
        // A null or empty token leaves the parameter out entirely rather than sending it blank.
        if (!TextUtils.isEmpty(mToken)) {
            pairList.add(new BasicNameValuePair("token", mToken));
        }
        return pairList;
    }

    @Override
    public Class<CouponGetEntity> getModuleClass() {
        return CouponGetEntity.class;
    }

    private SuningNetTask.OnResultListener onResultListener = new SuningNetTask.OnResultListener() {

        @Override
        public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
            if (mListener != null) {
                // A failed or null result, and a successful result with no parsed entity, both
                // report onFail(null) without calling onComplete.
                if (result != null && result.isSuccess()) {
                    CommonNetResult netResult = (CommonNetResult) result;
                    CouponGetEntity getEntity = (CouponGetEntity) netResult.getData();
                    if (getEntity == null) {
                        mListener.onFail(null);
                    } else {
                        analysisGetCouponResult(getEntity.getErrorCode(), getEntity.getTicket());
                    }
                } else {
                    SuningLog.w(TAG, "_fun#onResult:result is empty");
                    mListener.onFail(null);
                }
            }
        }
    };

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        return null;
    }

    public interface GroupResultListener {
        void onSuccess(String text);

        void onRisk(String text);

        void onFail(String text);

        void onComplete();
    }
}
