/*
 * Declares the six loads and actions of the detail page that DetailActionPresenter implements.
 * fetchStandard takes no store code, and fetchCartCount and chooseAddress take no arguments.
 */
package com.mivaro.mobile.lsy.cmmdty.detail.c;

import com.mivaro.mobile.lsy.cmmdty.detail.bean.GoodsServerParams;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.WebTaskParams;

/**
 * @classname：DetailActionView
 * @description：DetailActionView
 */
public interface DetailActionView {

    void fetchDetail(String mCmmdtyCode, String mSupplierCode);

    void fetchWebInfo(WebTaskParams params);

    void fetchCartCount();

    void fetchServerInfo(GoodsServerParams mGoodsServerParams);

    void fetchStandard(String mCmmdtyCode, String mSupplierCode);

    void chooseAddress();
}
