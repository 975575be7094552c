package com.mivaro.mobile.lsy.sales.rebate.view;

import com.mivaro.mobile.lsy.base.mvp.view.BaseView;
import com.mivaro.mobile.lsy.sales.rebate.bean.CloudRebateDetailData;

/**
 * The cloud rebate record screen: the record, or why it failed.
 */
public interface CloudRebateDetailView extends BaseView {

    void onDetailLoaded(CloudRebateDetailData.DataBean data);

    void onDetailFailed(String errorType, String errorMsg);

    void onRequestError();

    void onRequestFinish();
}
