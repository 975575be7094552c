package com.mivaro.mobile.lsy.sales.discount.view;

import com.mivaro.mobile.lsy.base.mvp.view.BaseView;

/**
 * The summary of the store's discount activities, or why it could not be had.
 */
public interface DiscountQueryView extends BaseView {

    void onRequestFailed();

    void showSummary(String summary);

    void onSummaryFail(String msg);
}
