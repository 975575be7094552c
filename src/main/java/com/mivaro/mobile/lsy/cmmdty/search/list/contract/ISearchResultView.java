/*
 * SearchListPresenter calls these after it checks that the view is still attached. Each goods
 * result ends in exactly one of onGoodsLoaded, onGoodsEmpty, onLoadError or onNetworkError.
 */
package com.mivaro.mobile.lsy.cmmdty.search.list.contract;

import com.mivaro.mobile.lsy.base.service.sale.model.PSCShopCartNumResp;
import com.mivaro.mobile.lsy.base.mvp.view.BaseView;
import com.mivaro.mobile.lsy.cmmdty.search.list.model.GSCategoryBeanResp;
import com.mivaro.mobile.lsy.cmmdty.search.list.model.LabelListResp;
import com.mivaro.mobile.lsy.cmmdty.search.list.model.PSCGoodsModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索结果页 (SearchListPresenter) 的视图接口.
 */
public interface ISearchResultView extends BaseView {

    /** 一页商品 */
    void onGoodsLoaded(PSCGoodsModel.DataBean data);

    /** 查询成功但没有商品 */
    void onGoodsEmpty();

    /** 服务端返回失败及其说明 */
    void onLoadError(String errorMsg);

    /** 请求没有得到应答 */
    void onNetworkError();

    /** 筛选标签 */
    void onLabelsLoaded(ArrayList<LabelListResp.LabelResultVo> labels);

    /** 快捷筛选标签 */
    void onShortcutLabelsLoaded(ArrayList<LabelListResp.LabelResultVo> labels);

    /** 分类页签 */
    void onCategoriesLoaded(List<GSCategoryBeanResp.CategoryVo> categories);

    /**
     * Called only for a successful answer whose data is a PSCShopCartNumResp.
     */
    void onCartNumLoaded(PSCShopCartNumResp cartNum);

    /**
     * Receives the result's error message, or null when there was no result at all.
     */
    void onCartNumError(String errorMsg);

    /** 出样等操作的结果 */
    void onResult(boolean success, String message);
}
