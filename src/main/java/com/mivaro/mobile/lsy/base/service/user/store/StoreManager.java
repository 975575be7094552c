/*
 * Keeps the current store selection in step with the user service. Switching a store sets the user
 * type from the store's business type, saves the store as current and reports its region names to
 * statistics. reportCurrentLocation and selectDefaultStore work on the store list held by the user
 * service, and a default store is picked only when no store is current. getCurrentStoreIndex maps
 * the current store to its position in that list, and saveStoreChannel copies a store's platform
 * code, URLs and statuses into the saved main channel.
 */
package com.mivaro.mobile.lsy.base.service.user.store;

import android.text.TextUtils;

import com.mivaro.mobile.lsy.base.bridge.BridgeHub;
import com.mivaro.mobile.lsy.base.bean.PSCChannal;
import com.mivaro.mobile.lsy.base.bean.StoreInfo;
import com.mivaro.mobile.lsy.base.util.EmptyUtils;
import com.mivaro.mobile.lsy.base.util.StoreInfoUtils;
import com.mivaro.service.ebuy.service.statistics.StatisticsTools;

import java.util.ArrayList;

/**
 * 门店切换管理器类
 */

public class StoreManager {

    /** 选择门店 */
    public static void switchStore(StoreInfo storeInfo) {
        // A null store is ignored, which leaves the current selection and the user type unchanged.
        if (storeInfo != null) {
            BridgeHub.getInstance().getServiceBridge().getUserService().setUserType(storeInfo.getBusinessType());
            StoreInfoUtils.saveCurrentStore(storeInfo);
            // The last two location fields are always passed empty, so only the province, city,
            // district and town names are reported.
            StatisticsTools.location(storeInfo.getProvName(), storeInfo.getCityName(), storeInfo.getDistrictName(),
                    storeInfo.getTownName(), "", "");
        }
    }

    public static StoreInfo getCurrentStore() {
        return StoreInfoUtils.getCurrentStore();
    }

    /** 向后台汇报当前位置 */
    public static void reportCurrentLocation() {
        StoreInfo currentStore = StoreInfoUtils.getCurrentStore();
        ArrayList<StoreInfo> storeList = StoreInfoUtils.getStoreList();
        // With no store list, nothing is reported or selected, even when a current store is set.
        if (EmptyUtils.isEmpty(storeList)) {
            return;
        }
        // indexOf relies on StoreInfo.equals. A current store that this test matches in the list
        // is only reported, and no new store is chosen.
        if (currentStore != null && storeList.indexOf(currentStore) >= 0) {
            StatisticsTools.location(currentStore.getProvName(), currentStore.getCityName(), currentStore.getDistrictName(),
                    currentStore.getTownName(), "", "");
        } else if (currentStore == null) {
            selectDefaultStore(storeList);
        }

    }

    /** 优先选择默认的门店（员工默认门店），如果没有，选第一个门店 */
    public static void selectDefaultStore(ArrayList<StoreInfo> storeList) {
        if (EmptyUtils.isNotEmpty(storeList)) {
            // Only staff users look for a store whose isDefault is "1", and the first such store
            // in list order is chosen.
            if (BridgeHub.getInstance().getServiceBridge().getUserService().isStaffUser()) {
                for (StoreInfo storeInfo : storeList) {
                    if ("1".equals(storeInfo.getIsDefault())) {
                        StoreManager.switchStore(storeInfo);
                        return;
                    }
                }
            }
            // Reached for non-staff users, or for staff users when no store is flagged default, so
            // the first list entry becomes current.
            StoreManager.switchStore(storeList.get(0));
        }
    }

    public static int getCurrentStoreIndex() {
        int index = 0;
        StoreInfo currentStore = getCurrentStore();
        ArrayList<StoreInfo> storeList = StoreInfoUtils.getStoreList();
        if (!EmptyUtils.isEmpty(storeList)) {
            if (currentStore != null) {
                index = storeList.indexOf(currentStore);
                // indexOf gives -1 when the current store is not in the list, and that case
                // becomes 0. The result is therefore never negative, and a missing current store
                // maps to the first entry.
                if (index <= 0) {
                    index = 0;
                }
            }
        }
        return index;
    }

    public static void saveStoreChannel(StoreInfo storeInfo) {
        // Without a platform code there is no channel code, so nothing is saved and the main
        // channel stored earlier stays as it was.
        if (storeInfo == null || TextUtils.isEmpty(storeInfo.getPlatformCode())) {
            return;
        }

        // A fresh template is built on each call, so fields that are empty on the store stay unset
        // instead of being carried over from the stored channel.
        PSCChannal.ChannelTempletBean mainChannel = new PSCChannal.ChannelTempletBean();
        mainChannel.setChannelCode(storeInfo.getPlatformCode());
        if (!TextUtils.isEmpty(storeInfo.getIndexUrl())) {
            mainChannel.setIndexUrl(storeInfo.getIndexUrl());
        }
        if (!TextUtils.isEmpty(storeInfo.getMallUrl())) {
            mainChannel.setMallUrl(storeInfo.getMallUrl());
        }
        if (!TextUtils.isEmpty(storeInfo.getAppSearchUrl())) {
            mainChannel.setAppSearchUrl(storeInfo.getAppSearchUrl());
        }

        if (!TextUtils.isEmpty(storeInfo.getPurchaseStatus())) {
            mainChannel.setPurchaseStatus(storeInfo.getPurchaseStatus());
        }
        if (!TextUtils.isEmpty(storeInfo.getStoreApplyStatus())) {
            mainChannel.setStoreApplyStatus(storeInfo.getStoreApplyStatus());
        }

        MainChannelStore.saveMainChannel(mainChannel);
    }
}
