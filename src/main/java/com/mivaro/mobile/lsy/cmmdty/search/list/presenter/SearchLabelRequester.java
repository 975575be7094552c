/*
 * Sends the hot-sale and label requests for SearchLabelPresenter through the activity-bound
 * helper, tagged with ids 17 and 18, which the presenter switches on.
 */
package com.mivaro.mobile.lsy.cmmdty.search.list.presenter;

import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.base.network.ActivityRequestHelper;
import com.mivaro.mobile.lsy.cmmdty.search.list.model.GSHotSaleRequestBean;
import com.mivaro.mobile.lsy.cmmdty.search.list.request.HotSaleRequest;
import com.mivaro.mobile.lsy.cmmdty.search.list.request.LabelListRequest;

/**
 * 热门搜索，筛选标签网络请求类
 */
public class SearchLabelRequester {

    private ActivityRequestHelper sender;

    public SearchLabelRequester(ActivityRequestHelper requestHelper, SuningLsyBaseActivity activity) {
        sender = requestHelper;
        sender.setActivity(activity);
    }

    public void requestHotSale(GSHotSaleRequestBean bean) {
        HotSaleRequest request = new HotSaleRequest(bean);
        request.setId(17);
        sender.execute(request);
    }

    /**
     * Unlike the hot-sale request, the label request always sets loading type 0, the setting used
     * elsewhere here to show a loading dialog.
     */
    public void requestLabels() {
        LabelListRequest request = new LabelListRequest();
        request.setLoadingType(0);
        request.setId(18);
        sender.execute(request);
    }
}
