/*
 * Reads and writes store selection state through the user service reached via the bridge, which
 * holds the current store and the store list. saveAddressList stores the receive address list in
 * preferences and mirrors it as store entries. getDefaultStore picks the flagged default store or
 * else the first one. applyAddressToStore copies an address's region codes and names onto the
 * current store, or onto a new one.
 */
package com.mivaro.mobile.lsy.base.util;

import com.mivaro.mobile.ebuy.snsdk.database.SuningSP;
import com.mivaro.mobile.lsy.base.bridge.BridgeHub;
import com.mivaro.mobile.lsy.base.address.bean.ReceiveAddressModel;
import com.mivaro.mobile.lsy.base.bean.StoreInfo;
import com.mivaro.mobile.lsy.base.service.localtion.model.PSCAddress;

import java.util.ArrayList;
import java.util.List;

/**
 * 与门店选择相关的一些工具方法
 */
public class StoreInfoUtils {

    /** 保存收货地址列表，并同步为门店列表 */
    public static void saveAddressList(List<ReceiveAddressModel.DataBean> list) {
        SuningSP.getInstance().putPreferencesObj("member_address_info_list", list);

        // A null or empty list is still written to preferences, but the user service's store list
        // is left unchanged.
        if (EmptyUtils.isNotEmpty(list)) {
            List<StoreInfo> storeInfos = new ArrayList<>();
            for (ReceiveAddressModel.DataBean dataBean : list) {
                storeInfos.add(dataBean.changeToStoreInfo());
            }
            BridgeHub.getInstance().getServiceBridge().getUserService().setStoreInfoList(storeInfos);
        }

    }

    public static void saveCurrentStore(StoreInfo storeInfo) {
        BridgeHub.getInstance().getServiceBridge().getUserService().setCurrentStoreInfo(storeInfo);
    }

    /** 获取当前选中的门店 */
    public static StoreInfo getCurrentStore() {
        return BridgeHub.getInstance().getServiceBridge().getUserService().getCurrentStoreInfo();
    }

    /** 获取门店列表 */
    public static ArrayList<StoreInfo> getStoreList() {
        return BridgeHub.getInstance().getServiceBridge().getUserService().getStoreInfoList();
    }

    public static StoreInfo getDefaultStore() {
        List<StoreInfo> storeInfoList = StoreInfoUtils.getStoreList();
        if (!EmptyUtils.isEmpty(storeInfoList)) {
            for (StoreInfo storeInfo : storeInfoList) {
                // Null entries are skipped. If no entry is flagged "1", the first entry is
                // returned, and that entry may itself be null.
                if (storeInfo != null && "1".equals(storeInfo.getIsDefault())) {
                    return storeInfo;
                }
            }
            return storeInfoList.get(0);
        }
        // Null only when the store list is null or empty.
        return null;
    }

    public static StoreInfo applyAddressToStore(PSCAddress addressInfo) {
        StoreInfo currentStore = StoreInfoUtils.getCurrentStore();
        // When no store is current, a blank StoreInfo is filled in. This method does not save the
        // result as the current store.
        if (currentStore == null) {
            currentStore = new StoreInfo();
        }

        currentStore.setProvCode(addressInfo.getProvCode());
        currentStore.setProvName(addressInfo.getProvinceName());

        currentStore.setCityCode(addressInfo.getCityCode());
        currentStore.setCityName(addressInfo.getCityName());

        // The district code goes through getDistrictSuffix, so it becomes "" for codes of other
        // lengths.
        currentStore.setDistrictCode(EmptyUtils.getDistrictSuffix(addressInfo));
        currentStore.setDistrictName(addressInfo.getDistrictName());

        currentStore.setTownCode(addressInfo.getTownCode());
        currentStore.setTownName(addressInfo.getTownName());
        return currentStore;
    }
}
