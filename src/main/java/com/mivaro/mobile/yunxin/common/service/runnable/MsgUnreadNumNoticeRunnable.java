package com.mivaro.mobile.yunxin.common.service.runnable;

public class MsgUnreadNumNoticeRunnable {
}
