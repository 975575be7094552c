package com.mivaro.mobile.yunxin.groupchat.groupvoucher.couponlistmvp;

import com.mivaro.mobile.yunxin.groupchat.groupvoucher.bean.CouponActInfoEntity;

/**
 * Receives a tap on a coupon of the list.
 */
public interface CouponListPageItemClickListener {
    void onItemClick(CouponActInfoEntity entity);
}
