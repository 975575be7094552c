/*
 * View callbacks that report whether an address save or delete succeeded or failed.
 */
package com.mivaro.mobile.psc.myinfo.receiveaddr.view;

import com.mivaro.mobile.psc.common.view.BaseView;

public interface ReceiveAddressEditView extends BaseView{
	
	void onSaveSuccess();
	void onSaveFailure();
	void onDeleteSuccess();
	void onDeleteFailure();
	
}
