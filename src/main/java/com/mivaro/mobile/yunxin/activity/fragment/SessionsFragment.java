package com.mivaro.mobile.yunxin.activity.fragment;

public class SessionsFragment {
}
