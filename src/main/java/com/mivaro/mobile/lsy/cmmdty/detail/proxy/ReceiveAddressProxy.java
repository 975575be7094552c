/*
 * Loads the user's receiving addresses for the detail page, converts them to AddressBean objects
 * and stores them on commodityInfo. startRequest ignores its params and calls requestAddressList
 * on a CommodityRequesterImpl built with this proxy. onNetResult accepts a reply only when it
 * succeeded and its data casts to a non-null list, which then goes to handleAddressList. Every
 * other case, including a successful reply with null data, ends in onError with the result's error
 * message. handleAddressList also passes the raw models to StoreUtil before calling onSuccess.
 */
package com.mivaro.mobile.lsy.cmmdty.detail.proxy;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.base.address.bean.ReceiveAddressModel;
import com.mivaro.mobile.lsy.base.bean.StoreInfo;
import com.mivaro.mobile.lsy.base.service.localtion.model.AddressBean;
import com.mivaro.mobile.lsy.base.util.CollectionUtils;
import com.mivaro.mobile.lsy.base.util.StoreUtil;
import com.mivaro.mobile.lsy.cmmdty.detail.request.CommodityRequester;
import com.mivaro.mobile.lsy.cmmdty.detail.request.CommodityRequesterImpl;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.CommodityInfoSet;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.ErrorBean;
import com.mivaro.mobile.lsy.cmmdty.detail.utils.LogUtils2;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品详情接口调用：收货地址
 */
public class ReceiveAddressProxy extends BaseProxy {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 收货地址
     */
    private CommodityRequester addressPresenter;

    public ReceiveAddressProxy(SuningLsyBaseActivity baseActivity, CommodityInfoSet commodityInfo, ProxyCallback callback, int requestType) {
        super(baseActivity, commodityInfo, callback, requestType);
        addressPresenter = new CommodityRequesterImpl(this, baseActivity);
    }

    @Override
    public String getTag() {
        return tag = "ReceiveAddressProxy";
    }

    @Override
    public void startRequest(Object params) {
        if (PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 12546, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        super.startRequest(params);
        addressPresenter.requestAddressList();
    }

    @Override
    public void onNetResult(SuningJsonTask task, SuningNetResult result) {
        if (PatchProxy.proxy(new Object[]{task, result}, this, changeQuickRedirect, false, 12547, new Class[]{SuningJsonTask.class, SuningNetResult.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onNetResult(task, result);
        if (task == null || result == null) {
            return;
        }
        if (result.isSuccess()) {
            List<ReceiveAddressModel.DataBean> addressBeanList = null;
            try {
                // Because generic types are erased, this cast checks only that the data is a List;
                // the element type is checked when each item is used. A payload that is not a List
                // is logged and then handled as a failure.
                addressBeanList = (List<ReceiveAddressModel.DataBean>) result.getData();
            } catch (Exception e) {
                LogUtils2.logError("onNetResult: " + e);
            }
            if (addressBeanList != null) {
                handleAddressList(addressBeanList);
                return;
            }
        }
        // Reached for failures and for successful replies whose data was null or not a List.
        if (callback != null) {
            callback.onError(requestType, new ErrorBean(result.getErrorMessage()));
        }
    }

    private void handleAddressList(List<ReceiveAddressModel.DataBean> addressModels) {
        if (PatchProxy.proxy(new Object[]{addressModels}, this, changeQuickRedirect, false, 12548, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        ArrayList<AddressBean> addressList = new ArrayList<>();
        // addressModels is never null here because onNetResult checks it first. An empty list
        // still succeeds: an empty addressList is stored, replacing any earlier list.
        if (CollectionUtils.isNotEmpty(addressModels)) {
            for (int i = 0; i < addressModels.size(); i++) {
                ReceiveAddressModel.DataBean model = addressModels.get(i);
                AddressBean addressBean = new AddressBean();
                // Each model becomes a StoreInfo, which supplies both the stored StoreInfo and the
                // SNAddress value. setStoreInfo returns the bean, which lets setsNAddress be
                // chained onto it.
                StoreInfo storeInfo = model.changeToStoreInfo();
                addressBean.setStoreInfo(storeInfo).setsNAddress(storeInfo.to4PageSNAddress(true));
                addressList.add(addressBean);
            }
        }
        // The raw models go to StoreUtil.saveAddressList and the converted list is stored on
        // commodityInfo, both before onSuccess fires.
        StoreUtil.saveAddressList(addressModels);
        commodityInfo.setAddressBeanList(addressList);
        if (callback != null) {
            callback.onSuccess(requestType);
        }
    }
}
