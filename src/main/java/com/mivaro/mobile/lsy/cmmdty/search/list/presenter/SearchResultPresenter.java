/*
 * Drives the goods list fragment: the public load methods forward to a SearchRequester created
 * with this presenter as its request helper, and onTaskResult turns each reply into a
 * SearchListView call. Replies are told apart by task id: 3 for goods search, 11 for cart count,
 * 13 for filter labels and 16 for categories. Goods replies carry the product list with its brand
 * and field lists and paging totals. When label or category loading fails, the view's showLoading
 * is called, as it is for a goods network failure.
 */
package com.mivaro.mobile.lsy.cmmdty.search.list.presenter;

import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonArrayTask;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.lsy.base.LsyBaseFragment;
import com.mivaro.mobile.lsy.base.presenter.BaseFragmentPresenter;
import com.mivaro.mobile.lsy.base.service.sale.model.PSCShopCartNumResp;
import com.mivaro.mobile.lsy.base.statistics.StatisticsReporter;
import com.mivaro.mobile.lsy.cmmdty.search.list.model.GSCategoryBeanResp;
import com.mivaro.mobile.lsy.cmmdty.search.list.model.LabelListResp;
import com.mivaro.mobile.lsy.cmmdty.search.list.model.PSCGoodsModel;
import com.mivaro.mobile.lsy.cmmdty.search.list.model.PSCSearchRequest;
import com.mivaro.mobile.lsy.cmmdty.search.list.view.SearchListView;

/**
 * 商品列表业务处理类
 */
public class SearchResultPresenter extends BaseFragmentPresenter<SearchListView> {

    private SearchRequester requester;

    public SearchResultPresenter(LsyBaseFragment fragment) {
        requester = new SearchRequester(this, fragment);
    }

    /**
     * 加载搜索商品列表
     */
    public void loadSearchGoods(PSCSearchRequest request, boolean showLoading) {
        requester.sendSearchGoods(request, showLoading);
    }

    /**
     * 加载搜索商品列表，无loading
     */
    public void loadSearchGoodsSilently(PSCSearchRequest request) {
        requester.sendSearchGoodsSilently(request);
    }

    /**
     * 加载分类
     */
    public void loadCategory(String searchWords) {
        // searchWords is passed on as the end-level code of the category request.
        requester.sendCategory(searchWords);
    }

    /**
     * 筛选标签搜索
     */
    public void loadLabelSearch(PSCSearchRequest request) {
        requester.sendLabelSearch(request);
    }

    /**
     * 获取购物车数量
     */
    public void loadShopCartCount() {
        requester.sendShopCartCount();
    }

    @Override
    public void onTaskResult(SuningJsonTask task, SuningNetResult result) {
        super.onTaskResult(task, result);
        // Results with no network result, or arriving after the view is detached, are dropped
        // before any id is checked.
        if (result == null || view == null) return;
        switch (task.getId()) {
            case 3:
                if (result.isSuccess()) {
                    PSCGoodsModel model = (PSCGoodsModel) result.getData();
                    if (model != null && model.isSuccess()) {

                        // The list is shown only when every level down to a non-empty product list
                        // exists; the brand and field lists and the total page and item counts
                        // come from the same reply. An empty product list only hides loading.
                        if (model.getData() != null && model.getData().getDataList() != null
                                && model.getData().getDataList().getProductList() != null && model.getData().getDataList().getProductList().size() > 0) {
                            view.showGoodsList(model.getData().getDataList().getProductList(), model.getData().getDataList().getBrandList(),
                                    model.getData().getDataList().getFieldList(), model.getData().getTotalPageCount(), model.getData().getTotalCount());
                        } else {
                            view.hideLoading();
                        }
                    } else {
                        // A business failure passes the server message, or an empty string, to
                        // showKeyword.
                        if (model != null && !TextUtils.isEmpty(model.getMsg())) {
                            view.showKeyword(model.getMsg());
                        } else {
                            view.showKeyword("");
                        }
                    }
                } else {
                    // On a transport failure the view's showLoading is called and the failed task
                    // is reported.
                    view.showLoading();
                    StatisticsReporter.reportResponseError(task);
                }
                break;

            case 11:
                if (result.isSuccess()) {
                    // The cart count response is passed to the view without further checks.
                    PSCShopCartNumResp numResp = (PSCShopCartNumResp) result.getData();
                    view.showShopCartNum(numResp);
                } else {
                    // On failure the result's error message goes to showSearchHint.
                    view.showSearchHint(result.getErrorMessage());
                }
                break;

            case 13:
                // Labels are shown only for a successful LabelListResp with data; any other reply
                // calls showLoading.
                if (result != null && result.isSuccess() && result.getData() != null && result.getData() instanceof LabelListResp) {
                    LabelListResp labelListResp = (LabelListResp) result.getData();
                    view.showLabelList(labelListResp.getData());
                } else {
                    view.showLoading();
                }
                break;

            case 16:
                // Categories follow the same pattern: they are shown only for a successful
                // GSCategoryBeanResp with data, and showLoading is called otherwise.
                if (result != null && result.isSuccess() && result.getData() != null && result.getData() instanceof GSCategoryBeanResp) {
                    GSCategoryBeanResp gsCategoryBeanResp = (GSCategoryBeanResp) result.getData();
                    view.showCategoryList(gsCategoryBeanResp.getData());
                } else {
                    view.showLoading();
                }
                break;
        }
    }

    @Override
    public void onJsonArrayResult(SuningJsonArrayTask task, SuningNetResult result) {
        super.onJsonArrayResult(task, result);
    }

}
