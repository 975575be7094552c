/*
 * Declares the callbacks EditShippingAddressActivity implements: showing a loaded StoreAddress,
 * showing an error text, and reacting to a successful save.
 */
package com.mivaro.mobile.psc.myinfo.shippingaddress.view;

import com.mivaro.mobile.psc.common.view.BaseView;
import com.mivaro.mobile.psc.myinfo.shippingaddress.bean.StoreAddress;

public interface EditShippingAddressView extends BaseView{
    //调用接口成功
    public void showStoreAddress(StoreAddress databean);
    //调用接口失败
    public void showErrorMessage(String errorMessage);
    //保存地址信息成功
    void onSaveSuccess();
}
