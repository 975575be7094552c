/*
 * View contract for the address list: hide the loading indicator, show the list of address beans,
 * or show an empty state.
 */
package com.mivaro.mobile.psc.myinfo.receiveaddr.view;

import com.mivaro.mobile.psc.common.view.BaseView;
import com.mivaro.mobile.lsy.base.address.bean.ReceiveAddressModel;

import java.util.List;

public interface ReceiveAddressListView extends BaseView {
	
	void hideLoading();
	void showAddressList(List<ReceiveAddressModel.DataBean> addressList);
	void showEmptyState();

}
