package com.mivaro.mobile.lsy.sales.rebate.view;

import com.mivaro.mobile.lsy.base.mvp.view.BaseView;
import com.mivaro.mobile.lsy.sales.rebate.bean.PrefRebateBean;

/**
 * The performance rebate list: the store's performance rebates, or why they failed.
 */
public interface PrefRebateView extends BaseView {

    void onDataLoaded(PrefRebateBean data);

    void onLoadFailed(String errorMsg);
}
