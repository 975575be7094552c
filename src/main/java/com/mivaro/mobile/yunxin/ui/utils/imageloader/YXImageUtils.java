package com.mivaro.mobile.yunxin.ui.utils.imageloader;

public class YXImageUtils {
}
