package com.mivaro.mobile.lsy.sales.rebate.contract;

import com.mivaro.mobile.lsy.base.mvp.view.BaseView;
import com.mivaro.mobile.lsy.sales.rebate.bean.CloudRebateData;

/**
 * The cloud rebate list: a page of rebate tickets, or why it failed (a failed request has no code or message).
 */
public interface CloudRebateView extends BaseView {

    void onCloudRebateLoaded(CloudRebateData.DataBean data);

    void onCloudRebateFailed(String code, String message);

    void onLoadStart();

    void onLoadFinish();
}
