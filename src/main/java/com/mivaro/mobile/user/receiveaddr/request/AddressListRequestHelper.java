package com.mivaro.mobile.user.receiveaddr.request;

import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.base.net.RequestHost;
import com.mivaro.mobile.psc.myinfo.receiveaddr.request.DeleteAddressRequest;
import com.mivaro.mobile.psc.myinfo.receiveaddr.request.QueryAddressListRequest;

/**
 * Sends the address list's requests on the presenter's host: the list of the current store (task 10000) and the
 * deletion of one address (10002), the ids the list presenter switches on.
 */
public class AddressListRequestHelper {

    private final RequestHost host;

    public AddressListRequestHelper(RequestHost host, SuningLsyBaseActivity activity) {
        this.host = host;
        this.host.setActivity(activity);
    }

    /**
     * The list request reads the current store itself, which is the store code the screen passes.
     */
    public void loadAddressList(String storeCode) {
        QueryAddressListRequest request = new QueryAddressListRequest();
        request.setId(10000);
        request.setLoadingType(0);
        host.execute(request);
    }

    public void removeAddress(String addressId) {
        DeleteAddressRequest request = new DeleteAddressRequest();
        request.setAddressId(addressId);
        request.setId(10002);
        request.setLoadingType(0);
        host.execute(request);
    }
}
