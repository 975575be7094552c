/*
 * Adds to the shared code, message and success flag a list of store code and name pairs; both
 * classes have getters only, so a caller can read the values but can't change them.
 */
package com.mivaro.mobile.psc.myinfo.shippingaddress.bean;

import java.util.List;

/**
 * Answer to GetAddressListRequest: the stores whose shipping addresses can be managed.
 */
public class ShippingAddressListResp extends BaseRespBean {

    private List<Databean> data;

    public List<Databean> getData() {
        return data;
    }

    public static class Databean {

        private String storeCode;
        private String storeName;

        public String getStoreCode() {
            return storeCode;
        }

        public String getStoreName() {
            return storeName;
        }
    }
}
