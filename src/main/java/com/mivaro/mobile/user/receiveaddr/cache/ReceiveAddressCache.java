/*
 * Caches receive addresses and the stores linked to them. Address lists and the default address go
 * into preferences, and store data goes through the account-info service reached via AppContext.
 * Addresses and StoreInfo records are linked by store code and address ID: saveAddressList copies
 * default-address fields onto matching stores, syncAddressList re-saves the default when its
 * address ID reappears, and the converters map between address and store beans. Every method first
 * asks PatchProxy whether a patch handles the call and, if so, returns that result instead of
 * running its body. saveAddressList and updateContact edit list elements in place and then write
 * the list back with setStoreInfoList.
 */
package com.mivaro.mobile.user.receiveaddr.cache;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.snsdk.database.SuningSP;
import com.mivaro.mobile.lsy.base.bean.StoreInfo;
import com.mivaro.mobile.lsy.base.session.AppContext;
import com.mivaro.mobile.lsy.base.address.bean.ReceiveAddressModel;
import com.mivaro.mobile.user.receiveaddr.model.ReceiveAddressStoreModel;
import com.mivaro.mobile.psc.common.utils.GeneralUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName ReceiveAddressCache
 * @Description 收货地址添加、编辑、门店编辑、门店选择页面的缓存类
 */
public class ReceiveAddressCache {

