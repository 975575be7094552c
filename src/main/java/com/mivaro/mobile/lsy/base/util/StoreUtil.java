/*
 * Static helpers over the store service reached through AppContext, which save and read the user's
 * address list and current store and derive values from a StoreInfo. The address list goes to
 * shared preferences as received and, converted to StoreInfo entries, into the store service;
 * getCurrentStoreInfo and getDefaultStoreInfo read back from that service. updateStoreByAddress
 * and getChannelTemplet build objects without saving them. Every method except isRestrictedStore
 * first asks the Robust PatchProxy whether a patch supplies the result.
 */
package com.mivaro.mobile.lsy.base.util;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.snsdk.database.SuningSP;
import com.mivaro.mobile.lsy.base.address.bean.ReceiveAddressModel;
import com.mivaro.mobile.lsy.base.bean.PSCChannal;
import com.mivaro.mobile.lsy.base.bean.StoreInfo;
import com.mivaro.mobile.lsy.base.service.localtion.model.PSCAddress;
import com.mivaro.mobile.lsy.base.session.AppContext;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class StoreUtil {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void saveAddressList(List<ReceiveAddressModel.DataBean> dataList) {
        if (!PatchProxy.proxy(new Object[]{dataList}, (Object) null, changeQuickRedirect, true, 10851, new Class[]{List.class}, Void.TYPE).isSupported) {
            // The raw list is stored under member_address_info_list even when it is null or empty.
            // The service list is replaced only for a non-empty list, so an empty list leaves the
            // service holding its previous entries.
            SuningSP.getInstance().putPreferencesObj("member_address_info_list", dataList);
            if (CollectionUtils.isNotEmpty(dataList)) {
                List<StoreInfo> addressList = new ArrayList<>();
                for (ReceiveAddressModel.DataBean dataBean : dataList) {
                    // Each address bean becomes one StoreInfo, and the list keeps its order.
                    addressList.add(dataBean.changeToStoreInfo());
                }
                AppContext.getInstance().getServices().getStoreService().setStoreInfoList(addressList);
            }
        }
    }

    public static void saveStoreInfo(StoreInfo storeInfo) {
        if (!PatchProxy.proxy(new Object[]{storeInfo}, (Object) null, changeQuickRedirect, true, 10854, new Class[]{StoreInfo.class}, Void.TYPE).isSupported) {
            AppContext.getInstance().getServices().getStoreService().saveStoreInfo(storeInfo);
        }
    }

    public static StoreInfo getStoreInfo() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], (Object) null, changeQuickRedirect, true, 10855, new Class[0], StoreInfo.class);
        return proxy.isSupported ? (StoreInfo) proxy.result : AppContext.getInstance().getServices().getStoreService().getCurrentStoreInfo();
    }

    public static ArrayList<StoreInfo> getStoreInfoList() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], (Object) null, changeQuickRedirect, true, 10857, new Class[0], ArrayList.class);
        return proxy.isSupported ? (ArrayList) proxy.result : AppContext.getInstance().getServices().getStoreService().getStoreInfoList();
    }

    public static StoreInfo getCurrentStoreInfo() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], (Object) null, changeQuickRedirect, true, 10858, new Class[0], StoreInfo.class);
        if (proxy.isSupported) {
            return (StoreInfo) proxy.result;
        }
        // Only address mode can replace the stored store; in any other mode it is returned as
        // read, possibly null.
        StoreInfo storeInfo = getStoreInfo();
        if (!AppContext.getInstance().getServices().getStoreService().isAddressMode()) {
            boolean locationMode = AppContext.getInstance().getServices().getStoreService().isLocationMode();
        } else if (storeInfo == null || !CollectionUtils.isNotEmpty(storeInfo.getAddressId())) {
            // Without a stored address, fall back to the default entry of the address list
            storeInfo = getDefaultStoreInfo();
        }
        return storeInfo;
    }

    public static StoreInfo getDefaultStoreInfo() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], (Object) null, changeQuickRedirect, true, 10859, new Class[0], StoreInfo.class);
        if (proxy.isSupported) {
            return (StoreInfo) proxy.result;
        }
        List<StoreInfo> storeInfoList = getStoreInfoList();
        // Returns null for a null or empty list. Otherwise it returns the first entry whose
        // isDefault is "1", and failing that the first entry. Example: for A (isDefault "0") and B
        // ("1") the result is B; for A ("0") and C (null) it is A.
        if (CollectionUtils.isEmpty((Collection<?>) storeInfoList)) {
            return null;
        }
        for (StoreInfo item : storeInfoList) {
            // Null entries are skipped in this search, but the fallback below returns the first
            // entry even if it is null.
            if (item != null && "1".equals(item.getIsDefault())) {
                return item;
            }
        }
        return storeInfoList.get(0);
    }

    public static boolean isDirectStore(StoreInfo storeInfo) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{storeInfo}, (Object) null, changeQuickRedirect, true, 10862, new Class[]{StoreInfo.class}, Boolean.TYPE);
        // Only a store type of exactly "1" counts as direct. storeInfo must be non-null, because
        // getStoreType is called on it without a check.
        return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : "1".equals(storeInfo.getStoreType());
    }

    /** A store the user may not work on: not a direct store. */
    public static boolean isRestrictedStore(StoreInfo storeInfo) {
        // Has no patch hook of its own, so it follows any patch applied to isDirectStore.
        return !isDirectStore(storeInfo);
    }

    public static StoreInfo updateStoreByAddress(PSCAddress address) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{address}, (Object) null, changeQuickRedirect, true, 10865, new Class[]{PSCAddress.class}, StoreInfo.class);
        if (proxy.isSupported) {
            return (StoreInfo) proxy.result;
        }
        // Starts from the stored store, or a new StoreInfo when there is none, and overwrites only
        // the province, city, district and town codes and names. address must be non-null. Nothing
        // is saved here; to keep the result, a caller passes it to saveStoreInfo.
        StoreInfo storeInfo = getStoreInfo();
        if (storeInfo == null) {
            storeInfo = new StoreInfo();
        }
        storeInfo.setProvCode(address.getProvCode());
        storeInfo.setProvName(address.getProvinceName());
        storeInfo.setCityCode(address.getCityCode());
        storeInfo.setCityName(address.getCityName());
        // The district code comes through CollectionUtils.getDistrictCode rather than straight
        // from the address.
        storeInfo.setDistrictCode(CollectionUtils.getDistrictCode(address));
        storeInfo.setDistrictName(address.getDistrictName());
        storeInfo.setTownCode(address.getTownCode());
        storeInfo.setTownName(address.getTownName());
        return storeInfo;
    }

    public static PSCChannal.ChannelTempletBean getChannelTemplet(StoreInfo storeInfo) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{storeInfo}, (Object) null, changeQuickRedirect, true, 10866, new Class[]{StoreInfo.class}, PSCChannal.ChannelTempletBean.class);
        if (proxy.isSupported) {
            return (PSCChannal.ChannelTempletBean) proxy.result;
        }
        // A missing store or an empty platform code yields null instead of a template.
        if (storeInfo == null || TextUtils.isEmpty(storeInfo.getPlatformCode())) {
            return null;
        }
        PSCChannal.ChannelTempletBean channelTemplet = new PSCChannal.ChannelTempletBean();
        channelTemplet.setChannelCode(storeInfo.getPlatformCode());
        // Each optional value is copied only when non-empty, so the new template keeps its own
        // default for an empty store field.
        if (!TextUtils.isEmpty(storeInfo.getIndexUrl())) {
            channelTemplet.setIndexUrl(storeInfo.getIndexUrl());
        }
        if (!TextUtils.isEmpty(storeInfo.getMallUrl())) {
            channelTemplet.setMallUrl(storeInfo.getMallUrl());
        }
        if (!TextUtils.isEmpty(storeInfo.getAppSearchUrl())) {
            channelTemplet.setAppSearchUrl(storeInfo.getAppSearchUrl());
        }
        if (!TextUtils.isEmpty(storeInfo.getPurchaseStatus())) {
            channelTemplet.setPurchaseStatus(storeInfo.getPurchaseStatus());
        }
        if (!TextUtils.isEmpty(storeInfo.getStoreApplyStatus())) {
            channelTemplet.setStoreApplyStatus(storeInfo.getStoreApplyStatus());
        }
        return channelTemplet;
    }
}
