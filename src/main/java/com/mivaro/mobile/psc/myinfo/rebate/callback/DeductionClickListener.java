/*
 * Row-click callback for DeductionDetailsListAdapter, which always passes four empty strings.
 */
package com.mivaro.mobile.psc.myinfo.rebate.callback;

/**
 * 描述: 抵扣明细Adapter回调
 */
public interface DeductionClickListener {

    public void onItemClick(String pic, String price, String g, String custNumber);
}
