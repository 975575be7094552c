package com.mivaro.mobile.yunxin.groupchat.groupchatview.messageview.grouptext;

public class GroupTextRightMessageView {
}
