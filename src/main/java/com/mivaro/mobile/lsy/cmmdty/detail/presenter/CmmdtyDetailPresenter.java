/*
 * Presents the commodity detail screen by keeping one CommodityInfoSet that every network request
 * and result handler reads and fills. Most public actions record a click through DetailTrackUtils,
 * then either build a parameter bean and dispatch it under an integer tag to a proxy from
 * ProxyManager, or open another screen, the router or a YunXin chat with data taken from that
 * shared set. Each proxy reports back through onSuccess or onError with its tag, and the
 * MediatorFactory mediator for the same tag then updates the shared set. updateCommodityInfo
 * should run before requests that read the commodity and distributor codes, and clearData releases
 * both managers when the screen is done.
 */
package com.mivaro.mobile.lsy.cmmdty.detail.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.lsy.base.app.AppContext;
import com.mivaro.mobile.lsy.base.bean.StoreInfo;
import com.mivaro.mobile.lsy.base.bean.YunXinCShopBean;
import com.mivaro.mobile.lsy.base.config.UrlConfig;
import com.mivaro.mobile.lsy.base.mvp.presenter.BasePresenter;
import com.mivaro.mobile.lsy.base.service.setting.SettingUtil;
import com.mivaro.mobile.lsy.base.util.CollectionUtils;
import com.mivaro.mobile.lsy.base.util.StoreUtil;
import com.mivaro.mobile.lsy.cmmdty.detail.constants.CommodityDetailConstants.ActivityJumpCode;
import com.mivaro.mobile.lsy.cmmdty.detail.mvp.view.CmmdtyDetailView;
import com.mivaro.mobile.lsy.cmmdty.detail.R;
import com.mivaro.mobile.lsy.cmmdty.detail.SuningIntent;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.ActivityVO;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.BookActivityParams;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.CmmdtyFavoriteParams;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.CommodityInfoSet;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.ErrorBean;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.GoodsServerParams;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.ItemInfoBean;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.PSCGoodStandard;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.PackageUIBean;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.QueryPageMsgParams;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.SendArrivalNoticeParams;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.StandardParams;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.SubCmmdtyInfoVO;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.WebTaskParams;
import com.mivaro.mobile.lsy.cmmdty.detail.constants.CydlStsCfg;
import com.mivaro.mobile.lsy.cmmdty.detail.evaluate.model.EvaluateProduct;
import com.mivaro.mobile.lsy.cmmdty.detail.evaluate.model.EveluateGeneralInfo;
import com.mivaro.mobile.lsy.cmmdty.detail.evaluate.model.EveluateInfo;
import com.mivaro.mobile.lsy.cmmdty.detail.mediator.MediatorFactory;
import com.mivaro.mobile.lsy.cmmdty.detail.proxy.BaseProxy;
import com.mivaro.mobile.lsy.cmmdty.detail.proxy.BasicInfoProxy;
import com.mivaro.mobile.lsy.cmmdty.detail.proxy.ProxyManager;
import com.mivaro.mobile.lsy.cmmdty.detail.ui.CmmdtyDetailActivity;
import com.mivaro.mobile.lsy.cmmdty.detail.ui.GoodsDetailProtoActivity;
import com.mivaro.mobile.lsy.cmmdty.detail.utils.ActivityLauncher;
import com.mivaro.mobile.lsy.cmmdty.detail.utils.CmmdtyDetailUtils;
import com.mivaro.mobile.lsy.cmmdty.detail.utils.DetailTrackUtils;
import com.mivaro.mobile.lsy.cmmdty.detail.utils.LogUtils2;
import com.mivaro.mobile.util.ClickGuard;
import com.mivaro.mobile.yunxin.depend.YunXinUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements ProxyCallback so that each proxy started by dispatch can hand its outcome back to
 * this presenter by tag.
 */
public class CmmdtyDetailPresenter extends BasePresenter<CmmdtyDetailView> implements BaseProxy.ProxyCallback {

    /**
     * Static hook passed to every PatchProxy.proxy guard below; each guard can return a
     * replacement result, in which case the method body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = CmmdtyDetailPresenter.class.getSimpleName();
    /**
     * The constructor stores the same activity object here and in view, so both refer to one
     * screen.
     */
    private CmmdtyDetailActivity activity;
    private CmmdtyDetailView view;
    private boolean enabled = true;

    /**
     * Request side: proxies are looked up or created in this manager by tag, and the same tags
     * route results to cacheManager.
     */
    private ProxyManager requestHelper;
    /**
     * Result side: supplies the mediator that applies a finished request's data to commodityInfo.
     */
    private MediatorFactory cacheManager;
    /**
     * Created once in the constructor and never reassigned, so every proxy, mediator and caller of
     * getCommodityInfo works on this same object.
     */
    private CommodityInfoSet commodityInfo;

