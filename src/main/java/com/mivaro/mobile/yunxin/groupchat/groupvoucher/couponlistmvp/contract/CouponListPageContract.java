package com.mivaro.mobile.yunxin.groupchat.groupvoucher.couponlistmvp.contract;

public interface CouponListPageContract {
}
