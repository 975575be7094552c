package com.mivaro.mobile.lsy.sales.rebate.listener;

import com.mivaro.mobile.psc.myinfo.rebate.callback.AppRuleClickListener;

/**
 * Told that a row of a rebate details list was tapped, with the four values that identify what it opens; the
 * my-info rebate adapters take it as their AppRuleClickListener.
 */
public interface ItemClickListener extends AppRuleClickListener {
    @Override
    void onItemClick(String first, String second, String third, String fourth);
}
