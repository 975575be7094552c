/*
 * Forwards detail-page request calls to two helpers created in the constructor and maps the JSON
 * results that reach onJsonResult onto GoodsDetailView. Both helpers receive this presenter.
 * Results are routed by task id alone, and most failure branches report to StatisticsReporter.
 * Each public load method is a one-line pass-through whose helper call is the one to follow, for
 * example loadGoodsPrice calls changeNum and loadGoodsStock calls fetchStandard.
 */
package com.mivaro.mobile.lsy.cmmdty.detail.presenter2;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.base.presenter.BasePresenter;
import com.mivaro.mobile.lsy.base.statistics.StatisticsReporter;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.ErrorBean;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.PSCGoodServer;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.PSCGoodStandard;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.PSCGoodsInfo;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.PSCGoodsNum;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.SendArrivalNoticeParams;
import com.mivaro.mobile.lsy.cmmdty.detail.c.ArrivalNoticePresenter;
import com.mivaro.mobile.lsy.cmmdty.detail.c.ArrivalNoticeView;
import com.mivaro.mobile.lsy.cmmdty.detail.c.CommodityActionPresenter;
import com.mivaro.mobile.lsy.cmmdty.detail.c.CommodityActionView;
import com.mivaro.mobile.lsy.cmmdty.detail.view.GoodsDetailView;

import java.util.List;

public class GoodsDetailPresenter extends BasePresenter<GoodsDetailView> {

    /**
     * Log tag for the error lines written in onJsonResult.
     */
    private static final String TAG = GoodsDetailPresenter.class.getSimpleName();

    /**
     * Helper for the load methods. Unlike submitArrivalNotice, they call it directly and rely on
     * the constructor having set it.
     */
    private CommodityActionView infoInteractor;

    public GoodsDetailPresenter(SuningLsyBaseActivity activity) {
        infoInteractor = new CommodityActionPresenter(activity, this);
        // arrivalInteractor is declared further down without an initializer, so this assignment is
        // not reset by field initialization.
        arrivalInteractor = new ArrivalNoticePresenter(this, activity);
    }

    private ArrivalNoticeView arrivalInteractor;

    /**
     * Silently does nothing if arrivalInteractor is null.
     */
    public void submitArrivalNotice(SendArrivalNoticeParams params) {
        if (arrivalInteractor != null) {
            arrivalInteractor.sendArrivalNotice(params);
        }
    }

    public void loadGoodsSkuInfo(String itemCode, String storeCode) {
        infoInteractor.fetchDetail(itemCode, storeCode);
    }


    /**
     * Also passes supplyCode. loadStandardItemsByCluster sends the same list through addToCart
     * without it.
     */
    public void loadStandardItems(List<PSCGoodStandard.DataBean.ItemClusterVOBean.ItemClusterDisplayBean> itemSkuParams,
                                  String itemCode, String storeCode, String cityCode, String supplyCode) {
        infoInteractor.addToCartWithSpec(itemSkuParams, itemCode, storeCode, cityCode, supplyCode);
    }

    public void loadStandardItemsByCluster(List<PSCGoodStandard.DataBean.ItemClusterVOBean.ItemClusterDisplayBean> itemSkuParams,
                                           String itemCode, String storeCode, String cityCode) {
        infoInteractor.addToCart(itemSkuParams, itemCode, storeCode, cityCode);
    }

    public void loadGoodsPrice(String itemCode, String storeCode, String cityCode, String supplyCode) {
        infoInteractor.changeNum(itemCode, storeCode, cityCode, supplyCode);
    }

    public void loadGoodsStock(String itemCode, String storeCode, String cityCode) {
        infoInteractor.fetchStandard(itemCode, storeCode, cityCode);
    }

    @Override
    public void onJsonResult(SuningJsonTask task, SuningNetResult result) {
        super.onJsonResult(task, result);
        // Nothing after this point runs for a null task or result, although the base class has
        // already seen them.
        if (task == null || result == null) return;
        PSCGoodsInfo info = null;
        switch (task.getId()) {
            case 1:
                // Task 1 needs both transport success and a PSCGoodsInfo payload. Anything else is
                // reported to statistics and shown as a generic failure toast.
                if (result.isSuccess() && result.getData() instanceof PSCGoodsInfo) {
                    info = (PSCGoodsInfo) result.getData();
                    String resultCode = info.getCode();
                    // "000000" is the business success code
                    if ("000000".equals(resultCode)) {
                        // Even with the business success code, a missing item-info block is shown
                        // as a failure toast rather than rendered.
                        if (info.getData().getItemInfo() != null) {
                            view.showGoodsInfo(info);
                        } else {
                            view.showToast("请求失败");
                        }
                    } else {
                        // On a business failure the server's own message is logged and becomes the
                        // toast text.
                        String resultMsg = info.getMsg();
                        SuningLog.e(TAG, "resultMsg:" + resultMsg);
                        view.showToast(resultMsg);
                    }
                } else {
                    StatisticsReporter.reportResponseError(task);
                    view.showToast("请求失败");
                }
                break;

            case 1012:

                // Task 1012 calls showLoading2 on success. On failure it reports to statistics and
                // passes the payload to showGoodServer, or null when the payload is not a
                // PSCGoodServer.
                if (result.isSuccess()) {
                    view.showLoading2();
                } else {
                    StatisticsReporter.reportResponseError(task);
                    if (result.getData() != null && result.getData() instanceof PSCGoodServer) {
                        PSCGoodServer serverInfo = (PSCGoodServer) result.getData();
                        view.showGoodServer(serverInfo);
                    } else {
                        view.showGoodServer((PSCGoodServer) null);
                    }
                }
                break;
            case 3000:
                if (result.isSuccess() && result.getData() != null) {
                    PSCGoodStandard standardItems = (PSCGoodStandard) result.getData();
                    // If the cluster, its display list or the list's entries are absent (size 0),
                    // loading indicator 3 is hidden instead of calling showGoodStandard.
                    if (standardItems == null || standardItems.getData().getItemClusterVO() == null ||
                            standardItems.getData().getItemClusterVO().getItemClusterDisplay() == null ||
                            standardItems.getData().getItemClusterVO().getItemClusterDisplay().size() <= 0) {
                        view.hideLoading3();
                    } else {
                        view.showGoodStandard(standardItems);
                    }
                } else {
                    StatisticsReporter.reportResponseError(task);
                    view.hideLoading3();
                }

                break;
            case 3001:
                // Task 3001 passes a PSCGoodsNum payload on whether or not the call succeeded.
                // Only a missing or other-typed payload is reported to statistics.
                if (result.getData() instanceof PSCGoodsNum) {
                    PSCGoodsNum vo = (PSCGoodsNum) result.getData();
                    if (result.isSuccess()) {
                        view.showGoodsNum(vo);
                    } else {
                        view.updateGoodsNum(vo);
                    }
                } else {
                    view.updateGoodsNum(null);
                    StatisticsReporter.reportResponseError(task);
                }
                break;
            case 3003:
                if (result.isSuccess()) {
                    view.showEmptyView();
                } else {
                    ErrorBean vo = null;
                    // A failed cast is caught here, so a payload of another type still reaches
                    // showError, as null.
                    try {
                        vo = (ErrorBean) result.getData();
                        view.showError(vo);
                    } catch (Exception e) {
                        SuningLog.e(TAG, "onNetResult: " + e);
                        view.showError((ErrorBean) null);
                    }
                }
                break;
        }
    }
}
