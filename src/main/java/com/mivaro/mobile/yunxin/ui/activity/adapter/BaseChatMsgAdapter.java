package com.mivaro.mobile.yunxin.ui.activity.adapter;

public class BaseChatMsgAdapter {
}
