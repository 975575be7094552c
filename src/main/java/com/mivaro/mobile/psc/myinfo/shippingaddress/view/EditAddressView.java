/*
 * Contract that an address-editing screen implements so its logic can show a store address, report
 * errors or messages, and signal a finished save.
 */
package com.mivaro.mobile.psc.myinfo.shippingaddress.view;

import com.mivaro.mobile.psc.common.view.BaseView;
import com.mivaro.mobile.psc.myinfo.shippingaddress.bean.StoreAddress;

public interface EditAddressView extends BaseView {

    public abstract void showAddress(StoreAddress storeAddress);

    public abstract void showError(String message);

    public abstract void onSaveSuccess();

    public abstract void showMessage(String message);
}
