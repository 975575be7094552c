/*
 * Builds the distributor list request for a keyword and page and hands it to the activity-bound
 * helper, tagged with id 14 so that DistributorPresenter can recognise the reply.
 */
package com.mivaro.mobile.lsy.cmmdty.search.list.presenter;

import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.base.network.ActivityRequestHelper;
import com.mivaro.mobile.lsy.cmmdty.search.list.request.DistributorListRequest;

/**
 * 商家聚合页，网络请求类
 */
public class DistributorRequester {

    private ActivityRequestHelper sender;

    public DistributorRequester(ActivityRequestHelper requestHelper, SuningLsyBaseActivity activity) {
        this.sender = requestHelper;
        this.sender.setActivity(activity);
    }

    public void sendDistributorRequest(String keyword, int page, boolean showLoading) {
        DistributorListRequest request = new DistributorListRequest(keyword, page);
        request.setId(14);
        // Loading type 0 is set only when a loading dialog is wanted; otherwise the request keeps
        // its default.
        if (showLoading) {
            request.setLoadingType(0);
        }
        sender.execute(request);
    }

    public void sendDistributorRequestSilently(String keyword, int page) {
        sendDistributorRequest(keyword, page, false);
    }

}
