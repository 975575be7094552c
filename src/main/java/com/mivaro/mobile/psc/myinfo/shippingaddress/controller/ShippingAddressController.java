/*
 * Builds the three shipping address requests and runs them through the helper it is given. Each
 * request is tagged with a fixed id that the presenters switch on in their result callbacks: 1 for
 * the list, 2 for the detail and 3 for a modification.
 */
package com.mivaro.mobile.psc.myinfo.shippingaddress.controller;

import com.mivaro.mobile.psc.SuningActivity;
import com.mivaro.mobile.psc.common.task.ActivityNetHelper;
import com.mivaro.mobile.psc.myinfo.shippingaddress.bean.StoreAddress;
import com.mivaro.mobile.psc.myinfo.shippingaddress.request.GetAddressDetailRequest;
import com.mivaro.mobile.psc.myinfo.shippingaddress.request.GetAddressListRequest;
import com.mivaro.mobile.psc.myinfo.shippingaddress.request.ModifyAddressRequest;

/**
 * 收货地址相关请求
 */
public class ShippingAddressController {

    private ActivityNetHelper view;

    public ShippingAddressController(ActivityNetHelper view, SuningActivity activity) {
        this.view = view;
        // The helper is bound to the activity once, here, before any task is executed through it.
        view.setActivity(activity);
    }

    public void loadAddressList(){
        GetAddressListRequest addressListRequest = new GetAddressListRequest();
        addressListRequest.setId(1);
        view.executeTask(addressListRequest);
    }

    /**
     * The store code is handed to the request unchanged; nothing is checked here.
     */
    public void loadAddressDetail(String storeCode){
        GetAddressDetailRequest addressDetailRequest = new GetAddressDetailRequest(storeCode);
        addressDetailRequest.setId(2);
        view.executeTask(addressDetailRequest);
    }

    public void modifyAddress(StoreAddress address){
        ModifyAddressRequest modifyAddressRequest = new ModifyAddressRequest(address);
        modifyAddressRequest.setId(3);
        view.executeTask(modifyAddressRequest);
    }
}
