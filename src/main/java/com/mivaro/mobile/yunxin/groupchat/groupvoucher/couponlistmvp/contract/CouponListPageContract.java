/*
 * Declares the methods of a screen, its presenter and a request callback for a group's coupon
 * list. The only data passed are requestData's Context and group id, and the CouponListEntity
 * given to refreshCouponListPage and onSuccess.
 */
package com.mivaro.mobile.yunxin.groupchat.groupvoucher.couponlistmvp.contract;

import android.content.Context;

import com.mivaro.mobile.yunxin.groupchat.groupvoucher.bean.CouponListEntity;

/**
 * The group coupon list: its screen, its presenter and the answer of its request.
 */
public interface CouponListPageContract {

    interface ICouponListPageView {
        void showLoadView();

        void closeLoadView();

        void netWorkError();

        void refreshCouponListPage(CouponListEntity entity);
    }

    interface ICouponListPagePresent {
        void requestData(Context context, String groupId);

        void destory();
    }

    interface RequestCallBack {
        void onSuccess(CouponListEntity entity);

        void onFailed();

        void onComplete();
    }
}
