/*
 * Serves a product-detail screen: the public methods forward requests to a detail helper and an
 * arrival-notice helper, and onJsonResult maps each returned task result onto GoodsDetailDataView.
 * Every callback first clears the loading state, then the task id picks a branch. Most branches
 * report failures to StatisticsReporter and fall back to a fixed message when the payload is
 * missing or of another type. Several branches wrap their casts in try/catch so such payloads end
 * in that fallback. Public method names do not describe their helper calls, for example
 * startLoading only fetches the cart count, so trace the call itself.
 */
package com.mivaro.mobile.lsy.cmmdty.detail.presenter2;

import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.base.presenter.BasePresenter;
import com.mivaro.mobile.lsy.base.service.sale.model.PSCShopCartNumResp;
import com.mivaro.mobile.lsy.base.statistics.StatisticsReporter;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.ErrorBean;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.GoodsServerParams;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.PSCGoodServer;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.PSCGoodStandard;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.PSCGoodsInfo;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.PSCWebInfo;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.SendArrivalNoticeParams;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.WebTaskParams;
import com.mivaro.mobile.lsy.cmmdty.detail.c.ArrivalNoticePresenter;
import com.mivaro.mobile.lsy.cmmdty.detail.c.ArrivalNoticeView;
import com.mivaro.mobile.lsy.cmmdty.detail.c.DetailActionPresenter;
import com.mivaro.mobile.lsy.cmmdty.detail.c.DetailActionView;
import com.mivaro.mobile.lsy.cmmdty.detail.log.DebugLog;
import com.mivaro.mobile.lsy.cmmdty.detail.view.GoodsDetailDataView;

import java.util.List;

public class ProductDetailPresenter extends BasePresenter<GoodsDetailDataView> {

    private static final String TAG = ProductDetailPresenter.class.getSimpleName();

    /**
     * Handles detail, web, service, cart, address and spec requests. Only arrival notices go
     * through arrivalInteractor.
     */
    private DetailActionView infoInteractor;
    private ArrivalNoticeView arrivalInteractor;

    public ProductDetailPresenter(SuningLsyBaseActivity activity) {
        // Neither field has an initializer, so both checks are true here and both helpers are
        // always created.
        if (infoInteractor == null) {
            infoInteractor = new DetailActionPresenter(this, activity);
        }
        if (arrivalInteractor == null) {
            arrivalInteractor = new ArrivalNoticePresenter(this, activity);
        }
    }

    /**
     * Silently does nothing if arrivalInteractor is null.
     */
    public void submitArrivalNotice(SendArrivalNoticeParams params) {
        if (arrivalInteractor != null) {
            arrivalInteractor.sendArrivalNotice(params);
        }
    }


    public void loadShipOffInfo(String gShopId, String cityCode) {
        infoInteractor.fetchDetail(gShopId, cityCode);
    }

    public void loadWebInfo(WebTaskParams params) {
        infoInteractor.fetchWebInfo(params);
    }

    public void loadGoodsServer(GoodsServerParams params) {
        infoInteractor.fetchServerInfo(params);
    }

    /**
     * Only issues the helper's fetchCartCount request; nothing here touches a loading indicator.
     */
    public void startLoading() {
        infoInteractor.fetchCartCount();
    }

    /**
     * Only issues the helper's chooseAddress request.
     */
    public void stopLoading() {
        infoInteractor.chooseAddress();
    }

    public void loadFreightInfo(String skuId, String storeCode) {
        infoInteractor.fetchStandard(skuId, storeCode);
    }


