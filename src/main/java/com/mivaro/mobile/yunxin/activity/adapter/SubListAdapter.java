package com.mivaro.mobile.yunxin.activity.adapter;

public interface SubListAdapter {
}
