/*
 * After the address request succeeds, marks which saved address equals the current one, resolves
 * the current address's region asynchronously, and then shows an address selection dialog. The
 * dialog has two paths: selecting a saved address, or picking a region to build a new address.
 * Both paths update the result, refresh the floating module list, track the choice, save the store
 * info and re-request the page. A failed request shows the error message as a toast and hides the
 * loading state.
 */
package com.mivaro.mobile.lsy.cmmdty.detail.mediator;

import android.os.Build;

import com.mivaro.mobile.lsy.base.app.AppContext;
import com.mivaro.mobile.lsy.base.bean.StoreInfo;
import com.mivaro.mobile.lsy.base.service.localtion.AddressManager2;
import com.mivaro.mobile.lsy.base.service.localtion.model.AddressBean;
import com.mivaro.mobile.lsy.base.service.localtion.model.PSCAddress;
import com.mivaro.mobile.lsy.base.service.localtion.view.SelectAddressDialog;
import com.mivaro.mobile.lsy.base.util.CollectionUtils;
import com.mivaro.mobile.lsy.base.util.StoreUtil;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.CommodityInfoSet;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.ErrorBean;
import com.mivaro.mobile.lsy.cmmdty.detail.constants.CydlStsCfg;
import com.mivaro.mobile.lsy.cmmdty.detail.ui.CmmdtyDetailActivity;
import com.mivaro.mobile.lsy.cmmdty.detail.utils.DetailTrackUtils;
import com.mivaro.mobile.lsy.cmmdty.detail.utils.LogUtils2;
import com.mivaro.mobile.lsy.cmmdty.detail.utils.ToastUtils;

import java.util.ArrayList;

/**
 * 收货地址拉取成功数据预处理
 */
public class ReceiveAddressMediator extends ViewMediator {

    public ReceiveAddressMediator(CmmdtyDetailActivity activity) {
        super(activity);
    }

    @Override
    public String getTag() {
        // Overwrites the inherited tag field on each call. The base constructor calls this method,
        // so the field is set from the start.
        tag = "ReceiveAddressVM";
        return tag;
    }

    @Override
    public void onRequestSuccess(CommodityInfoSet result) {
        super.onRequestSuccess(result);
        showChooseAddressDialog(result);
        // Address resolution is asynchronous, so the dialog may appear after the presenter has
        // already been disabled here.
        detailService.setEnabled(false);
    }

    /**
     * 展示地址选择框
     *
     * @param result
     */
    public void showChooseAddressDialog(CommodityInfoSet result) {
        LogUtils2.debug("showChooseAddressDialog");

        final AddressBean currentAddress = result.getCurrentAddress();
        // 选中当前地址
        final ArrayList<AddressBean> addressList = result.getAddressBeanList();
        // Resets every entry's selected flag so that only entries equal to the current address
        // stay selected. If there is no current address, all entries end up unselected.
        if (CollectionUtils.isNotEmpty(addressList)) {
            AddressBean addressBean;
            for (int i = 0; i < addressList.size(); i++) {
                addressBean = addressList.get(i);
                // Matching uses AddressBean.equals, so every entry equal to the current address is
                // marked selected.
                if (currentAddress != null && currentAddress.equals(addressBean)) {
                    addressBean.setSelected(true);
                } else {
                    addressBean.setSelected(false);
                }
            }
        }
        // Without a current address, no resolution happens, no dialog is shown and loading is not
        // hidden here.
        if (currentAddress != null) {
            AppContext.getInstance().getServices().getAddressManager().resolveAddress(currentAddress.getsNAddress(),
                    new AddressManager2.AddressCallback() {
                        @Override
                        public void onAddressResolved(PSCAddress newAddress) {
                            // isDestroyed() needs API 17, so on older devices only isFinishing() is
                            // checked. The result may also arrive after the page is finishing, so it
                            // is dropped then.
                            if (!activity.isFinishing() && (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1
                                    || !activity.isDestroyed())) {
                                // Updates the same object that showAddressPicker reads again from
                                // result, so the picker starts at the resolved region.
                                currentAddress.setsNAddress(newAddress);
                                showAddressPicker(result, addressList);
                            }
                        }
                    });
        }
    }

