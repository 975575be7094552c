/*
 * Fetches a commodity's basic goods information and turns it into display state on the shared
 * CommodityInfoSet. startRequest asks for the goods info by commodity and distributor code.
 * onNetResult either reports an error or runs handleGoodsInfo. That method stores the item info,
 * rebuilds the info lines, picks the shown address, derives the button status, and only then calls
 * onSuccess.
 */
package com.mivaro.mobile.lsy.cmmdty.detail.proxy;

import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.base.app.AppContext;
import com.mivaro.mobile.lsy.base.bean.StoreInfo;
import com.mivaro.mobile.lsy.base.service.localtion.model.AddressBean;
import com.mivaro.mobile.lsy.base.service.setting.SettingUtil;
import com.mivaro.mobile.lsy.base.statistics.StatisticsHelper;
import com.mivaro.mobile.lsy.base.util.CollectionUtils;
import com.mivaro.mobile.lsy.base.util.StoreUtil;
import com.mivaro.mobile.lsy.cmmdty.detail.request.CommodityRequester;
import com.mivaro.mobile.lsy.cmmdty.detail.request.CommodityRequesterImpl;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.ActivityVO;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.CommodityInfoSet;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.ErrorBean;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.FindSourceInfoDtoBean;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.ItemInfoBean;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.PSCGoodsInfo;
import com.mivaro.mobile.lsy.cmmdty.detail.utils.CmmdtyDetailUtils;
import com.mivaro.mobile.lsy.cmmdty.detail.utils.LogUtils2;

import java.util.ArrayList;
import java.util.List;

public class BasicInfoProxy extends BaseProxy {
    /**
     * Holds five label lines built by buildTips and handed out by getTips; the same list instance
     * is cleared and refilled on each successful response.
     */
    private ArrayList<String> infoLines = new ArrayList<String>();

    private CommodityRequester detailLoader;

    public BasicInfoProxy(SuningLsyBaseActivity activity,
                          CommodityInfoSet commodityInfo, ProxyCallback callback,
                          int requestType) {
        super(activity, commodityInfo, callback, requestType);
        // The requester is created after super returns, so it is still null while init runs from
        // the base constructor.
        detailLoader = new CommodityRequesterImpl(this, activity);
    }

    @Override
    public String getTag() {
        // This sets the fixed tag as well as returning it; because the base constructor reaches it
        // through init, the field holds this name from construction on.
        tag = "BasicInfoProxy";
        return tag;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        infoLines.clear();
        infoLines = null;
    }

    @Override
    public void startRequest(Object params) {
        super.startRequest(params);

        // Reads both codes from commodityInfo, so this must run before onDestroy clears that
        // reference.
        detailLoader.requestGoodsInfo(commodityInfo.cmmdtyCode, commodityInfo.distributorCode);
    }

    @Override
    public void onNetResult(SuningJsonTask task, SuningNetResult netResult) {
        super.onNetResult(task, netResult);

        if (task != null && netResult != null) {
            Object result = netResult.getData();

            // Any exception inside ends in the generic error from ErrorBean.obtain(); for example,
            // a failed cast of the data or a null data object.
            try {
                if (netResult.isSuccess()) {
                    PSCGoodsInfo response = (PSCGoodsInfo) result;
                    // A successful reply without item info still counts as an error.
                    if (response.getData().getItemInfo() != null) {
                        handleGoodsInfo(response);
                    } else {
                        showError(ErrorBean.obtain());
                    }
                } else {
                    // On failure the data is cast to ErrorBean; if it is another type, the cast
                    // throws and the catch reports the generic error instead.
                    StatisticsHelper.reportTaskError(task);
                    showError((ErrorBean) result);
                }
            } catch (Exception ex) {
                LogUtils2.error(ex.getMessage());
                showError(ErrorBean.obtain());
            }
        }
    }

    private void showError(ErrorBean errorBean) {
        if (callback != null) {
            callback.onError(requestType, errorBean);
        }
    }

    /**
     * 填充商品基本信息
     */
    private void handleGoodsInfo(PSCGoodsInfo response) {
        ItemInfoBean itemInfoBean = response.getData().getItemInfo();

        LogUtils2.debug(tag, "itemInfo = " + itemInfoBean);

        commodityInfo.setmProductInfo(itemInfoBean);

        // Detail data is optional; when it is absent, the value already on commodityInfo is kept.
        if (response.getData().getItemDetailVO() != null) {
            commodityInfo.setmItemDetailVOBean(response.getData().getItemDetailVO());
        }

        buildTips(itemInfoBean);

        commodityInfo.factorySend = itemInfoBean.getFactorySend();

        fillShownAddress();

        //店内购开关
        commodityInfo.setCShopSwitchOpen(SettingUtil.isCShopSwitchOpen());

        //按钮状态
        updateButtonStatus(itemInfoBean);

        if (callback != null)
            callback.onSuccess(requestType);
    }

