package com.mivaro.mobile.yunxin.groupchat.groupchatview.messageview.expandredpackage;

public class RightExpandRedPackageMessageView {
}
