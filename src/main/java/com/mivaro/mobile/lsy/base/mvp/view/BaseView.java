package com.mivaro.mobile.lsy.base.mvp.view;

/**
 * 描述：MVP 中 view 的标记接口；各页面的 view 接口继承它并声明自己的回调
 */
public interface BaseView {
}
