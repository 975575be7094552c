package com.mivaro.mobile.yunxin.ui.view.message.text;

public class TextRightMessageView {
}
