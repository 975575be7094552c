package com.mivaro.mobile.lsy.cmmdty.search.list.view;

import com.mivaro.mobile.lsy.base.view.BaseView;
import com.mivaro.mobile.lsy.cmmdty.search.list.model.DistributorBean;

/**
 * description: 分销商查询接口
 */
public interface DistributorView extends BaseView {
    void showDistributor(DistributorBean bean);

    /**
     * Error counterpart of showDistributor, with a message for display.
     */
    void showDistributorError(String errorMessage);

    /** The query succeeded with no distributor. */
    void onEmpty();

    /** The query got no answer. */
    void onNetworkError();
}
