/*
 * Contract for a sales return detail screen, which receives the return's DataBean or is told to
 * show its empty state.
 */
package com.mivaro.mobile.psc.workbench.miningsales.view;

import com.mivaro.mobile.lsy.base.bean.StoreInfo;
import com.mivaro.mobile.psc.common.view.BaseView;

import java.util.ArrayList;

/**
 * 门店列表视图
 */

public interface StoreListView extends BaseView {
    void showStores(ArrayList<StoreInfo> stores);

    void showEmptyView();
}