    /**
     * 构建商品编码、发货地点、库位及供应商信息
     */
    private void buildTips(ItemInfoBean itemInfo) {
        if (itemInfo.getFindSourceInfoDto() != null) {
            FindSourceInfoDtoBean info = itemInfo.getFindSourceInfoDto();
            infoLines.clear();
            // A blank supplier code falls back to the distributor code from commodityInfo; the
            // other three codes fall back to empty text, so their labels still appear.
            String supplierCode = !TextUtils.isEmpty(info.getSupplierCode()) ? info.getSupplierCode() : commodityInfo.distributorCode;
            String locatCode = !TextUtils.isEmpty(info.getLocatCode()) ? info.getLocatCode() : "";
            String plantCode = !TextUtils.isEmpty(info.getPlantCode()) ? info.getPlantCode() : "";
            String stdLocatCode = !TextUtils.isEmpty(info.getStdLocatCode()) ? info.getStdLocatCode() : "";
            infoLines.add("商品编码：" + commodityInfo.cmmdtyCode);
            infoLines.add("发货地点：" + plantCode);
            infoLines.add("库位：" + locatCode);
            infoLines.add("标准库位：" + stdLocatCode);
            infoLines.add("供应商：" + supplierCode);
        } else {
            // Without source info, the same five labels come out in the same order: the commodity
            // and distributor codes are filled in and the rest are left blank.
            infoLines.clear();
            infoLines.add("商品编码：" + commodityInfo.cmmdtyCode);
            infoLines.add("发货地点：");
            infoLines.add("库位：");
            infoLines.add("标准库位：");
            infoLines.add("供应商：" + commodityInfo.distributorCode);
        }
    }

    /**
     * 设置显示的地址
     */
    private void fillShownAddress() {
        StoreInfo storeInfo = StoreUtil.getStoreInfo();

        String shownAddress = "";
        String currentLayer = AppContext.getInstance().getSession().getCurrentStoreInfo().getStoreLayer();
        if (storeInfo != null) {
            // 4Page
            if ("2".equals(currentLayer) || "3".equals(currentLayer) || "4".equals
                    (currentLayer)) {
                shownAddress = storeInfo.get4PageShownAddress();

                // 设置初始化地址
                AddressBean addressBean = new AddressBean();
                addressBean.setsNAddress(storeInfo.to4PageSNAddress(false))
                        .setStoreInfo(storeInfo);
                commodityInfo.setCurrentAddress(addressBean);
            } else {
                shownAddress = storeInfo.getStoreName();
            }
        }
        // When storeInfo is null, the shown address is an empty string.
        commodityInfo.setShownAddress(shownAddress);
    }

    /**
     * 更新底部按钮状态
     */
    private void updateButtonStatus(ItemInfoBean itemInfo) {
        // The fail code, fail message and prototype flag are stored first, because the status
        // choice and showProto below depend on them.
        String findSourceFailCode = itemInfo.getFindSourceFailCode();
        commodityInfo.findSourceFailCode = findSourceFailCode;
        commodityInfo.findSourceFailMessage = itemInfo.getFindSourceFailMessage();
        commodityInfo.prototypeFlag = itemInfo.getPrototypeFlag();

        boolean isEnableStandardClick;

        String price = commodityInfo.getFormattedShownPrice();
        final String bookActivityFlag = itemInfo.getBookActivityFlag();
        // Order of checks: an unsupported context gives status 2; otherwise a fail code gives 3 or
        // 4, depending on isArrivalRemindEnabled; otherwise an empty price gives 2; otherwise flag
        // "1" consults the activities, and any other flag gives 1. Example: supported context, no
        // fail code, price present and flag "0" ends with status 1 and standard click enabled.
        if (CmmdtyDetailUtils.isContextSupported(activity)) {
            if (!TextUtils.isEmpty(findSourceFailCode)) {
                isEnableStandardClick = false;
                if (CmmdtyDetailUtils.isArrivalRemindEnabled(findSourceFailCode)) {
                    commodityInfo.setAddToCartBtnStatus(3);
                } else {
                    commodityInfo.setAddToCartBtnStatus(4);
                }
            } else if (!TextUtils.isEmpty(price)) {
                isEnableStandardClick = true;
                if ("1".equals(bookActivityFlag)) {//预约标记
                    //预约
                    isEnableStandardClick = false;
                    // The first activity of type "6" decides the status: stage "1" gives 5, stage
                    // "2" gives 6, and the loop stops there. If none matches, or the stage is
                    // something else, the status keeps its earlier value while standard click
                    // stays disabled.
                    List<ActivityVO> activityList = itemInfo.getActivityList();
                    if (CollectionUtils.isNotEmpty(activityList)) {
                        for (int i = 0; i < activityList.size(); i++) {
                            ActivityVO activityVO = activityList.get(i);
                            if ("6".equals(activityVO.getActivityType())) {//预约活动
                                String currentStage = activityVO.getCurrentStage();//当前阶段
                                if ("1".equals(currentStage)) {//当预约活动还没开始
                                    commodityInfo.setAddToCartBtnStatus(5);
                                } else if ("2".equals(currentStage)) {//当预约活动进行中
                                    commodityInfo.setAddToCartBtnStatus(6);
                                }
                                break;
                            }
                        }
                    }
                } else {
                    commodityInfo.setAddToCartBtnStatus(1);
                }
            } else {
                isEnableStandardClick = false;
                commodityInfo.setAddToCartBtnStatus(2);

            }
        } else {
            isEnableStandardClick = false;
            commodityInfo.setAddToCartBtnStatus(2);
        }

        commodityInfo.setEnableStandardClick(isEnableStandardClick);

        // showProto needs both the item's prototype flag "1" and the current store allowing
        // prototypes.
        commodityInfo.showProto = "1".equals(commodityInfo.prototypeFlag)
                && AppContext.getInstance().getSession().getCurrentStoreInfo().isShowPrototype();
    }

    public ArrayList<String> getTips() {
        return infoLines;
    }

}
