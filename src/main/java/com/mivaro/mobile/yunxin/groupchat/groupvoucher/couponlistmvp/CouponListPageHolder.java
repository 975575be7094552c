package com.mivaro.mobile.yunxin.groupchat.groupvoucher.couponlistmvp;

public class CouponListPageHolder {
}
