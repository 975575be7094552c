/*
 * Turns save, update and delete actions on a single address into request tasks run through the
 * shared ActivityNetHelper. The constructor binds the helper to the activity before any task is
 * sent. Each method tags its request with its own numeric id, and the delete id matches the one
 * AddressListPresenter uses.
 */
package com.mivaro.mobile.psc.myinfo.receiveaddr.presenter2;

import com.mivaro.mobile.lsy.base.service.localtion.model.PSCAddress;
import com.mivaro.mobile.psc.SuningActivity;
import com.mivaro.mobile.psc.common.task.ActivityNetHelper;
import com.mivaro.mobile.psc.myinfo.receiveaddr.request.DeleteAddressRequest;
import com.mivaro.mobile.psc.myinfo.receiveaddr.request.SaveAddressRequest;
import com.mivaro.mobile.psc.myinfo.receiveaddr.request.UpdateAddressRequest;
import com.mivaro.mobile.lsy.base.address.bean.ReceiveAddressModel;

public class AddressEditPresenter {
    private ActivityNetHelper requestHandler;

    public AddressEditPresenter(ActivityNetHelper requestHandler, SuningActivity activity) {
        this.requestHandler = requestHandler;
        requestHandler.setActivity(activity);
    }

    //保存地址
    public void saveAddress(ReceiveAddressModel.DataBean dataBean, PSCAddress pscAddress){
        SaveAddressRequest saveRequest = new SaveAddressRequest();
        // Contact, detail and default flag are read from dataBean, and the region fields are read
        // from pscAddress; both must be non-null when the body is built.
        saveRequest.setParams(dataBean,pscAddress);
        saveRequest.setId(10001);
        requestHandler.executeTask(saveRequest);
    }
    //更新地址
    public void updateAddress(ReceiveAddressModel.DataBean dataBean){
        UpdateAddressRequest request = new UpdateAddressRequest();
        request.setDataBean(dataBean);
        request.setId(10003);
        requestHandler.executeTask(request);
    }
    //删除地址
    public void deleteAddress(String addressCode){
        DeleteAddressRequest request = new DeleteAddressRequest();
        request.setAddressId(addressCode);
        request.setId(10002);
        requestHandler.executeTask(request);
    }
}
