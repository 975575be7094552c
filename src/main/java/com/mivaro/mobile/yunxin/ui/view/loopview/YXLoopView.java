package com.mivaro.mobile.yunxin.ui.view.loopview;

public class YXLoopView {
}
