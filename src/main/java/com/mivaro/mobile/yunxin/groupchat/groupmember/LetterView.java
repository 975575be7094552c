package com.mivaro.mobile.yunxin.groupchat.groupmember;

public class LetterView {
}
