package com.mivaro.mobile.yunxin.groupchat.groupchatview.messageview.redpackage;

public class rightRedPackageMessageView {
}
