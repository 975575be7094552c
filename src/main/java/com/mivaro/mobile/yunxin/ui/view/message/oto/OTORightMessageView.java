package com.mivaro.mobile.yunxin.ui.view.message.oto;

public class OTORightMessageView {
}
