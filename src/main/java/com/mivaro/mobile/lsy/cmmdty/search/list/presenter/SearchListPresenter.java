/*
 * Each query builds a new request, tags it with a task id and runs it through BasePresenter2.
 * onTaskResult sends each answer by that id to the matching view callback. Goods answers go
 * through onGoodsResult, which picks one of four outcomes. A loading dialog is requested only for
 * a first goods page and for setting a sample.
 */
package com.mivaro.mobile.lsy.cmmdty.search.list.presenter;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.lsy.base.LsyBaseFragment;
import com.mivaro.mobile.lsy.base.bean.BaseRespBean;
import com.mivaro.mobile.lsy.base.mvp.presenter.BasePresenter2;
import com.mivaro.mobile.lsy.base.service.sale.model.PSCShopCartNumResp;
import com.mivaro.mobile.lsy.base.service.sale.request.ShopCartNumRequest;
import com.mivaro.mobile.lsy.base.statistics.StatisticsReporter;
import com.mivaro.mobile.lsy.cmmdty.search.list.contract.ISearchResultView;
import com.mivaro.mobile.lsy.cmmdty.search.list.model.GSCategoryBeanResp;
import com.mivaro.mobile.lsy.cmmdty.search.list.model.LabelListResp;
import com.mivaro.mobile.lsy.cmmdty.search.list.model.PSCGoodsModel;
import com.mivaro.mobile.lsy.cmmdty.search.list.model.PSCSearchRequest;
import com.mivaro.mobile.lsy.cmmdty.search.list.request.CategoryListRequest;
import com.mivaro.mobile.lsy.cmmdty.search.list.request.GoodsSearchRequest;
import com.mivaro.mobile.lsy.cmmdty.search.list.request.LabelListRequest2;
import com.mivaro.mobile.lsy.cmmdty.search.list.request.LabelListTask;
import com.mivaro.mobile.lsy.cmmdty.search.list.request.SampleOutRequest;

/**
 * 搜索结果页的业务处理: 商品分页查询, 筛选与快捷筛选标签, 分类页签, 购物车数量, 出样.
 */
public class SearchListPresenter extends BasePresenter2<ISearchResultView> {

    /**
     * The switch in onTaskResult is keyed on these ids, so each request type needs its own
     * distinct value.
     */
    private static final int TASK_GOODS = 3;
    private static final int TASK_CART_NUM = 11;
    private static final int TASK_LABELS = 13;
    private static final int TASK_SHORTCUT_LABELS = 14;
    private static final int TASK_CATEGORY = 16;
    private static final int TASK_SAMPLE_OUT = 17;

    public SearchListPresenter(LsyBaseFragment fragment) {
        setFragment(fragment);
    }

    /**
     * 第一页, 显示加载框
     */
    public void searchGoodsData(PSCSearchRequest request) {
        searchGoodsData(request, false);
    }

    /**
     * @param nextPage 加载下一页时不显示加载框
     */
    public void searchGoodsData(PSCSearchRequest request, boolean nextPage) {
        // A new request per call, carrying the caller's PSCSearchRequest as it is.
        GoodsSearchRequest task = new GoodsSearchRequest();
        task.setId(TASK_GOODS);
        task.setSearchRequest(request);
        // For a next page the loading type is left at the request's default, so no dialog covers
        // the list.
        if (!nextPage) {
            task.setLoadingType(0);
        }
        execute(task);
    }

    public void queryLabels(PSCSearchRequest request) {
        LabelListRequest2 task = new LabelListRequest2();
        task.setId(TASK_LABELS);
        task.setSearchRequest(request);
        execute(task);
    }

    public void queryShortcutLabels(PSCSearchRequest request) {
        LabelListTask task = new LabelListTask();
        task.setId(TASK_SHORTCUT_LABELS);
        task.setSearchRequest(request);
        execute(task);
    }

    public void queryCategories(String endLevelCode) {
        CategoryListRequest task = new CategoryListRequest(endLevelCode);
        task.setId(TASK_CATEGORY);
        execute(task);
    }

    public void queryCartNum() {
        ShopCartNumRequest task = new ShopCartNumRequest();
        task.setId(TASK_CART_NUM);
        execute(task);
    }

    /**
     * 把商品设为本店出样, 结果交给 onResult
     */
    public void sampleOut(String cmmdtyCode) {
        SampleOutRequest task = new SampleOutRequest(cmmdtyCode);
        task.setId(TASK_SAMPLE_OUT);
        task.setLoadingType(0);
        execute(task);
    }

    @Override
    public void onTaskResult(SuningJsonTask task, SuningNetResult result) {
        // super runs first. Once the view is gone, results are dropped without any callback.
        super.onTaskResult(task, result);
        if (view == null) {
            return;
        }
        switch (task.getId()) {
            case TASK_GOODS:
                onGoodsResult(task, result);
                break;
            case TASK_LABELS:
            // Both label tasks share one check and differ only in the callback. A failed answer
            // calls nothing, so the view keeps its previous labels.
            case TASK_SHORTCUT_LABELS:
                if (result != null && result.isSuccess() && result.getData() instanceof LabelListResp) {
                    LabelListResp labels = (LabelListResp) result.getData();
                    if (task.getId() == TASK_LABELS) {
                        view.onLabelsLoaded(labels.getData());
                    } else {
                        view.onShortcutLabelsLoaded(labels.getData());
                    }
                }
                break;
            case TASK_CATEGORY:
                // A failed category answer is ignored in the same way, with no error callback.
                if (result != null && result.isSuccess() && result.getData() instanceof GSCategoryBeanResp) {
                    view.onCategoriesLoaded(((GSCategoryBeanResp) result.getData()).getData());
                }
                break;
            case TASK_CART_NUM:
                if (result != null && result.isSuccess() && result.getData() instanceof PSCShopCartNumResp) {
                    view.onCartNumLoaded((PSCShopCartNumResp) result.getData());
                } else {
                    // Unlike the label and category tasks, every failure of the cart task reaches
                    // the view.
                    view.onCartNumError(result == null ? null : result.getErrorMessage());
                }
                break;
            case TASK_SAMPLE_OUT:
                // The message is the response's own msg when the data is a BaseRespBean, otherwise
                // the error message, and null when there is no result.
                String message = result == null ? null
                        : result.getData() instanceof BaseRespBean ? ((BaseRespBean) result.getData()).getMsg() : result.getErrorMessage();
                // Success needs a result and result.isSuccess(). The message is passed along in
                // both cases.
                view.onResult(result != null && result.isSuccess(), message);
                break;
            default:
                break;
        }
    }

    private void onGoodsResult(SuningJsonTask task, SuningNetResult result) {
        // This branch covers a missing result, a failed request, or data of another type. Each
        // case is reported to statistics and shown as a network error.
        if (result == null || !result.isSuccess() || !(result.getData() instanceof PSCGoodsModel)) {
            StatisticsReporter.reportResponseError(task);
            view.onNetworkError();
            return;
        }
        PSCGoodsModel model = (PSCGoodsModel) result.getData();
        // The request arrived but the server flagged a failure, so its msg goes to onLoadError.
        if (!model.isSuccess()) {
            view.onLoadError(model.getMsg());
        } else if (model.getData() != null && model.getData().getDataList() != null
                && model.getData().getDataList().getProductList() != null
                && !model.getData().getDataList().getProductList().isEmpty()) {
            // Goods are delivered only when the whole chain down to a non-empty product list
            // exists. A null link anywhere, or zero products, leads to onGoodsEmpty.
            view.onGoodsLoaded(model.getData());
        } else {
            view.onGoodsEmpty();
        }
    }
}
