/*
 * Builds the three shipping address request tasks, tags each with a fixed id and hands it to the
 * RequestHost given at construction. The ids are how results are told apart later: the list
 * presenter handles 1, and the detail presenter handles 2 for a detail load and 3 for a
 * modification. Changing an id here breaks that routing.
 */
package com.mivaro.mobile.user.shippingaddress.helper;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.base.request.RequestHost;
import com.mivaro.mobile.user.shippingaddress.bean.StoreAddress;
import com.mivaro.mobile.user.shippingaddress.task.AddressDetailTask;
import com.mivaro.mobile.user.shippingaddress.task.AddressListTask;
import com.mivaro.mobile.user.shippingaddress.task.ModifyAddressTask;

/**
 * 公共调用。减少presenter的重复代码
 */
public class AddressRequestHelper {
    public static ChangeQuickRedirect redirectPatch;

    private RequestHost loader;

    /**
     * Binds the activity to the loader once, before any task is run through it.
     */
    public AddressRequestHelper(RequestHost loader, SuningLsyBaseActivity task) {
        this.loader = loader;
        loader.bindActivity(task);
    }

    public void loadAddressList() {
        if (PatchProxy.proxy(new Object[0], this, redirectPatch, false, 38045, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AddressListTask addressListTask = new AddressListTask();
        addressListTask.setId(1);
        loader.executeTask(addressListTask);
    }

    public void loadAddressDetail(String addressId) {
        if (PatchProxy.proxy(new Object[]{addressId}, this, redirectPatch, false, 38046, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        AddressDetailTask addressDetailTask = new AddressDetailTask(addressId);
        addressDetailTask.setId(2);
        loader.executeTask(addressDetailTask);
    }

    public void modifyAddress(StoreAddress address) {
        if (PatchProxy.proxy(new Object[]{address}, this, redirectPatch, false, 38047, new Class[]{StoreAddress.class}, Void.TYPE).isSupported) {
            return;
        }
        ModifyAddressTask modifyAddressTask = new ModifyAddressTask(address);
        modifyAddressTask.setId(3);
        loader.executeTask(modifyAddressTask);
    }
}
