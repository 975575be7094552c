/*
 * Contract for a goods detail screen: callers push server, standard and goods-count data to it,
 * and show or hide its main content and loading indicator.
 */
package com.mivaro.mobile.psc.commodity.detail.view;

import com.mivaro.mobile.psc.common.view.BaseView;
import com.mivaro.mobile.psc.commodity.detail.model.PSCGoodServer;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.PSCGoodStandard;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.PSCGoodsNum;

public interface GoodsDetailView extends BaseView{

    void showServer(final PSCGoodServer result);

    /**
     * 展示标准库信息
     * @param info
     */
    void showStandard(final PSCGoodStandard info);

    void showGoodsNum(final PSCGoodsNum goodsDetailModel);

    void showContent();

    /**
     * 更新商品数量
     * @param goodsNum
     */
    void updateGoodsNum(final PSCGoodsNum goodsNum);

    /**
     * 隐藏主要内容
     */
    void hideContent();

    void hideLoading();

}
