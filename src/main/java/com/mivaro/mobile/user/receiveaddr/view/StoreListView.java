/*
 * Declares the store list screen's states (stores, empty, load failure, retry error) and a click
 * callback that receives the tapped store and its view.
 */
package com.mivaro.mobile.user.receiveaddr.view;

import android.view.View;
import com.mivaro.mobile.lsy.base.mvp.view.BaseView;
import com.mivaro.mobile.user.receiveaddr.model.ReceiveAddressStoreModel;
import java.util.List;

/**
 * What the presenter tells its screen (the implementing activity).
 */
public interface StoreListView extends BaseView {

    void showLoadFailed();

    void showEmptyState();

    void onStoreClick(ReceiveAddressStoreModel.DataBean dataBean, View view);

    void showStores(List<ReceiveAddressStoreModel.DataBean> stores);

    void showRetryError();
}