    /**
     * 构造
     */
    public CmmdtyDetailPresenter(CmmdtyDetailActivity activity) {
        view = activity;
        this.activity = activity;
        requestHelper = ProxyManager.getInstance(activity);
        cacheManager = MediatorFactory.getInstance(activity);
        commodityInfo = new CommodityInfoSet();
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void clearData() {
        // When the guard reports the call as supported, the method returns at once and nothing
        // below runs; the same guard opens each method in this class.
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 12473, new Class[]{},
                Void.TYPE).isSupported) {
            return;
        }
        // Releases both managers; commodityInfo keeps its fields, so getters still answer after
        // this call.
        requestHelper.destroy();
        cacheManager.release();
    }

    /**
     * Returns the live shared object rather than a copy, so changes made by callers are seen by
     * later requests and mediators.
     */
    public CommodityInfoSet getCommodityInfo() {
        return commodityInfo;
    }

    public void sendArrivalNotice(SendArrivalNoticeParams params) {
        if (PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 12474, new Class[]{SendArrivalNoticeParams.class},
                Void.TYPE).isSupported) {
            return;
        }
        // Sends the prepared notice parameters under tag 10; requestArrivalNotice also ends up
        // here.
        dispatch(10, params);
    }

    private void dispatch(int tag, Object params) {
        if (PatchProxy.proxy(new Object[]{tag, params}, this, changeQuickRedirect, false, 12475, new Class[]{int.class, Object.class},
                Void.TYPE).isSupported) {
            return;
        }
        // Gets the proxy for this tag, giving it the shared info and this presenter as callback,
        // then starts it; params may be null, as loadGoodsDetail, loadPromotion,
        // requestStandardPage and loadAddToCartData pass. The outcome returns through onSuccess or
        // onError with the same tag.
        requestHelper.getOrCreateProxy(tag, commodityInfo, this).startRequest(params);
    }

    public void loadGoodsDetail() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 12476, new Class[]{},
                Void.TYPE).isSupported) {
            return;
        }
        dispatch(1, null);
    }

    public void requestWebTask(WebTaskParams params) {
        if (PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 12477, new Class[]{WebTaskParams.class},
                Void.TYPE).isSupported) {
            return;
        }
        dispatch(2, params);
    }

    public void loadServerGoods() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 12478, new Class[]{},
                Void.TYPE).isSupported) {
            return;
        }
        // Reads cmmdtyCode, distributorCode and factorySend from the shared set at call time, so
        // these must already be filled by updateCommodityInfo or an earlier response.
        GoodsServerParams params = new GoodsServerParams(commodityInfo.cmmdtyCode,
                commodityInfo.distributorCode, commodityInfo.factorySend);
        dispatch(3, params);
    }

    public void loadPromotion() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 12479, new Class[]{},
                Void.TYPE).isSupported) {
            return;
        }
        dispatch(9, null);
    }

    public void requestStandardPage() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 12481, new Class[]{},
                Void.TYPE).isSupported) {
            return;
        }
        dispatch(5, null);
    }

    public void submitEvaluate(EveluateInfo info) {
        if (PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 12482, new Class[]{EveluateInfo.class},
                Void.TYPE).isSupported) {
            return;
        }
        dispatch(7, info);
    }

    public void loadAddToCartData() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 12483, new Class[]{},
                Void.TYPE).isSupported) {
            return;
        }
        dispatch(6, null);
    }

    public void toggleFavorite(boolean isFavorite) {
        // The boolean is packed as a byte, 1 or 0, for the guard's argument array.
        if (PatchProxy.proxy(new Object[]{(byte) (isFavorite ? 1 : 0)}, this, changeQuickRedirect, false, 12484, new Class[]{boolean.class},
                Void.TYPE).isSupported) {
            return;
        }
        CmmdtyFavoriteParams params = new CmmdtyFavoriteParams();
        // The request carries the inverse of the current state: isFavorite true sends favorite
        // false, tracks a cancel and dispatches tag 12; isFavorite false sends favorite true,
        // tracks an add and dispatches tag 11.
        params.setFavorite(!isFavorite);
        params.setCmmdtyCode(commodityInfo.cmmdtyCode);
        params.setDistributorCode(commodityInfo.distributorCode);
        params.setDistributorPrice(commodityInfo.fxPrice);
        // Store code comes from the current store info at the time of the click.
        params.setStoreCode(StoreUtil.getStoreInfo().getStoreCode());

        if (isFavorite) {
            DetailTrackUtils.trackClick(CydlStsCfg.CMMDTY_DETAIL_CLICK_TO_CANCEL_ATTENTION,
                    new String[]{params.getCmmdtyCode(), params.getDistributorCode()});
        } else {
            DetailTrackUtils.trackClick(CydlStsCfg.CMMDTY_DETAIL_CLICK_TO_ADD_ATTENTION,
                    new String[]{params.getCmmdtyCode(), params.getDistributorCode()});
        }
        dispatch(!isFavorite ? 11 : 12, params);
    }

    public void updateCommodityInfo(String cmmdtyCode, String distributorCode, String searchText) {
        if (PatchProxy.proxy(new Object[]{cmmdtyCode, distributorCode, searchText}, this, changeQuickRedirect, false, 12485, new Class[]{String.class, String.class, String.class},
                Void.TYPE).isSupported) {
            return;
        }
        // The local shadows the field but getCommodityInfo returns the field itself, so these
        // writes change the shared set.
        CommodityInfoSet commodityInfo = getCommodityInfo();
        commodityInfo.cmmdtyCode = cmmdtyCode;
        commodityInfo.distributorCode = distributorCode;
        commodityInfo.searchText = searchText;
        // Rebuilds the two-element tracking value, commodity code then distributor code, that the
        // click tracking calls below send.
        commodityInfo.stsValue = new String[]{cmmdtyCode, distributorCode};
    }

    public boolean isPlatformGoods() {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 12486, new Class[]{},
                boolean.class);
        if (result.isSupported) {
            return (boolean) result.result;
        }

        CommodityInfoSet commodityInfo = getCommodityInfo();
        // Calling equals on the literal makes a null distributorCode give false; only these two
        // exact codes give true.
        return "0000000000".equals(commodityInfo.distributorCode)
                || "00000000".equals(commodityInfo.distributorCode);
    }

    public int getCartButtonStatus() {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 12487, new Class[]{},
                int.class);
        if (result.isSupported) {
            return (int) result.result;
        }
        // The status is held by the shared set and is refreshed there as mediators apply results.
        return getCommodityInfo().getAddToCartBtnStatus();
    }

    public void onAddToCartClick() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 12488, new Class[]{},
                Void.TYPE).isSupported) {
            return;
        }
        // Status 1 opens the standard picker, 6 opens the booking page, 3 requests an arrival
        // notice; any other status does nothing.
        int actionStatus = getCartButtonStatus();
        CommodityInfoSet commodityInfo = getCommodityInfo();

        if (actionStatus == 1) {
            // The proto add-to-cart event is recorded in addition to, not instead of, the general
            // add-to-cart event below.
            if (commodityInfo.showProto) {
                DetailTrackUtils.trackClick(CydlStsCfg.CMMDTY_DETAIL_ADD_TO_CART_FOR_PROTO,
                        commodityInfo.stsValue);
            }
            DetailTrackUtils.trackClick(CydlStsCfg.CMMDTY_DETAIL_CLICK_ADD_TO_BTN, commodityInfo.stsValue);
            openStandardPage();
        } else if (actionStatus == 6) {
            ActivityVO bookActivityVo = commodityInfo.getBookActivityVo();
            ItemInfoBean productInfo = commodityInfo.getmProductInfo();
            // Both the booking activity and the product info are needed; if either is missing the
            // click is ignored without feedback.
            if (bookActivityVo != null && productInfo != null) {
                BookActivityParams params = new BookActivityParams();
                params.setBookPrice(bookActivityVo.getDepositAmount())
                        .setDistributorCode(commodityInfo.distributorCode)
                        .setGoodsCode(commodityInfo.cmmdtyCode)
                        .setCombinationFlag(productInfo.getCombinationFlag())
                        .setPrototypeFlag(TextUtils.isEmpty(productInfo.getPrototypeFlag()) ? "0" : productInfo.getPrototypeFlag())
                        .setGoodsName(productInfo.getItemDisplayName())
                        .setGoodsPrice(bookActivityVo.getBookPrice());
                List<String> imageList = productInfo.getImageUrlList();
                // Only the first image is used; with a null or empty list no image URL is set.
                if (imageList != null && imageList.size() > 0) {
                    params.setImageUrl(imageList.get(0));
                }
                SuningIntent intent = new SuningIntent(activity);
                intent.toBookActivity(params);
            }
        } else if (actionStatus == 3) {
            requestArrivalNotice();
        }
    }

    private void openStandardPage() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 12489, new Class[]{},
                Void.TYPE).isSupported) {
            return;
        }
        CommodityInfoSet commodityInfo = getCommodityInfo();
        // The standard page is seeded with the current product, the search text and the standard
        // list held in the shared set.
        StandardParams params = new StandardParams(commodityInfo.getmProductInfo());
        params.setFromWhere("0");
        params.setSearchText(commodityInfo.searchText);
        params.setStanList(commodityInfo.getStanList());
        SuningIntent intent = new SuningIntent(activity);
        // Started with request code 100, so the chosen standard comes back through the activity's
        // result callback.
        intent.toCmmdtyStandardPage(params, 100);
        // Slides the new page up; 0 means no exit animation for the detail screen.
        activity.overridePendingTransition(R.anim.cydl_activity_slide_up_in, 0);
    }

    private void requestArrivalNotice() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 12490, new Class[]{},
                Void.TYPE).isSupported) {
            return;
        }
        CommodityInfoSet commodityInfo = getCommodityInfo();
        SendArrivalNoticeParams params = new SendArrivalNoticeParams();
        // The phone number is always sent empty from this path.
        params.setPhoneNumber("");

        StoreInfo storeInfo = StoreUtil.getStoreInfo();
        // Location and store fields are filled only when store info exists; otherwise those fields
        // are left unset.
        if (storeInfo != null) {
            params.setCityCode(storeInfo.getCityCode())
                    .setDistrictCode(storeInfo.getDistrictCode())
                    .setProvCode(storeInfo.getProvCode())
                    .setStoreCode(storeInfo.getStoreCode())
                    .setStoreName(storeInfo.getStoreName())
                    .setTown(storeInfo.getTownCode());
        }
        // Commodity name and codes come from the loaded product info, not from the codes set by
        // updateCommodityInfo.
        if (commodityInfo != null && commodityInfo.getmProductInfo() != null) {
            ItemInfoBean productInfo = commodityInfo.getmProductInfo();
            params.setCmmdtyName(productInfo.getItemName())
                    .setCmmdtyCode(productInfo.getPartNumber())
                    .setDistributorCode(productInfo.getDistributorCode());
        }
        // Tracks with the codes just put in params, so both are unset when product info has not
        // loaded yet.
        DetailTrackUtils.trackClick(CydlStsCfg.CMMDTY_DETAIL_CLICK_TO_NOTICE_GOODS_ARRVIAL,
                new String[]{params.getCmmdtyCode(), params.getDistributorCode()});
        // Goes through the public method, so the request is dispatched under tag 10.
        sendArrivalNotice(params);
    }

    public void openApplyProto() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 12491, new Class[]{},
                Void.TYPE).isSupported) {
            return;
        }

        CommodityInfoSet commodityInfo = getCommodityInfo();
        DetailTrackUtils.trackClick(CydlStsCfg.CMMDTY_DETAIL_CLICK_APPLY_PROTO, commodityInfo.stsValue);

        String findSourceFailCode = null;
        // If product info is null the call throws, the exception is logged, findSourceFailCode
        // stays null and the proto page still opens.
        try {
            findSourceFailCode = commodityInfo.getmProductInfo().getFindSourceFailCode();
        } catch (Exception e) {
            LogUtils2.error(TAG, "clickApplyProto: " + e);
        }

        Intent intent = new Intent();
        intent.setClass(activity, GoodsDetailProtoActivity.class);
        intent.putExtra("productCode", commodityInfo.cmmdtyCode);
        // The distributor code is passed under both the shopCode and distributorCode keys.
        intent.putExtra("shopCode", commodityInfo.distributorCode);
        intent.putExtra("distributorCode", commodityInfo.distributorCode);
        intent.putExtra("goodsData", commodityInfo.getmProductInfo());
        intent.putExtra("findSourceFailCode", findSourceFailCode);
        ItemInfoBean productInfo = commodityInfo.getmProductInfo();
        if (productInfo != null) {
            intent.putExtra("combinationFlag", productInfo.getCombinationFlag());
        }
        // Passes the proto list held in the shared set, as stored by setProtoList2.
        intent.putParcelableArrayListExtra("protoData", commodityInfo.getProtoList());
        // Started for a result with REQUEST_FROM_DETAIL_TO_PROTO, so the proto page's answer
        // returns to the activity's result callback.
        activity.startActivityForResult(intent, ActivityJumpCode.REQUEST_FROM_DETAIL_TO_PROTO);
        activity.overridePendingTransition(R.anim.cydl_activity_slide_up_in, 0);
    }

    public void openCustomerService() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 12492, new Class[]{},
                Void.TYPE).isSupported) {
            return;
        }
        // A tap that ClickGuard reports as too fast is dropped before tracking, so no second chat
        // is launched.
        if (ClickGuard.isFastClick()) {
            return;
        }
        CommodityInfoSet commodityInfo = getCommodityInfo();
        DetailTrackUtils.trackClick(CydlStsCfg.CMMDTY_DETAIL_CLICK_CLIENT, commodityInfo.stsValue);
        // Only the ten-digit all-zero code opens the fixed customer service channel; the
        // eight-digit code that isPlatformGoods also accepts goes to the product chat like any
        // other distributor.
        if ("0000000000".equals(commodityInfo.distributorCode)) {
            YunXinUtils.launchChatActivityByChannelId(activity, UrlConfig.CUSTOMER_SERVICE_CHANNEL_ID);
        } else {
            YunXinUtils.launchChatActivityByProduct(activity, buildChatShopBean(commodityInfo));
        }
    }

    private YunXinCShopBean buildChatShopBean(CommodityInfoSet commodityInfo) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{commodityInfo}, this, changeQuickRedirect, false, 12493, new Class[]{CommodityInfoSet.class},
                YunXinCShopBean.class);
        if (result.isSupported) {
            return (YunXinCShopBean) result.result;
        }
        // Reads mProductInfo without a null check, so product info must be loaded; with no images
        // an empty string is sent.
        String productImg = CollectionUtils.isNotEmpty(commodityInfo.mProductInfo.getImageUrlList())
                ? commodityInfo.mProductInfo.getImageUrlList().get(0) : "";
        YunXinCShopBean shopBean = new YunXinCShopBean();
        shopBean.setShopCode(commodityInfo.distributorCode);
        shopBean.setShopName(commodityInfo.mProductInfo.getSupplierName());
        shopBean.setProductImg(productImg);
        // getShownCmmdtyName returns a non-String type, so it is cast to String here.
        shopBean.setGoodsName((String) commodityInfo.getShownCmmdtyName(activity));
        shopBean.setGoods_price(commodityInfo.getFormattedShownPrice());
        shopBean.setProductId(commodityInfo.mProductInfo.getPartNumber());
        // Marks the chat's origin page with the YunXin constant for this screen.
        shopBean.setComeFrompage(YunXinUtils.YX_FOURGOODPAGE);
        return shopBean;
    }

    public void openShopCart() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 12494, new Class[]{},
                Void.TYPE).isSupported) {
            return;
        }
        CommodityInfoSet commodityInfo = getCommodityInfo();
        DetailTrackUtils.trackClick(CydlStsCfg.CMMDTY_DETAIL_CLICK_SHOPCART, commodityInfo.stsValue);

        // Routes with code "1006" and no extras.
        AppContext.getInstance().getRouter().dispatch(activity, "1006", null);
    }

    public void onStandardClick() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 12495, new Class[]{},
                Void.TYPE).isSupported) {
            return;
        }
        CommodityInfoSet commodityInfo = getCommodityInfo();
        DetailTrackUtils.trackClick(CydlStsCfg.CMMDTY_DETAIL_CLICK_STANDARD_BTN, commodityInfo.stsValue);
        // Shares openStandardPage with the add-to-cart status 1 path but records its own click
        // event.
        openStandardPage();
    }

    public void selectPackageItem(PackageUIBean item) {
        if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 12496, new Class[]{PackageUIBean.class},
                Void.TYPE).isSupported) {
            return;
        }
        CommodityInfoSet commodityInfo = getCommodityInfo();
        // Package goods use the passed item or, if none, a chosen sub item; non-package goods
        // ignore the item and use the main product.
        if (commodityInfo.isPackage()) {
            if (item != null) {
                requestWebTask(buildWebTaskParams(item));
            } else {
                PackageUIBean uiBean = new PackageUIBean();
                ItemInfoBean productInfo = commodityInfo.getmProductInfo();
                if (productInfo != null) {
                    List<SubCmmdtyInfoVO> cmmdtyInfoVOList = productInfo.getSubCmmdtyList();
                    // Picks the first sub item whose isMain is "1"; for example, with sub items [A
                    // isMain "0", B isMain "1"] the loop stops at index 1 and B's codes are used.
                    int targetIndex = -1;
                    if (CollectionUtils.isNotEmpty(cmmdtyInfoVOList)) {
                        for (int i = 0; i < cmmdtyInfoVOList.size(); i++) {
                            if ("1".equals(cmmdtyInfoVOList.get(i).getIsMain())) {
                                targetIndex = i;
                                break;
                            }
                        }
                    }
                    if (targetIndex > -1) {
                        SubCmmdtyInfoVO vo = cmmdtyInfoVOList.get(targetIndex);
                        uiBean.setDistributorCode(vo.getSubCmmdtyDistributeCode());
                        uiBean.setCmmdtyCode(vo.getSubCmmdtyCode());
                    } else if (CollectionUtils.isNotEmpty(cmmdtyInfoVOList)) {
                        // no main item marked: fall back to the first sub item
                        SubCmmdtyInfoVO vo = cmmdtyInfoVOList.get(0);
                        uiBean.setDistributorCode(vo.getSubCmmdtyDistributeCode());
                        uiBean.setCmmdtyCode(vo.getSubCmmdtyCode());
                    }
                }
                // If product info is missing or has no sub items, uiBean carries no codes, and the
                // request is still sent.
                requestWebTask(buildWebTaskParams(uiBean));
            }
        } else {
            requestWebTask(buildDefaultWebTaskParams());
        }
    }

    /**
     * Builds the request from the item's commodity and distributor codes; the distributor code
     * goes in as supplier code.
     */
    private WebTaskParams buildWebTaskParams(PackageUIBean item) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 12497, new Class[]{PackageUIBean.class},
                WebTaskParams.class);
        if (result.isSupported) {
            return (WebTaskParams) result.result;
        }
        WebTaskParams params = new WebTaskParams();
        // A null item yields an empty parameter bean; store fields are added only when store info
        // exists.
        if (item != null) {
            params.setPartNumber(item.getCmmdtyCode()).setSupplierCode(item.getDistributorCode());
            StoreInfo info = StoreUtil.getStoreInfo();
            if (info != null) {
                params.setCityCode(info.getCityCode())
                        .setProvCode(info.getProvCode())
                        .setTownCode(info.getTownCode())
                        .setStoreCode(info.getStoreCode());
            }
        }
        return params;
    }

    /**
     * Builds the request from the loaded product's part number and supplier code; without product
     * info an empty bean is returned.
     */
    private WebTaskParams buildDefaultWebTaskParams() {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 12498, new Class[]{},
                WebTaskParams.class);
        if (result.isSupported) {
            return (WebTaskParams) result.result;
        }
        CommodityInfoSet commodityInfo = getCommodityInfo();
        WebTaskParams params = new WebTaskParams();
        if (commodityInfo != null) {
            ItemInfoBean productInfo = commodityInfo.getmProductInfo();
            if (productInfo != null) {
                params.setPartNumber(productInfo.getPartNumber())
                        .setSupplierCode(productInfo.getSupplierCode());
                StoreInfo info = StoreUtil.getStoreInfo();
                if (info != null) {
                    params.setCityCode(info.getCityCode())
                            .setProvCode(info.getProvCode())
                            .setTownCode(info.getTownCode())
                            .setStoreCode(info.getStoreCode());
                }
            }
        }
        return params;
    }

    public void onAddressMoreClick() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 12499, new Class[]{},
                Void.TYPE).isSupported) {
            return;
        }
        CommodityInfoSet commodityInfo = getCommodityInfo();
        // Only records the click; no navigation or request follows here.
        DetailTrackUtils.trackClick(CydlStsCfg.CMMDTY_DETAIL_CLICK_ADDRESS_MORE, commodityInfo.stsValue);
    }

    public void onEvaluateTabClick(int selectPosition) {
        if (PatchProxy.proxy(new Object[]{selectPosition}, this, changeQuickRedirect, false, 12501, new Class[]{int.class},
                Void.TYPE).isSupported) {
            return;
        }

        CommodityInfoSet productInfo = getCommodityInfo();
        //埋点
        if (selectPosition == 0) {
            DetailTrackUtils.trackClick(CydlStsCfg.CMMDTY_DETAIL_CLICK_ALL_EVA,
                    productInfo.stsValue);
        } else if (selectPosition == 1) {
            DetailTrackUtils.trackClick(CydlStsCfg.CMMDTY_DETAIL_TO_EVA_DETAIL_FROM_GOODRATE,
                    productInfo.stsValue);
        }
        // Without product info the tap is tracked but no page opens, which also keeps
        // buildEvaluateProduct from reading a null product.
        if (productInfo.getmProductInfo() != null) {
            EveluateGeneralInfo eveluateGeneralInfo = productInfo.getmProductInfo().mEveluateGeneralInfo;
            EvaluateProduct product = buildEvaluateProduct();
            SuningIntent intent = new SuningIntent(activity);
            intent.toEvaDetail(product, eveluateGeneralInfo);
        }
    }

    /**
     * Reads mProductInfo without a null check, so callers must make sure product info is loaded
     * first.
     */
    public EvaluateProduct buildEvaluateProduct() {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 12502, new Class[]{},
                EvaluateProduct.class);
        if (result.isSupported) {
            return (EvaluateProduct) result.result;
        }
        CommodityInfoSet info = getCommodityInfo();
        EvaluateProduct evaluateProduct = new EvaluateProduct();
        evaluateProduct.productCode = info.mProductInfo.getPartNumber();
        // A null or empty supplier code falls back to the fixed ten-digit code.
        if (info.mProductInfo.getSupplierCode() != null && !"".equals(info.mProductInfo.getSupplierCode())) {
            evaluateProduct.shopId = info.mProductInfo.getSupplierCode();
        } else {
            evaluateProduct.shopId = "0000000000";
        }
        String commdytType = info.mProductInfo.getCommdytType();
        // Package goods always use type "package" with the part number; otherwise a null, empty or
        // "1" type gives "general", "2" with a non-empty pass code gives "style" with that pass
        // code, and everything else gives "general". For example, type "2" with pass code "P1"
        // gives style/P1, while type "2" with an empty pass code gives general with the part
        // number.
        if (info.isPackage()) {
            evaluateProduct.prdType = "package";
            evaluateProduct.prdTypeVal = info.mProductInfo.getPartNumber();
        } else {
            if (commdytType == null || "".equals(commdytType) || "1".equals(commdytType)) {
                evaluateProduct.prdType = "general";
                evaluateProduct.prdTypeVal = info.mProductInfo.getPartNumber();
            } else if ("2".equals(commdytType) && info.mProductInfo.getPassCode() != null && !"".equals(info.mProductInfo.getPassCode())) {
                evaluateProduct.prdType = "style";
                evaluateProduct.prdTypeVal = info.mProductInfo.getPassCode();
            } else {
                evaluateProduct.prdType = "general";
                evaluateProduct.prdTypeVal = info.mProductInfo.getPartNumber();
            }
        }
        // Carries the evaluation label selection stored on the product info into the detail page.
        evaluateProduct.selectPosition = info.mProductInfo.selectedEvaluateLablenum;

        return evaluateProduct;
    }

    public void onShopClick(int index) {
        if (PatchProxy.proxy(new Object[]{index}, this, changeQuickRedirect, false, 12503, new Class[]{int.class},
                Void.TYPE).isSupported) {
            return;
        }
        //埋点
        CommodityInfoSet productInfo = getCommodityInfo();
        if (index == 0) {
            DetailTrackUtils.trackClick(CydlStsCfg.CMMDTY_DETAIL_CLICK_SHOP_NAME, productInfo.stsValue);
        } else if (index == 1) {
            DetailTrackUtils.trackClick(CydlStsCfg.CMMDTY_DETAIL_CLICK_LB_SHOP_BTN, productInfo.stsValue);
        }
        // With the setting switch off, routes code "1011" with the shop id; with it on, routes
        // code "1012" with a search bundle keyed by the distributor code. Both read mProductInfo
        // without a null check.
        if (!SettingUtil.isSwitchOn()) {
            Bundle bundle = new Bundle();
            bundle.putString("shopId", productInfo.mProductInfo.getDistributorCode());
            bundle.putBoolean("canAddToShopCart", CmmdtyDetailUtils.isShoppingCartEnabled());
            AppContext.getInstance().getRouter().dispatch(activity, "1011", bundle);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("searchType", "associate_distribute");
            bundle.putString("keyWord", productInfo.mProductInfo.getDistributorCode());
            bundle.putString("zsSearchType", "associate_distribute");
            bundle.putString("zskeyWord", productInfo.mProductInfo.getDistributorCode());
            AppContext.getInstance().getRouter().dispatch(activity, "1012", bundle);
        }
    }

    public void showMorePromotion() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 12504, new Class[]{},
                Void.TYPE).isSupported) {
            return;
        }
        CommodityInfoSet commodityInfo = getCommodityInfo();
        DetailTrackUtils.trackClick(CydlStsCfg.CMMDTY_DETAIL_CLICK_TO_SHOW_MORE_PROMOTION, commodityInfo.stsValue);

        List<ActivityVO> allPromotions = commodityInfo.getAllActivityList();
        // Only activities kept by filterPromotionActivityList are shown; when none remain, only
        // the tracking above happens.
        List<ActivityVO> normalPromotions = commodityInfo.filterPromotionActivityList(allPromotions);
        if (CollectionUtils.isNotEmpty(normalPromotions)) {
            List<String> codes = new ArrayList<>();
            // Collects the non-empty description codes; activities without one are skipped.
            for (int i = 0; i < normalPromotions.size(); i++) {
                String activityDescriptionCode = normalPromotions.get(i).getActivityDescriptionCode();
                if (!TextUtils.isEmpty(activityDescriptionCode)) {
                    codes.add(activityDescriptionCode);
                }
            }
            // If any code exists, loading is shown and the descriptions are requested under tag
            // 13; otherwise the list opens at once with an empty content list.
            if (codes.size() != 0) {
                if (activity != null) {
                    activity.showLoading(View.INVISIBLE);
                }
                queryPageMsg(codes);
            } else {
                List<ActivityVO> at = normalPromotions;
                List<String> content = new ArrayList<>();
                ActivityLauncher.showPromotionList(activity, at, content);
            }
        }
    }

    /**
     * Sends the description codes after CmmdtyDetailUtils.joinWithComma, with terminal "1".
     */
    public void queryPageMsg(List<String> codes) {
        if (PatchProxy.proxy(new Object[]{codes}, this, changeQuickRedirect, false, 12505, new Class[]{List.class},
                Void.TYPE).isSupported) {
            return;
        }
        QueryPageMsgParams params = new QueryPageMsgParams();
        params.setTerminal("1");
        // The codes travel as one string joined by CmmdtyDetailUtils.joinWithComma rather than as
        // a list.
        params.setDescriptionCodeList(CmmdtyDetailUtils.joinWithComma(codes));
        // The response is applied by the mediator for tag 13, not shown here.
        dispatch(13, params);
    }

    public String[] getStsValue() {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 12506, new Class[]{},
                String[].class);
        if (result.isSupported) {
            return (String[]) result.result;
        }
        // Returns the shared array itself, so changing its elements changes what later tracking
        // calls send.
        return getCommodityInfo().stsValue;
    }

    public void setStanList2(ArrayList<PSCGoodStandard.DataBean.ItemClusterVOBean.ItemClusterDisplayBean> stanList2) {
        if (PatchProxy.proxy(new Object[]{stanList2}, this, changeQuickRedirect, false, 12507, new Class[]{ArrayList.class},
                Void.TYPE).isSupported) {
            return;
        }
        // Stores the list in the shared set, where openStandardPage reads it.
        getCommodityInfo().setStanList(stanList2);
    }

    public ArrayList<PSCGoodStandard.DataBean.ItemClusterVOBean.ItemClusterDisplayBean> getStanList2() {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 12508, new Class[]{},
                ArrayList.class);
        if (result.isSupported) {
            return (ArrayList<PSCGoodStandard.DataBean.ItemClusterVOBean.ItemClusterDisplayBean>) result.result;
        }
        return getCommodityInfo().getStanList();
    }

    public void setProtoList2(ArrayList<PSCGoodStandard.DataBean.ItemClusterVOBean.ItemClusterDisplayBean> protoList2) {
        if (PatchProxy.proxy(new Object[]{protoList2}, this, changeQuickRedirect, false, 12509, new Class[]{ArrayList.class},
                Void.TYPE).isSupported) {
            return;
        }
        // Stored in the shared set and read by openApplyProto when it builds the proto intent.
        getCommodityInfo().setProtoList(protoList2);
    }

    public void setCurrentStandard2(String currentStandard2) {
        if (PatchProxy.proxy(new Object[]{currentStandard2}, this, changeQuickRedirect, false, 12510, new Class[]{String.class},
                Void.TYPE).isSupported) {
            return;
        }
        getCommodityInfo().setCurrentStandard(currentStandard2);
    }

    public ArrayList<String> getSelectedStandards() {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 12511, new Class[]{},
                ArrayList.class);
        if (result.isSupported) {
            return (ArrayList<String>) result.result;
        }
        // Looks up the tag 1 proxy that loadGoodsDetail uses without creating one; if it is
        // missing or not a BasicInfoProxy, the method returns null.
        BaseProxy proxy = requestHelper.getProxy(1);
        ArrayList<String> selectedTips = null;
        if (proxy instanceof BasicInfoProxy) {
            selectedTips = ((BasicInfoProxy) proxy).getTips();
        }
        return selectedTips;
    }

    public boolean hasFindSourceFail() {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 12512, new Class[]{},
                boolean.class);
        if (result.isSupported) {
            return (boolean) result.result;
        }
        // True when the goods has no find-source failure code: CmmdtyDetailActivity.onPageShow then
        // loads its delivery and freight answer (request 3), which a goods that can be sourced needs.
        return TextUtils.isEmpty(getCommodityInfo().findSourceFailCode);
    }

    @Override
    public void onSuccess(int api) {
        if (PatchProxy.proxy(new Object[]{api}, this, changeQuickRedirect, false, 12513, new Class[]{int.class},
                Void.TYPE).isSupported) {
            return;
        }
        // Routes the success to the mediator for the same tag that dispatch used, passing the
        // shared set for it to update.
        cacheManager.getMediator(api).onRequestSuccess(commodityInfo);
    }

    @Override
    public void onError(int api, ErrorBean error) {
        if (PatchProxy.proxy(new Object[]{api, error}, this, changeQuickRedirect, false, 12514, new Class[]{int.class, ErrorBean.class},
                Void.TYPE).isSupported) {
            return;
        }
        // Failures follow the same route, with the error bean passed to the mediator alongside the
        // shared set.
        cacheManager.getMediator(api).onRequestFail(commodityInfo, error);
    }

}
