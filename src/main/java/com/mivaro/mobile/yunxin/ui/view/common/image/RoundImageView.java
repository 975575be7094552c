package com.mivaro.mobile.yunxin.ui.view.common.image;

public class RoundImageView {
}