    /**
     * 展示地址选择框
     *
     * @param result
     * @param addressList
     */
    private void showAddressPicker(final CommodityInfoSet result, final ArrayList<AddressBean> addressList) {

        // Read again from result rather than passed in. If it is null, no dialog is shown and
        // loading stays visible.
        final AddressBean currentAddress = result.getCurrentAddress();
        if (currentAddress != null) {
            SelectAddressDialog.Builder dialogBuilder = new SelectAddressDialog.Builder();
            dialogBuilder
                    .setAddressList(addressList) // 地址列表
                    .setAddress(currentAddress.getsNAddress()) // 当前地址
                    .setAreaType(2) // 地址层级
                    .setTitleRadioButtonEnableFrom(2)
                    .setSelectFromStart(false)
                    .setDisplayTitle("\u914d\u9001\u81f3") // 显示标题
                    .setAddressSelectListener(new SelectAddressDialog.AddressSelectListener() {
                        @Override
                        public void onAddressSelected(AddressBean addressBean) {
                            // 选中的地址
                            result.setCurrentAddress(addressBean);
                            // A choice counts as the default address only when both store infos
                            // exist and their address ids are equal. Example: ids "A1" and "A1"
                            // track the default event, while a null new id or a missing stored
                            // default tracks the non-default event.
                            StoreInfo newStoreInfo = addressBean.getStoreInfo();
                            StoreInfo oldStoreInfo = StoreUtil.getDefaultStoreInfo();
                            if (oldStoreInfo != null && newStoreInfo != null && newStoreInfo.getAddressId() != null && newStoreInfo.getAddressId().equals(oldStoreInfo.getAddressId())) {
                                DetailTrackUtils.track(CydlStsCfg.CMMDTY_DETAIL_CHOICE_DEFAULT_ADDRESS, result.stsValue);
                            } else {
                                DetailTrackUtils.track(CydlStsCfg.CMMDTY_DETAIL_CHOICE_NON_DEFAULT_ADDRESS, result.stsValue);
                            }
                            // With no store info on the chosen address, the shown address and
                            // module list are left as they were, but applyStoreInfo is still
                            // called with null.
                            if (null != newStoreInfo) {
                                result.setShownAddress(newStoreInfo.get4PageShownAddress());
                                if (floatView != null) {
                                    floatView.refresh(result, 4);
                                }
                            }

                            applyStoreInfo(newStoreInfo);
                        }
                    })
                    .setAddressPickListener(new SelectAddressDialog.AddressPickListener() {
                        @Override
                        public void onAddressPicked(PSCAddress address) {
                            // All three region-level events are tracked together on every pick.
                            DetailTrackUtils.track(CydlStsCfg.CMMDTY_DETAIL_CHOICE_PROVICE, result.stsValue);
                            DetailTrackUtils.track(CydlStsCfg.CMMDTY_DETAIL_CHOICE_CITY, result.stsValue);
                            DetailTrackUtils.track(CydlStsCfg.CMMDTY_DETAIL_CHOICE_DISTRI, result.stsValue);
                            // The store is built from the picked region and given an empty address
                            // id. The store and region are then wrapped in a new AddressBean that
                            // becomes the current address.
                            StoreInfo storeInfo = StoreUtil.updateStoreByAddress(address);
                            storeInfo.setAddressId("");
                            AddressBean newAddress = new AddressBean();
                            newAddress.setsNAddress(address).setStoreInfo(storeInfo);
                            result.setCurrentAddress(newAddress);
                            result.setShownAddress(storeInfo.get4PageShownAddress());
                            if (floatView != null) {
                                floatView.refresh(result, 4);
                            }

                            applyStoreInfo(storeInfo);
                        }
                    })
                    .setActionListener(new SelectAddressDialog.DialogActionListener() {
                        @Override
                        public void onClose() {
                            DetailTrackUtils.track(CydlStsCfg.CMMDTY_DETAIL_CHOICE_CLOSE, result.stsValue);
                        }

                        @Override
                        public void onSwitch() {
                            DetailTrackUtils.track(CydlStsCfg.CMMDTY_DETAIL_CLICK_CHOICE_OTHER_ADDRESS, result.stsValue);
                        }

                        @Override
                        public void onBack() {
                            DetailTrackUtils.track(CydlStsCfg.CMMDTY_DETAIL_CHOICE_BACK, result.stsValue);
                        }
                    });
            // Loading is hidden only at the moment the dialog is shown.
            activity.hideLoading();
            dialogBuilder.show(activity.getFragmentManager());
        }
    }

    /**
     * 应用新的地址信息
     *
     * @param info address
     */
    private void applyStoreInfo(StoreInfo info) {
        // Saves the chosen store first and then re-requests the page, so the new request sees the
        // updated store.
        StoreUtil.saveStoreInfo(info);
        activity.retryRequest();
    }

    @Override
    public void onRequestFail(CommodityInfoSet result, ErrorBean errorBean) {
        super.onRequestFail(result, errorBean);
        LogUtils2.debug(tag, "getAddressFail: " + errorBean);
        ToastUtils.show(activity, errorBean.getErrorMsg());
        // On failure there is no dialog, so the loading state is cleared here instead.
        activity.hideLoading();
    }
}
