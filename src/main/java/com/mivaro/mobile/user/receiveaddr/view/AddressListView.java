/*
 * Calls the address list presenter makes on its screen: a network error, an empty list or no data,
 * the loaded addresses, a reload after an address changed, and a row's long click.
 */
package com.mivaro.mobile.user.receiveaddr.view;

import android.view.View;
import android.widget.AdapterView;
import com.mivaro.mobile.lsy.base.mvp.view.BaseView;
import com.mivaro.mobile.lsy.base.address.bean.ReceiveAddressModel;
import java.util.List;

/**
 * What the presenter tells its screen (the implementing activity).
 */
public interface AddressListView extends BaseView {

    void showNetworkError();

    void showEmptyState();

    void onNoData();

    void showAddressList(List<ReceiveAddressModel.DataBean> data);

    void reloadAfterModify();

    /**
     * Same signature as AdapterView.OnItemLongClickListener's callback, where returning true means
     * the long click was handled and no further handling follows.
     */
    boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id);
}
