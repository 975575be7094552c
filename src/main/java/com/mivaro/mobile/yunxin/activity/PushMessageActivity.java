package com.mivaro.mobile.yunxin.activity;

public class PushMessageActivity {
}
