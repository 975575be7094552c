/*
 * Row callbacks that each receive the product and its position; a whole-row tap calls onItemClick
 * and the standard icon calls onStandardClick.
 */
package com.mivaro.mobile.lsy.cmmdty.search.list.listener;

import com.mivaro.mobile.lsy.cmmdty.search.list.model.PSCGoodsModel;

/**
 * 商品列表项的点击: 整行打开商品, 规格图标打开规格选择.
 */
public interface GoodsClickListener {

    void onItemClick(PSCGoodsModel.DataBean.DataListBean.ProductListBean product, int position);

    void onStandardClick(PSCGoodsModel.DataBean.DataListBean.ProductListBean product, int position);
}
