package com.mivaro.mobile.yunxin.groupchat.grouputils;

public class MsgUnreadHelper {
}
