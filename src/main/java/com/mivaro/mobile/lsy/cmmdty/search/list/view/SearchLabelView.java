/*
 * View contract for label filtering: the presenter delivers the label list, a page of goods, or an
 * error message.
 */
package com.mivaro.mobile.lsy.cmmdty.search.list.view;

import com.mivaro.mobile.lsy.base.view.BaseView;
import com.mivaro.mobile.lsy.cmmdty.search.list.model.LabelListResp;
import com.mivaro.mobile.lsy.cmmdty.search.list.model.PSCGoodsModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe: 标签筛选 视图接口
 **/
public interface SearchLabelView extends BaseView {

    void showLabelList(ArrayList<LabelListResp.LabelResultVo> labelList);

    /**
     * Page number and total page count let the view decide whether more pages can be loaded.
     */
    void showGoodsList(List<PSCGoodsModel.DataBean.DataListBean.ProductListBean> goodsList, int pageNumber, int totalPage);

    void showError(String errorMessage);
}
