package com.mivaro.mobile.yunxin.groupchat.business.groupchangebiz;

public class YXGroupChatGroupInfoChangeBusiness {
}
