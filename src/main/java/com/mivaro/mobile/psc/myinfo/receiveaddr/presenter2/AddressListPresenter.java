/*
 * Starts the address list query and the address deletion through the shared ActivityNetHelper,
 * which the constructor first binds to the given activity. Deletion builds the same request with
 * the same id as AddressEditPresenter.deleteAddress.
 */
package com.mivaro.mobile.psc.myinfo.receiveaddr.presenter2;

import com.mivaro.mobile.psc.SuningActivity;
import com.mivaro.mobile.psc.common.task.ActivityNetHelper;
import com.mivaro.mobile.psc.myinfo.receiveaddr.request.DeleteAddressRequest;
import com.mivaro.mobile.psc.myinfo.receiveaddr.request.QueryAddressListRequest;

public class AddressListPresenter {
    private ActivityNetHelper requestHandler;

    public AddressListPresenter(ActivityNetHelper requestHandler, SuningActivity activity) {
        this.requestHandler = requestHandler;
        requestHandler.setActivity(activity);
    }

    //    加载收货地址列表
    public void loadAddressList() {
        // The query sends only the current store code, which is read when the body is built.
        QueryAddressListRequest addressListRequest = new QueryAddressListRequest();
        addressListRequest.setId(10000);
        requestHandler.executeTask(addressListRequest);
    }

    //删除地址
    public void deleteAddress(String addressCode) {
        DeleteAddressRequest request = new DeleteAddressRequest();
        request.setAddressId(addressCode);
        request.setId(10002);
        requestHandler.executeTask(request);
    }
}
