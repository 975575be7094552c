package com.mivaro.mobile.yunxin.groupchat.business.msgbiz;

public class YXGroupBusiness {
}
