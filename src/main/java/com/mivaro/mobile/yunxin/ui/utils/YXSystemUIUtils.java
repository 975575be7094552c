package com.mivaro.mobile.yunxin.ui.utils;

public class YXSystemUIUtils {
}
