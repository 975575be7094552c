/*
 * View contract the search list presenter drives: it pushes the keyword and hint, category list, a
 * page of goods with brand and filter data, labels, and the shopping cart count.
 */
package com.mivaro.mobile.lsy.cmmdty.search.list.view;

import com.mivaro.mobile.lsy.base.view.BaseView;
import com.mivaro.mobile.lsy.base.service.sale.model.PSCShopCartNumResp;
import com.mivaro.mobile.lsy.cmmdty.search.list.model.GSCategoryBeanResp;
import com.mivaro.mobile.lsy.cmmdty.search.list.model.LabelListResp;
import com.mivaro.mobile.lsy.cmmdty.search.list.model.PSCGoodsModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe:搜索列表页 视图接口
 **/
public interface SearchListView extends BaseView {

    void showKeyword(String keyword);

    void showSearchHint(String keyword);

    void showCategoryList(List<GSCategoryBeanResp.CategoryVo> categoryList);

    /**
     * One search page result; brand and filter lists arrive with the goods so the view can refresh
     * its filter bars from the same response, and the page numbers drive paging.
     */
    void showGoodsList(List<PSCGoodsModel.DataBean.DataListBean.ProductListBean> goodsList,
                       List<PSCGoodsModel.DataBean.DataListBean.BrandListBean> brandList,
                       List<PSCGoodsModel.DataBean.FiledResultVo> filedList,
                       int pageNumber, int totalPage);

    void showLabelList(ArrayList<LabelListResp.LabelResultVo> labelList);

    void showShopCartNum(PSCShopCartNumResp shopCartNumResp);
}
