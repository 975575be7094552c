/*
 * Sits between the coupon-list view and the model, acting both as the view's presenter and as the
 * model's request callback, so results come back through its own onSuccess, onFailed and
 * onComplete. A request starts only after a connectivity check, with the loading view shown first;
 * without a connection the view is told of a network error and the model is not called. Results
 * reach the view only while it is still attached, since destory drops the view reference.
 */
package com.mivaro.mobile.yunxin.groupchat.groupvoucher.couponlistmvp.present;

import android.content.Context;
import android.net.NetworkInfo;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.snsdk.util.NetUtils;
import com.mivaro.mobile.yunxin.groupchat.groupvoucher.bean.CouponListEntity;
import com.mivaro.mobile.yunxin.groupchat.groupvoucher.couponlistmvp.contract.CouponListPageContract;
import com.mivaro.mobile.yunxin.groupchat.groupvoucher.couponlistmvp.model.CouponListPageModel;

public class CouponListPagePresentImp implements CouponListPageContract.ICouponListPagePresent,
        CouponListPageContract.RequestCallBack {
    public static ChangeQuickRedirect changeQuickRedirect;
    private CouponListPageContract.ICouponListPageView mCouponListPageView;
    private CouponListPageModel model = null;

    public CouponListPagePresentImp(CouponListPageContract.ICouponListPageView mCouponListPageView) {
        this.mCouponListPageView = mCouponListPageView;
        // The model is given this presenter as its callback, tying the two together for the
        // presenter's whole life.
        model = new CouponListPageModel(this);
    }

    @Override
    public void requestData(Context context, String groupId) {
        if (PatchProxy.proxy(new Object[]{context, groupId}, this, changeQuickRedirect, false, 42441, new Class[]{Context.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (isNetConnect(context)) {
            // The loading view is shown before the request so the model's completion callback has
            // something to close.
            mCouponListPageView.showLoadView();
            model.requestData(context, groupId);
            return;
        }
        mCouponListPageView.netWorkError();
    }

    @Override
    public void destory() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42442, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The model is told to stop before its reference is dropped; a request still running is
        // cancelled there.
        model.onDestory();
        if (null != model) {
            model = null;
        }
        if (null != mCouponListPageView) {
            mCouponListPageView = null;
        }
    }

    @Override
    public void onSuccess(CouponListEntity entity) {
        if (PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 42443, new Class[]{CouponListEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        if (null != mCouponListPageView) {
            mCouponListPageView.refreshCouponListPage(entity);
        }
    }

    @Override
    public void onFailed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42444, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (null != mCouponListPageView) {
            // Failure reuses the refresh path with a null entity rather than a separate view
            // method.
            mCouponListPageView.refreshCouponListPage(null);
        }
    }

    @Override
    public void onComplete() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42445, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (null != mCouponListPageView) {
            mCouponListPageView.closeLoadView();
        }
    }

    public static boolean isNetConnect(Context context) {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 42446, new Class[]{Context.class}, Boolean.TYPE);
        if (result.isSupported)
            return ((Boolean) result.result).booleanValue();
        // A null context or no active network both count as offline; otherwise the answer is
        // whether the active network is connected.
        if (context != null) {
            NetworkInfo mNetworkInfo = NetUtils.getActiveNetwork(context);
            if (mNetworkInfo != null) {
                return mNetworkInfo.isConnected();
            }
        }
        return false;
    }

}
