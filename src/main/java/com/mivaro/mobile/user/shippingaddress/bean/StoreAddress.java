package com.mivaro.mobile.user.shippingaddress.bean;

import com.mivaro.mobile.user.receiveaddr.model.ReceiveAddressStoreModel;

/**
 * A store's shipping address, as the detail answer gives it and the modify request sends it back:
 * the store with its contact and address, and the address's id.
 */
public class StoreAddress extends ReceiveAddressStoreModel.DataBean {
    private String addressId;

    public String getAddressId() {
        return addressId;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }
}
