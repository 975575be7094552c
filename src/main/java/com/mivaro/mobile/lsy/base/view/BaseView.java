package com.mivaro.mobile.lsy.base.view;

/**
 * view的顶级接口，应该是所有view的父类
 */
public interface BaseView<T> extends com.mivaro.mobile.lsy.base.mvp.view.BaseView {

    //显示loading
    void showLoading();

    //掩藏loading
    void hideLoading();

}
