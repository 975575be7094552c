package com.mivaro.mobile.yunxin.ui.view.message.ordercard;

public class OrderCardLeftMessageView {
}
