package com.mivaro.mobile.yunxin.ui.view.xlist;

public class XListView {
}
