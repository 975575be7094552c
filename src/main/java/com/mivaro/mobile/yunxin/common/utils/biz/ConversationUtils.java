package com.mivaro.mobile.yunxin.common.utils.biz;

public class ConversationUtils {
}
