package com.mivaro.mobile.lsy.sales.rebate.base;

import android.content.Context;

import com.mivaro.mobile.lsy.sales.common.base.BaseListAdapter;

/**
 * The list adapter of a rebate details page, that the page's rebate type chooses (freight subsidy,
 * CPA, rule rebates): a header row of the rebate, then its goods.
 */
public abstract class BaseRebateAdapter extends BaseListAdapter {

    public BaseRebateAdapter(Context context) {
        super(context);
    }
}
