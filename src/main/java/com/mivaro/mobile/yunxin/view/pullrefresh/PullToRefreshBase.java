package com.mivaro.mobile.yunxin.view.pullrefresh;

public class PullToRefreshBase<T> {
}
