/*
 * Runs one coupon-list request for a group and turns the network callback into calls on the
 * contract's request callback. requestData builds a fresh processor bound to this model as its
 * result listener and posts the group id. onResult signals completion first, then either success
 * with the parsed entity or failure. onDestory cancels an in-flight request and clears the
 * callback, so later results are dropped.
 */
package com.mivaro.mobile.yunxin.groupchat.groupvoucher.couponlistmvp.model;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.yunxin.groupchat.groupvoucher.bean.CouponListEntity;
import com.mivaro.mobile.yunxin.groupchat.groupvoucher.couponlistmvp.contract.CouponListPageContract;
import com.mivaro.mobile.yunxin.groupchat.groupvoucher.network.CouponListProcessor;

public class CouponListPageModel implements SuningNetTask.OnResultListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private CouponListProcessor mCouponListProcessor;
    CouponListPageContract.RequestCallBack requestCallBack;

    public CouponListPageModel(CouponListPageContract.RequestCallBack requestCallBack) {
        this.requestCallBack = requestCallBack;
    }

    public void requestData(Context context, String groupId) {
        if (PatchProxy.proxy(new Object[]{context, groupId}, this, changeQuickRedirect, false, 42438, new Class[]{Context.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // A new processor per call replaces the reference to any earlier one, so onDestory can
        // only cancel the latest request.
        mCouponListProcessor = new CouponListProcessor(context, this);
        mCouponListProcessor.post(groupId);
    }

    @Override
    public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
        if (PatchProxy.proxy(new Object[]{task, result}, this, changeQuickRedirect, false, 42439, new Class[]{SuningNetTask.class, SuningNetResult.class}, Void.TYPE).isSupported) {
            return;
        }
        if (null == requestCallBack) {
            return;
        }
        // Completion fires before success or failure, so the view's loading indicator is closed in
        // either case.
        requestCallBack.onComplete();
        if (null != result && result.isSuccess()) {
            Object resultData = result.getData();
            if (null != resultData && resultData instanceof CouponListEntity) {
                requestCallBack.onSuccess((CouponListEntity) resultData);
                return;
            }
        }
        // Reached for a null or unsuccessful result and for data of any other type.
        requestCallBack.onFailed();
    }


    public void onDestory() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42440, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The callback is cleared only while the request is still running; otherwise it is kept.
        if (null != mCouponListProcessor && mCouponListProcessor.isRunning()) {
            mCouponListProcessor.cancel();
            mCouponListProcessor = null;
            requestCallBack = null;
        }
    }
}
