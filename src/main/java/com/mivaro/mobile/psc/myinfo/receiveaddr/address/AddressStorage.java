/*
 * Static helpers that keep the user's delivery addresses and the selected store in step across
 * three places: the SuningSP preference store, the user service reached through BridgeHub, and
 * StoreManager. Address beans from the address API are turned into StoreInfo objects with
 * changeToStoreInfo before they reach the user service, and toDataBean converts a StoreInfo back
 * into a bean. Reads of the current or default store come from the user service's list, and writes
 * either replace that list or switch the current store through StoreManager. The class holds no
 * state of its own.
 */
package com.mivaro.mobile.psc.myinfo.receiveaddr.address;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

import com.mivaro.mobile.ebuy.snsdk.database.SuningSP;
import com.mivaro.mobile.lsy.base.bean.StoreInfo;
import com.mivaro.mobile.lsy.base.service.user.store.StoreManager;
import com.mivaro.mobile.lsy.base.bridge.BridgeHub;
import com.mivaro.mobile.psc.common.utils.GeneralUtils;
import com.mivaro.mobile.lsy.base.address.bean.ReceiveAddressModel;

import java.util.ArrayList;
import java.util.List;

public class AddressStorage {

    /** 显示toast，并在指定时间后取消 */
    public static void showDelayedToast(final Activity activity, final String msg, final long delayTime) {
        // Toast and Handler need the main thread, so the whole sequence is posted to it, and the
        // argument-less Handler created there binds to the main looper. LENGTH_LONG sets the
        // longest display time, and the delayed cancel can only shorten it. For example, a
        // delayTime of 1000 hides the toast after about one second.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final Toast toast = Toast.makeText(activity, msg, Toast.LENGTH_LONG);
                toast.show();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        toast.cancel();
                    }
                }, delayTime);
            }
        });
    }

    /**
     * The raw list is stored under the preference key even when it is null or empty. The user
     * service's store list is replaced only when the list has entries, so an empty result leaves
     * the previous StoreInfo list in place.
     */
    public static void saveAddressList(List<ReceiveAddressModel.DataBean> addressList) {
        SuningSP.getInstance().putPreferencesObj("member_address_info_list", addressList);
        if(GeneralUtils.isNotNullOrZeroSize(addressList)){
            List<StoreInfo> storeInfoList = new ArrayList<>();
            for(ReceiveAddressModel.DataBean dataBean : addressList){
                storeInfoList.add(dataBean.changeToStoreInfo());
            }
            BridgeHub.getInstance().getServiceBridge().getUserService().setStoreInfoList(storeInfoList);
        }
    }

    /**
     * This first switches the current store, then records the contact phone, and then persists the
     * bean itself. dataBean must not be null, because cacheAsStoreInfo dereferences it before the
     * null check in saveContactPhone is reached.
     */
    public static void saveDefaultAddress(ReceiveAddressModel.DataBean dataBean) {
        cacheAsStoreInfo(dataBean);
        saveContactPhone(dataBean);
        SuningSP.getInstance().putPreferencesObj("member_address_info", dataBean);
    }

    private static void cacheAsStoreInfo(ReceiveAddressModel.DataBean dataBean) {
        StoreManager.switchStore(dataBean.changeToStoreInfo());
    }

    public static void saveStoreInfo(StoreInfo storeInfo){
        StoreManager.switchStore(storeInfo);
    }

    public static StoreInfo getCurrentStoreInfo() {
        return BridgeHub.getInstance().getServiceBridge().getUserService().getCurrentStoreInfo();
    }

    public static ArrayList<StoreInfo> getStoreInfoList(){
        return BridgeHub.getInstance().getServiceBridge().getUserService().getStoreInfoList();
    }

    /**
     * For a logged-in user, a missing current store, or one whose addressId is empty, falls back
     * to getDefaultStoreInfo, and that call can itself return null. Any other user gets the
     * current store as the user service returns it, possibly null.
     */
    public static StoreInfo getCurrentOrDefaultStoreInfo(){
        StoreInfo storeInfo = getCurrentStoreInfo();
        if(BridgeHub.getInstance().getServiceBridge().getUserService().isLogin()){
            if(storeInfo == null || !GeneralUtils.isNotNullOrZeroLenght(storeInfo.getAddressId())){//未选中指定storeInfo
                storeInfo = getDefaultStoreInfo();
            }
        }else if(BridgeHub.getInstance().getServiceBridge().getUserService().isGuest()){
        }
        return storeInfo;
    }

    /**
     * This picks the first non-null entry whose isDefault is "1", and if none matches it falls
     * back to the first element. For example, entries with isDefault "0", "1", "1" yield the
     * second entry. The result is null when the list is null or empty, or when it falls back to a
     * null first element.
     */
    public static StoreInfo getDefaultStoreInfo() {
        StoreInfo defaultStoreInfo = null;
        List<StoreInfo> storeInfoList = getStoreInfoList();
        if(!GeneralUtils.isNullOrZeroSize(storeInfoList)){
            for (StoreInfo item : storeInfoList) {
                if (item != null && "1".equals(item.getIsDefault())) {
                    defaultStoreInfo = item;
                    break;
                }
            }
            if(defaultStoreInfo == null){
                defaultStoreInfo = storeInfoList.get(0);
            }
        }
        return defaultStoreInfo;
    }

    public static void saveContactPhone(ReceiveAddressModel.DataBean dataBean) {
        if (dataBean != null && !TextUtils.isEmpty(dataBean.getContactPhone())) {
            BridgeHub.getInstance().getServiceBridge().getUserService().saveContactPhone(dataBean.getContactPhone());
        }
    }

    /**
     * When the current store equals an entry still in the user service's list, that entry is
     * re-saved through saveDefaultAddress, which refreshes the switched store, the phone and the
     * cached bean from the list copy. The loop does not stop at the first match, so every equal
     * entry is saved. With no current store, or no equal entry, StoreManager.selectDefaultStore
     * chooses from the list. Nothing happens when the list is null or empty.
     */
    public static void refreshCurrentAddress() {
        ArrayList<StoreInfo> storeInfoList = BridgeHub.getInstance().getServiceBridge().getUserService().getStoreInfoList();
        if (!GeneralUtils.isNullOrZeroSize(storeInfoList)) {
            boolean isFoundCurrentDataBean = false;
            StoreInfo currentStoreInfo = AddressStorage.getCurrentStoreInfo();
            if (currentStoreInfo != null) {
                for (StoreInfo item : storeInfoList) {
                    if (item != null && item.equals(currentStoreInfo)) {
                        isFoundCurrentDataBean = true;
                        saveDefaultAddress(AddressStorage.toDataBean(item));
                    }
                }
            }
            if (!isFoundCurrentDataBean) {
                StoreManager.selectDefaultStore(storeInfoList);
            }
        }
    }

    /**
     * storeInfo must not be null. Any store type other than "1", including null, returns false.
     */
    public static boolean isPickupStore(StoreInfo storeInfo) {
        return "1".equals(storeInfo.getStoreType());
    }

    /**
     * Fields are copied one by one, and any bean field not set here is left untouched. storeInfo
     * must not be null.
     */
    public static ReceiveAddressModel.DataBean toDataBean(StoreInfo storeInfo) {
        ReceiveAddressModel.DataBean dataBean = new ReceiveAddressModel.DataBean();
        dataBean.setIsDefault(storeInfo.getIsDefault());
        dataBean.setAddressId(storeInfo.getAddressId());
        dataBean.setCityCode(storeInfo.getCityCode());
        dataBean.setCityName(storeInfo.getCityName());
        dataBean.setContactPerson(storeInfo.getContactPerson());
        dataBean.setDetailAddress(storeInfo.getDetailAddress());
        dataBean.setContactPhone(storeInfo.getContactPhone());
        dataBean.setDistrictCode(storeInfo.getDistrictCode());
        dataBean.setDistrictName(storeInfo.getDistrictName());
        dataBean.setProvCode(storeInfo.getProvCode());
        dataBean.setProvName(storeInfo.getProvName());
        dataBean.setStoreCode(storeInfo.getStoreCode());
        dataBean.setTownCode(storeInfo.getTownCode());
        dataBean.setTownName(storeInfo.getTownName());
        return dataBean;
    }

    /**
     * A null or empty storeCode returns at once. Otherwise, the first list entry with that store
     * code gets the new contact person and phone, and the modified list is written back to the
     * user service. The current store is then checked on its own and re-applied through
     * StoreManager, so it also carries the new contact details.
     */
    public static void updateContactInfo(String storeCode, String contactPerson, String contactPhone) {
        if(GeneralUtils.isNullOrZeroLenght(storeCode)){
            return;
        }

        ArrayList<StoreInfo> storeInfoList = getStoreInfoList();
        if(GeneralUtils.isNotNullOrZeroSize(storeInfoList)){
            for(StoreInfo storeInfo : storeInfoList){
                if(storeInfo != null && storeCode.equals(storeInfo.getStoreCode())){
                    storeInfo.setContactPerson(contactPerson);
                    storeInfo.setContactPhone(contactPhone);
                    BridgeHub.getInstance().getServiceBridge().getUserService().setStoreInfoList(storeInfoList);
                    break;
                }
            }
        }

        StoreInfo currentStore = getCurrentStoreInfo();
        if(currentStore != null && storeCode.equals(currentStore.getStoreCode())){
            currentStore.setContactPerson(contactPerson);
            currentStore.setContactPhone(contactPhone);
            saveStoreInfo(currentStore);
        }

    }
}
