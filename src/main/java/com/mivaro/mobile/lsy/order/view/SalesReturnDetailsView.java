package com.mivaro.mobile.lsy.order.view;

import com.mivaro.mobile.lsy.base.mvp.view.BaseView;
import com.mivaro.mobile.lsy.order.bean.SalesReturnDetailsInfo;

/**
 * View contract that shows or hides one block of sales return detail data.
 */
public interface SalesReturnDetailsView extends BaseView {
    void showSalesReturnDetails(SalesReturnDetailsInfo.DataBean dataBean);

    void hideSalesReturnDetails();

    /** A load has started. */
    void onLoadStart();

    /** The detail could not be had, or held nothing. */
    void onRefreshFailed();
}