    @Override
    public void onJsonResult(SuningJsonTask task, SuningNetResult result) {
        super.onJsonResult(task, result);
        // Runs before the null guard, so even a null task or result clears the loading state.
        hideLoading();
        if (task == null || result == null) return;
        // Set only by task 1015 when it gets a non-null list; otherwise that branch falls back to
        // showPromotion.
        boolean handled = false;
        Object data = result.getData();
        switch (task.getId()) {
            case 1:
                // The casts sit inside the try. A null or other-typed payload, or a null data
                // block, ends in the catch and the fixed fallback message.
                try {
                    if (result.isSuccess()) {
                        PSCGoodsInfo goods = (PSCGoodsInfo) data;
                        // A response without item info is not rendered; the fallback message is
                        // shown instead.
                        if (goods.getData().getItemInfo() != null) {
                            view.showGoodsInfo(goods);
                        } else {
                            view.showMessage("服务器开小差，请您稍后再试");
                        }
                    } else {
                        StatisticsReporter.reportResponseError(task);
                        ErrorBean err = (ErrorBean) data;
                        view.showMessage(err.getErrorMsg());
                    }
                } catch (Exception e) {
                    DebugLog.error(e.getMessage());
                    view.showMessage("服务器开小差，请您稍后再试");
                }
                break;
            case 1010:
                // A failure, or a payload that is not a PSCShopCartNumResp, sends the result's
                // error message to showStock.
                if (result.isSuccess() && data instanceof PSCShopCartNumResp) {
                    view.showShopCartNum((PSCShopCartNumResp) data);
                } else {
                    StatisticsReporter.reportResponseError(task);
                    view.showStock(result.getErrorMessage());
                }
                break;
            case 1011:
                try {
                    if (result.isSuccess()) {
                        PSCGoodServer goodServer = (PSCGoodServer) data;
                        PSCGoodServer.DataBean itemServiceVO = goodServer.getData();
                        if (itemServiceVO != null) {
                            PSCGoodServer.DataBean.PrescriptionInfoBean prescription = itemServiceVO.getPrescriptionInfo();
                            if (prescription != null) {
                                String shipOffSet = prescription.getShipOffSet();
                                String shipOffText = prescription.getShipOffSetText();
                                // an offset of "-1" or an empty text goes to showAddress
                                if ((TextUtils.isEmpty(shipOffSet) || !"-1".equals(shipOffSet)) && !TextUtils.isEmpty(shipOffText)) {
                                    // For example, offset "3" or a null offset with text "T" reach
                                    // showTitle. Offset "-1" with text "T", or any offset with
                                    // empty text, go to showAddress.
                                    view.showTitle(shipOffText);
                                } else {
                                    view.showAddress(shipOffText);
                                }
                            } else {
                                view.showAddress("服务器开小差，请您稍后再试");
                            }
                            // Freight is decided separately from the ship-off text. Flag "1"
                            // passes the whole response to showGoodServer, and any other value,
                            // including null, shows freightMsg through showCouponText.
                            if ("1".equals(itemServiceVO.getFreightFlag())) {
                                view.showGoodServer(goodServer);
                            } else {
                                view.showCouponText(itemServiceVO.getFreightMsg());
                            }
                        } else {
                            view.showAddress("服务器开小差，请您稍后再试");
                            view.showCouponText("服务器开小差，请您稍后再试");
                        }
                    } else {
                        StatisticsReporter.reportResponseError(task);
                        // If the failure payload is not an ErrorBean, the cast throws and the
                        // catch sends the fallback message to both address and coupon text.
                        ErrorBean err = (ErrorBean) data;
                        view.showAddress(err.getErrorMsg());
                        view.showCouponText(err.getErrorMsg());
                    }
                } catch (Exception e) {
                    DebugLog.error(e.getMessage());
                    view.showAddress("服务器开小差，请您稍后再试");
                    view.showCouponText("服务器开小差，请您稍后再试");
                }
                break;
            case 1012:
                // Task 1012 only toggles cart views: success hides the cart loading view, and
                // failure shows the cart empty view.
                if (result.isSuccess()) {
                    view.hideCartLoading();
                } else {
                    StatisticsReporter.reportResponseError(task);
                    view.showCartEmptyView();
                }
                break;
            case 1013:
                try {
                    if (result.isSuccess()) {
                        // A payload of another type throws here and is shown as the fallback
                        // message through showPrice, like the error case.
                        view.showWebInfo((PSCWebInfo) data);
                    } else {
                        StatisticsReporter.reportResponseError(task);
                        ErrorBean err = (ErrorBean) data;
                        view.showPrice(err.getErrorMsg());
                    }
                } catch (Exception e) {
                    DebugLog.error(e.getMessage());
                    view.showPrice("服务器开小差，请您稍后再试");
                }
                break;
            case 1015:
                if (result.isSuccess()) {
                    // The List is raw. A failed cast is only logged, which leaves provinceList
                    // null so the showPromotion fallback below runs.
                    List provinceList = null;
                    try {
                        provinceList = (List) result.getData();
                    } catch (Exception e) {
                        SuningLog.e(TAG, "onNetResult: " + e);
                    }
                    if (provinceList != null) {
                        handled = true;
                        view.showAddressList(provinceList);
                    }
                }
                // Reached on failure or when no list arrived. The result's own error message goes
                // to showPromotion.
                if (!handled) {
                    view.showPromotion(result.getErrorMessage());
                }
                break;
            case 3000:

                // Inside this branch, a missing data block, cluster or display list, or a list of
                // size 0, calls showCartLoading. Only a non-empty list reaches showGoodStandard.
                if (result.isSuccess() && result.getData() instanceof PSCGoodStandard) {
                    PSCGoodStandard standardItems = (PSCGoodStandard) result.getData();
                    if (standardItems == null || standardItems.getData() == null || standardItems.getData().getItemClusterVO() == null ||
                            standardItems.getData().getItemClusterVO().getItemClusterDisplay() == null ||
                            standardItems.getData().getItemClusterVO().getItemClusterDisplay().size() <= 0) {
                        view.showCartLoading();
                    } else {
                        view.showGoodStandard(standardItems);
                    }
                } else {
                    StatisticsReporter.reportResponseError(task);
                    view.showCartLoading();
                }

                break;
            case 3003:
                // Success hides the cart empty view. On failure an ErrorBean payload goes to
                // showError, and any other type becomes showError(null) through the catch.
                if (result.isSuccess()) {
                    view.hideCartEmptyView();
                } else {
                    try {
                        ErrorBean errorBean = (ErrorBean) result.getData();
                        view.showError(errorBean);
                    } catch (Exception e) {
                        DebugLog.error(e.getMessage());
                        view.showError(null);
                    }
                }
                break;
            // Unknown task ids do nothing beyond the hideLoading call above.
            default:
                break;
        }
    }
}
