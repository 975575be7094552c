/*
 * Loads hot-sale goods and filter labels for one activity and forwards the replies to a
 * SearchLabelView. SearchLabelRequester tags hot-sale requests with id 17 and label requests with
 * id 18, and onTaskResult uses those ids to decide how to read each result.
 */
package com.mivaro.mobile.lsy.cmmdty.search.list.presenter;

import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonArrayTask;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.base.presenter.BasePresenter;
import com.mivaro.mobile.lsy.base.statistics.StatisticsReporter;
import com.mivaro.mobile.lsy.cmmdty.search.list.model.GSHotSaleRequestBean;
import com.mivaro.mobile.lsy.cmmdty.search.list.model.LabelListResp;
import com.mivaro.mobile.lsy.cmmdty.search.list.model.PSCGoodsModel;
import com.mivaro.mobile.lsy.cmmdty.search.list.view.SearchLabelView;

/**
 * 热门搜索，筛选标签逻辑处理类
 */
public class SearchLabelPresenter extends BasePresenter<SearchLabelView> {

    private SearchLabelRequester requester;

    public SearchLabelPresenter(SuningLsyBaseActivity activity) {
        requester = new SearchLabelRequester(this, activity);
    }

    public void loadHotSale(GSHotSaleRequestBean bean) {
        requester.requestHotSale(bean);
    }

    /**
     * 加载筛选标签
     */
    public void loadLabels() {
        requester.requestLabels();
    }

    @Override
    public void onTaskResult(SuningJsonTask task, SuningNetResult result) {
        super.onTaskResult(task, result);
        if (result == null || view == null) return;
        // Replies with no result, or arriving after the view is gone, are ignored above; each id
        // below matches one requester method.
        switch (task.getId()) {
            case 17:
                if (result.isSuccess()) {
                    PSCGoodsModel model = (PSCGoodsModel) result.getData();
                    if (model != null && model.isSuccess()) {
                        // Goods are shown only when every level down to the product list exists
                        // and the list is non-empty, together with the total page count and total
                        // count; an empty page only hides loading.
                        if (model.getData() != null && model.getData().getDataList() != null
                                && model.getData().getDataList().getProductList() != null && model.getData().getDataList().getProductList().size() > 0) {
                            view.showGoodsList(model.getData().getDataList().getProductList(), model.getData().getTotalPageCount(), model.getData().getTotalCount());
                        } else {
                            view.hideLoading();
                        }
                    } else {
                        // A business failure shows the server message, or an empty string when
                        // there is none.
                        if (model != null && !TextUtils.isEmpty(model.getMsg())) {
                            view.showError(model.getMsg());
                        } else {
                            view.showError("");
                        }
                    }
                } else {
                    // On a transport failure the view's showLoading is called and the failed task
                    // is reported.
                    view.showLoading();
                    StatisticsReporter.reportResponseError(task);
                }
                break;

            case 18:
                // Labels are shown only for a successful LabelListResp with data; any other reply
                // leaves the view unchanged.
                if (result != null && result.isSuccess() && result.getData() != null && result.getData() instanceof LabelListResp) {
                    LabelListResp labelListResp = (LabelListResp) result.getData();
                    view.showLabelList(labelListResp.getData());
                }
                break;
        }
    }

    @Override
    public void onJsonArrayResult(SuningJsonArrayTask task, SuningNetResult result) {
        super.onJsonArrayResult(task, result);
    }

}
