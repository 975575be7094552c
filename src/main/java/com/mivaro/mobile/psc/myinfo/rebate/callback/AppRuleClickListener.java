/*
 * Row-click callback for AppRuleRebateDetailsListAdapter, which always passes four empty strings.
 */
package com.mivaro.mobile.psc.myinfo.rebate.callback;

/**
 * 描述: 返利规则明细Adapter回调
 */
public interface AppRuleClickListener {
    public void onItemClick(String url, String url2, String url3, String url4);
}
