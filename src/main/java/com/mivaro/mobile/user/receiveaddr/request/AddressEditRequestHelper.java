/*
 * Each method builds one address request, tags it with its task id and runs it on the host, which
 * is bound to the given activity when the helper is made. The methods return nothing, so their
 * answers arrive wherever the host delivers task results.
 */
package com.mivaro.mobile.user.receiveaddr.request;

import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.base.address.bean.ReceiveAddressModel;
import com.mivaro.mobile.lsy.base.net.RequestHost;
import com.mivaro.mobile.lsy.base.service.localtion.model.PSCAddress;
import com.mivaro.mobile.psc.myinfo.receiveaddr.request.DeleteAddressRequest;
import com.mivaro.mobile.psc.myinfo.receiveaddr.request.SaveAddressRequest;
import com.mivaro.mobile.psc.myinfo.receiveaddr.request.UpdateAddressRequest;

/**
 * Sends the address editor's requests on the presenter's host: a new address (task 10001), the deletion of one
 * (10002) and the change of one (10003), the ids the edit presenter switches on.
 */
public class AddressEditRequestHelper {

    private final RequestHost host;

    public AddressEditRequestHelper(RequestHost host, SuningLsyBaseActivity activity) {
        this.host = host;
        this.host.setActivity(activity);
    }

    public void addAddress(ReceiveAddressModel.DataBean data, PSCAddress pscAddress) {
        SaveAddressRequest request = new SaveAddressRequest();
        // A new address is built from both the edited bean and the located address.
        request.setParams(data, pscAddress);
        request.setId(10001);
        request.setLoadingType(0);
        host.execute(request);
    }

    public void deleteAddress(String addressId) {
        DeleteAddressRequest request = new DeleteAddressRequest();
        request.setAddressId(addressId);
        // This is the same id as the list screen's delete, so a handler keyed on the id treats
        // both deletes alike.
        request.setId(10002);
        request.setLoadingType(0);
        host.execute(request);
    }

    public void updateAddress(ReceiveAddressModel.DataBean data) {
        UpdateAddressRequest request = new UpdateAddressRequest();
        // An update sends only the bean, with no located address.
        request.setDataBean(data);
        request.setId(10003);
        request.setLoadingType(0);
        host.execute(request);
    }
}
