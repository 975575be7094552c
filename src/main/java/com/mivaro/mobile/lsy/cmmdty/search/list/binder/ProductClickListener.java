/*
 * Callbacks from a sample-selection row; within GoodsViewBinder, only bindSampleStat uses it,
 * calling onSampleOutClick.
 */
package com.mivaro.mobile.lsy.cmmdty.search.list.binder;

import com.mivaro.mobile.lsy.cmmdty.search.list.model.PSCGoodsModel;

/**
 * 出样选品列表的点击: 规格图标打开商品, "出样"按钮把商品设为出样.
 */
public interface ProductClickListener {

    void onProductClick(PSCGoodsModel.DataBean.DataListBean.ProductListBean product);

    void onSampleOutClick(PSCGoodsModel.DataBean.DataListBean.ProductListBean product);
}
