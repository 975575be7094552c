package com.mivaro.mobile.yunxin.ui.view.message.evaluate;

public class EvaluateRightMessageView {
}