    /**
     * Patch hook passed to each static PatchProxy.proxy call in this class; the anonymous
     * Runnables below declare their own hook for their run methods.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * @param activity
     * @param text     显示内容
     * @param duration 显示时长
     * @Description 显示Toast，到时后取消
     */
    public static void showToast(final Activity activity, final String text, final long duration) {
        // If a patch handles the call, the method returns without showing anything; duration is
        // boxed as a Long because the argument array holds objects.
        if (PatchProxy.proxy(new Object[]{activity, text, new Long(duration)}, null, changeQuickRedirect, true, 37920, new Class[]{Activity.class, String.class, Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Toast creation and the Handler are set up on the UI thread, so new Handler() binds to
        // that thread's looper and the delayed cancel also runs there.
        activity.runOnUiThread(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37942, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // LENGTH_LONG is the longest the toast can stay; the delayed cancel only shortens
                // it, so a duration past that length changes nothing visible.
                final Toast toast = Toast.makeText(activity, text, Toast.LENGTH_LONG);
                toast.show();
                // Cancels after duration milliseconds; with duration 1500 the toast closes about
                // 1.5 s after show().
                new Handler().postDelayed(new Runnable() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    public void run() {
                        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37943, new Class[0], Void.TYPE).isSupported) {
                            toast.cancel();
                        }
                    }
                }, duration);
            }
        });
    }


    /**
     * 缓存 所有收货地址
     *
     * @param addressList
     */
    public static void saveAddressList(List<ReceiveAddressModel.DataBean> addressList) {
        if (PatchProxy.proxy(new Object[]{addressList}, null, changeQuickRedirect, true, 37922, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // The whole list is stored under member_address_info_list before any store sync, so this
        // entry reflects the latest call even when the sync below is skipped.
        SuningSP.getInstance().putPreferencesObj("member_address_info_list", addressList);

        //更新storeInfo
        if (GeneralUtils.isNotNullOrZeroSize(addressList)) {
            // The list returned here is edited in place and written back at the end; stores with
            // no matching default address keep their old fields.
            List<StoreInfo> storeInfoList = AppContext.getInstance().getServiceManager().getAccountInfoService().getStoreInfoList();

            if (!GeneralUtils.isNullOrZeroSize(storeInfoList)) {
                for (ReceiveAddressModel.DataBean addressInfo : addressList) {
                    // An address without a store code cannot be matched to any store, so it is
                    // skipped.
                    if (null != addressInfo && !TextUtils.isEmpty(addressInfo.getStoreCode())) {
                        for (int i = 0; i < storeInfoList.size(); i++) {
                            StoreInfo store = storeInfoList.get(i);
                            // Only an address flagged isDefault "1" updates its store, and every
                            // match overwrites, so if two default addresses share a store code the
                            // later one in addressList wins. Example: a default address with store
                            // code A1 overwrites the region, contact and addressId fields of store
                            // A1.
                            if (null != store &&
                                    TextUtils.equals(addressInfo.getStoreCode(), store.getStoreCode()) &&
                                    "1".equals(addressInfo.getIsDefault())) {
                                //修改DefalutStore信息：storeCode，districtCode，districtName，provCode，provName，townCode，townName，cityCode，cityName，
                                //contactPerson，contactPhone，detailAddress，addressId，
                                store.setStoreCode(addressInfo.getStoreCode());
                                store.setDistrictCode(addressInfo.getDistrictCode());
                                store.setDistrictName(addressInfo.getDistrictName());
                                store.setProvCode(addressInfo.getProvCode());
                                store.setProvName(addressInfo.getProvName());
                                store.setTownCode(addressInfo.getTownCode());
                                store.setTownName(addressInfo.getTownName());
                                store.setCityCode(addressInfo.getCityCode());
                                store.setCityName(addressInfo.getCityName());
                                store.setContactPerson(addressInfo.getContactPerson());
                                store.setContactPhone(addressInfo.getContactPhone());
                                store.setDetailAddress(addressInfo.getDetailAddress());
                                store.setAddressId(addressInfo.getAddressId());
                            }
                        }
                    }
                }
                // Written back whenever the service returned a non-empty list, even if no store
                // matched.
                AppContext.getInstance().getServiceManager().getAccountInfoService().setStoreInfoList(storeInfoList);
            }
        }
    }

    /**
     * 缓存 默认收货地址
     *
     * @param addressInfo
     */
    public static void saveAddress(ReceiveAddressModel.DataBean addressInfo) {
        if (PatchProxy.proxy(new Object[]{addressInfo}, null, changeQuickRedirect, true, 37923, new Class[]{ReceiveAddressModel.DataBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // The store record and contact phone are updated before the address is stored under
        // member_address_info; saveToStoreInfo calls a method on addressInfo, so callers must pass
        // a non-null bean.
        saveToStoreInfo(addressInfo);
        saveContactPhone(addressInfo);
        SuningSP.getInstance().putPreferencesObj("member_address_info", addressInfo);
    }

    /**
     * 存储门店 （默认收货地址）
     *
     * @param addressInfo
     */
    private static void saveToStoreInfo(ReceiveAddressModel.DataBean addressInfo) {
        if (PatchProxy.proxy(new Object[]{addressInfo}, null, changeQuickRedirect, true, 37924, new Class[]{ReceiveAddressModel.DataBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // Converts the address with its own changeToStoreInfo and hands the result to the account
        // service's saveStoreInfo, the same call the public saveStoreInfo makes.
        AppContext.getInstance().getServiceManager().getAccountInfoService().saveStoreInfo(addressInfo.changeToStoreInfo());
    }

    /**
     * 存储门店信息（默认门店）
     *
     * @param storeInfo
     */
    public static void saveStoreInfo(StoreInfo storeInfo) {
        if (PatchProxy.proxy(new Object[]{storeInfo}, null, changeQuickRedirect, true, 37925, new Class[]{StoreInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        // Unlike saveAddress, this stores only the store record; the member_address_info entry and
        // the saved contact phone stay as they were.
        AppContext.getInstance().getServiceManager().getAccountInfoService().saveStoreInfo(storeInfo);
    }

    /**
     * 获取默认收货门店
     *
     * @return
     */
    public static StoreInfo getStoreInfo() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 37926, new Class[0], StoreInfo.class);
        // Reads the current store from the account service; the result can be null, which
        // syncAddressList and updateContact check for.
        return proxyResult.isSupported ? (StoreInfo) proxyResult.result : AppContext.getInstance().getServiceManager().getAccountInfoService().getCurrentStoreInfo();
    }


    /**
     * 获取所有收货门店列表
     *
     * @return
     */
    public static ArrayList<StoreInfo> getStoreInfoList() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 37928, new Class[0], ArrayList.class);
        // Returns the service's list itself, whose elements callers here mutate before passing it
        // back to setStoreInfoList.
        return proxyResult.isSupported ? (ArrayList) proxyResult.result : AppContext.getInstance().getServiceManager().getAccountInfoService().getStoreInfoList();
    }


    /**
     * 接口返回列表中的默认收货地址
     *
     * @return
     */
    public static StoreInfo getDefaultStoreInfo() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 37930, new Class[0], StoreInfo.class);
        if (proxyResult.isSupported) {
            return (StoreInfo) proxyResult.result;
        }
        // Returns the first store flagged isDefault "1", else the first entry, which may itself be
        // null; a null or empty list gives null. Example: flags "0", "1", "1" return the second
        // store.
        List<StoreInfo> storeList = getStoreInfoList();

        if (!GeneralUtils.isNullOrZeroSize(storeList)) {
            for (StoreInfo store : storeList) {
                if (null != store && "1".equals(store.getIsDefault())) {
                    return store;
                }
            }
            return storeList.get(0);
        }
        return null;
    }

    /**
     * 根据门店编码获取收货门店，未找到时返回列表中第一个
     *
     * @return
     */
    public static StoreInfo getStoreInfoByStoreCode(String storeCode) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{storeCode}, null, changeQuickRedirect, true, 37931, new Class[]{String.class}, StoreInfo.class);
        if (proxyResult.isSupported) {
            return (StoreInfo) proxyResult.result;
        }
        List<StoreInfo> storeList = getStoreInfoList();

        // A blank code or empty list gives null, but an unmatched code returns the first store, so
        // a caller cannot tell a miss from a match by the result alone.
        if (TextUtils.isEmpty(storeCode) || GeneralUtils.isNullOrZeroSize(storeList)) {
            return null;
        }

        for (StoreInfo store : storeList) {
            // Null stores and stores without a code can never match and are skipped.
            if (null == store || TextUtils.isEmpty(store.getStoreCode())) {
                continue;
            }

            if (storeCode.equals(store.getStoreCode())) {
                return store;
            }
        }
        return storeList.get(0);
    }

    /**
     * 改变地址对应门店的联系人信息
     *
     * @param addressInfo
     */
    public static void saveContactPhone(ReceiveAddressModel.DataBean addressInfo) {
        if (PatchProxy.proxy(new Object[]{addressInfo}, null, changeQuickRedirect, true, 37932, new Class[]{ReceiveAddressModel.DataBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null bean or empty phone leaves the saved contact phone unchanged rather than clearing
        // it.
        if (null != addressInfo && !TextUtils.isEmpty(addressInfo.getContactPhone())) {
            AppContext.getInstance().getServiceManager().getAccountInfoService().saveContactPhone(addressInfo.getContactPhone());
        }
    }

    /**
     * 同步缓存的收货地址
     *
     * @param addressInfoList
     */
    public static void syncAddressList(List<ReceiveAddressModel.DataBean> addressInfoList) {
        // A null or empty list returns at once, leaving the cached default untouched.
        if (PatchProxy.proxy(new Object[]{addressInfoList}, null, changeQuickRedirect, true, 37933, new Class[]{List.class}, Void.TYPE).isSupported || GeneralUtils.isNullOrZeroSize(addressInfoList)) {
            return;
        }
        boolean needUpdateDefault = false;

        // With no current store there is nothing to match against, so the method does nothing
        // more.
        StoreInfo defaultStore = getStoreInfo();
        if (null != defaultStore) {
            for (ReceiveAddressModel.DataBean addressInfo : addressInfoList) {
                // Matches on address ID only; each matching entry is re-saved through saveAddress,
                // so duplicate IDs cause repeated saves and the last one wins.
                if (null != addressInfo && !TextUtils.isEmpty(addressInfo.getAddressId()) &&
                        TextUtils.equals(addressInfo.getAddressId(), defaultStore.getAddressId())) {
                    needUpdateDefault = true;
                    saveAddress(addressInfo);
                }
            }

            // When the old default's address ID is absent from the list, a cached store whose
            // store code and address ID both match an address flagged default becomes the new
            // saved default.
            if (!needUpdateDefault) {
                // 原缓存数据中默认门店不再的情况下  判断是否有默认门店
                List<StoreInfo> storeInfoList = AppContext.getInstance().getServiceManager().getAccountInfoService().getStoreInfoList();
                if (!GeneralUtils.isNullOrZeroSize(storeInfoList)) {
                    for (ReceiveAddressModel.DataBean addressInfo : addressInfoList) {
                        if (null != addressInfo && !TextUtils.isEmpty(addressInfo.getStoreCode()) && !TextUtils.isEmpty(addressInfo.getAddressId())) {
                            for (StoreInfo storeInfo : storeInfoList) {
                                if (null != storeInfo && TextUtils.equals(addressInfo.getStoreCode(), storeInfo.getStoreCode()) && TextUtils.equals(addressInfo.getAddressId(), storeInfo.getAddressId()) && "1".equals(addressInfo.getIsDefault())) {
                                    // Saves the cached store's data rather than the fresh address,
                                    // so fields changed only in addressInfo are not taken;
                                    // convertToDataBean also leaves isDefault unset.
                                    saveAddress(convertToDataBean(storeInfo));
                                }
                            }
                        }
                    }
                }

            }

        }

    }

    /**
     * 根据地址id获取对应门店id，每次获取都需要注意为空
     *
     * @param addressId
     * @return
     */
    public static String getStoreCodeByAddressId(String addressId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{addressId}, null, changeQuickRedirect, true, 37934, new Class[]{String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // Searches the cached store list, not the address preferences; the first store whose
        // addressId equals the argument wins.
        List<StoreInfo> addressList = AppContext.getInstance().getServiceManager().getAccountInfoService().getStoreInfoList();

        if (!TextUtils.isEmpty(addressId) && !GeneralUtils.isNullOrZeroSize(addressList)) {
            for (int i = 0; i < addressList.size(); i++) {
                StoreInfo store = addressList.get(i);
                if (null == store) {
                    continue;
                }
                if (TextUtils.equals(addressId, store.getAddressId())) {
                    return store.getStoreCode();
                }
            }
        }
        // An empty string comes back for blank input, an empty list or no match; a matched store
        // can still yield a null code, so callers check for both.
        return "";
    }

    /**
     * 根据门店id获取对应地址id，每次获取都需要注意为空
     *
     * @param storeCode
     * @return
     */
    public static String getAddressIdByStoreCode(String storeCode) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{storeCode}, null, changeQuickRedirect, true, 37935, new Class[]{String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // Reverse lookup of getStoreCodeByAddressId over the same list; the first store with an
        // equal code wins.
        List<StoreInfo> storeInfoList = AppContext.getInstance().getServiceManager().getAccountInfoService().getStoreInfoList();
        if (!TextUtils.isEmpty(storeCode) && !GeneralUtils.isNullOrZeroSize(storeInfoList)) {
            for (int i = 0; i < storeInfoList.size(); i++) {
                StoreInfo store = storeInfoList.get(i);
                if (null == store) {
                    continue;
                }
                if (TextUtils.equals(storeCode, store.getStoreCode())) {
                    return store.getAddressId();
                }
            }
        }
        // Empty string on blank input, empty list or no match; a matched store can still return a
        // null addressId.
        return "";
    }

    /**
     * 存储门店信息转变为地址信息
     *
     * @param storeInfo
     * @return
     */
    public static ReceiveAddressModel.DataBean convertToDataBean(StoreInfo storeInfo) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{storeInfo}, null, changeQuickRedirect, true, 37937, new Class[]{StoreInfo.class}, ReceiveAddressModel.DataBean.class);
        if (proxyResult.isSupported) {
            return (ReceiveAddressModel.DataBean) proxyResult.result;
        }
        // A null store gives null, not an empty bean.
        if (null == storeInfo) {
            return null;
        }
        // Copies ID, contact and region fields only; isDefault and any other bean fields keep
        // whatever the new bean starts with.
        ReceiveAddressModel.DataBean addressInfo = new ReceiveAddressModel.DataBean();
        addressInfo.setStoreCode(storeInfo.getStoreCode());
        addressInfo.setAddressId(storeInfo.getAddressId());
        addressInfo.setContactPerson(storeInfo.getContactPerson());
        addressInfo.setContactPhone(storeInfo.getContactPhone());
        addressInfo.setProvName(storeInfo.getProvName());
        addressInfo.setProvCode(storeInfo.getProvCode());
        addressInfo.setTownName(storeInfo.getTownName());
        addressInfo.setTownCode(storeInfo.getTownCode());
        addressInfo.setCityName(storeInfo.getCityName());
        addressInfo.setCityCode(storeInfo.getCityCode());
        addressInfo.setDistrictName(storeInfo.getDistrictName());
        addressInfo.setDistrictCode(storeInfo.getDistrictCode());
        addressInfo.setDetailAddress(storeInfo.getDetailAddress());
        return addressInfo;
    }


    /**
     * 获取门店转变为地址信息
     *
     * @param dataBean
     * @return
     */
    public static ReceiveAddressModel.DataBean convertFromStoreModel(ReceiveAddressStoreModel.DataBean dataBean) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{dataBean}, null, changeQuickRedirect, true, 37938, new Class[]{ReceiveAddressStoreModel.DataBean.class}, ReceiveAddressModel.DataBean.class);
        if (proxyResult.isSupported) {
            return (ReceiveAddressModel.DataBean) proxyResult.result;
        }
        // dataBean must be non-null; unlike convertToDataBean no addressId is copied, so the
        // result has none until one is assigned.
        ReceiveAddressModel.DataBean addressInfo = new ReceiveAddressModel.DataBean();
        addressInfo.setStoreCode(dataBean.getStoreCode());
        addressInfo.setDistrictCode(dataBean.getDistrictCode());
        addressInfo.setDistrictName(dataBean.getDistrictName());
        addressInfo.setProvCode(dataBean.getProvCode());
        addressInfo.setProvName(dataBean.getProvName());
        addressInfo.setTownCode(dataBean.getTownCode());
        addressInfo.setTownName(dataBean.getTownName());
        addressInfo.setCityCode(dataBean.getCityCode());
        addressInfo.setCityName(dataBean.getCityName());
        addressInfo.setContactPerson(dataBean.getContactPerson());
        addressInfo.setContactPhone(dataBean.getContactPhone());
        addressInfo.setDetailAddress(dataBean.getDetailAddress());
        // Marks the converted address as not default, so it cannot match the "1" checks in
        // saveAddressList or syncAddressList.
        addressInfo.setIsDefault("0");
        return addressInfo;
    }

    /**
     * 修改默认门店信息中联系人
     *
     * @param storeCode
     * @param contactPerson
     * @param contactPhone
     */
    public static void updateContact(String storeCode, String contactPerson, String contactPhone) {
        // An empty store code ends the call before either the store list or the current store is
        // touched.
        if (PatchProxy.proxy(new Object[]{storeCode, contactPerson, contactPhone}, null, changeQuickRedirect, true, 37939, new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported || GeneralUtils.isNullOrZeroLenght(storeCode)) {
            return;
        }
        ArrayList<StoreInfo> storeInfoList = getStoreInfoList();

        if (GeneralUtils.isNotNullOrZeroSize(storeInfoList)) {
            //修改第一个匹配的门店信息，找到后才保存列表
            for (StoreInfo store : storeInfoList) {
                if (null != store && storeCode.equals(store.getStoreCode())) {
                    store.setContactPerson(contactPerson);
                    store.setContactPhone(contactPhone);
                    AppContext.getInstance().getServiceManager().getAccountInfoService().setStoreInfoList(storeInfoList);
                    break;
                }
            }
        }

        // The current store is read and saved separately from the list, so it is updated even when
        // the list had no matching store, and a list match does not by itself change it.
        StoreInfo defaultStore = getStoreInfo();
        if (null != defaultStore && storeCode.equals(defaultStore.getStoreCode())) {
            defaultStore.setContactPerson(contactPerson);
            defaultStore.setContactPhone(contactPhone);
            saveStoreInfo(defaultStore);
        }
    }
}
