/*
 * Callbacks for a store filter: show a store list or hide it, and show or hide a loading state.
 */
package com.mivaro.mobile.lsy.order.view;

import com.mivaro.mobile.lsy.base.bean.StoreInfo;
import com.mivaro.mobile.lsy.base.mvp.view.BaseView;

import java.util.ArrayList;

public interface OrderFilterView extends BaseView {

    void showStores(ArrayList<StoreInfo> storeInfos);

    void hideStores();

    void showLoading();

    void hideLoading();
}
