package com.mivaro.mobile.yunxin.ui.view.dialog;

public class YXPermissionDialog {
}
