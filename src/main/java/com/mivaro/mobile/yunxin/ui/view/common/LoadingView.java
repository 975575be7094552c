package com.mivaro.mobile.yunxin.ui.view.common;

public class LoadingView {
}
