package com.mivaro.mobile.lsy.sales.rebate.contract;

import android.view.View;

/**
 * Told of taps in the rebate detail lists: the other-deduction line (its view) and a goods line.
 */
public interface RebateDetailsView {

    void onOtherDeductionClick(View view);

    void onItemClick(String code, String msg, String requestType, String text);
}
