package com.mivaro.mobile.yunxin.groupchat.groupchatview.messageview.coupon;

public class GroupCouponRightMessageView {
}
