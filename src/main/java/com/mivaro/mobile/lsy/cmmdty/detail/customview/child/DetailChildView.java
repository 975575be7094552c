/*
 * Contract for a detail-page child view: it reports a view type, takes commodity data plus one
 * extra object, and handles resume and pause.
 */
package com.mivaro.mobile.lsy.cmmdty.detail.customview.child;

import com.mivaro.mobile.lsy.cmmdty.detail.bean.CommodityInfoSet;

/**
 * 详情页面的普通ViewItem接口
 */
public interface DetailChildView {

    /**
     * 返回视图类型
     */
    int getViewType();

    /**
     * 绑定所需数据
     */
    void bindData(int viewType, CommodityInfoSet commodityInfoSet);

    /**
     * 设置一个其他参数
     */
    void setExtra(Object o);

    void onResume();

    void onPause();

}
