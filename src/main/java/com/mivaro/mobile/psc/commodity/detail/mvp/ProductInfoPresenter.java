/*
 * Sends the goods, freight, cart count and detail page requests through WebRequesterImpl, and
 * routes their answers through one callback by task id. Each failure goes to a different view
 * method, and errorMessage builds the text for all of them. Answers that arrive while no view is
 * attached are dropped.
 */
package com.mivaro.mobile.psc.commodity.detail.mvp;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.PSCGoodStandard;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.PSCGoodsInfo;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.PSCWebInfo;
import com.mivaro.mobile.psc.SuningActivity;
import com.mivaro.mobile.psc.commodity.detail.bean.WebTaskParams;
import com.mivaro.mobile.psc.commodity.detail.model.PSCGoodServer;
import com.mivaro.mobile.psc.commodity.detail.presenter.WebRequester;
import com.mivaro.mobile.psc.commodity.detail.presenter.WebRequesterImpl;
import com.mivaro.mobile.psc.commodity.detail.view.CommodityDetailView;
import com.mivaro.mobile.psc.common.base.BaseActivityPresenter;
import com.mivaro.mobile.psc.common.bean.ErrorBean;
import com.mivaro.mobile.psc.common.net.ActivityNetHelper;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart1.bean.PSCShopCartNumResp;

import java.util.ArrayList;

/**
 * The goods detail's presenter: it sends the goods (task 1), freight of the chosen specs (1011),
 * cart count (1010) and detail page link (1013) requests through WebRequester and hands each
 * answer to CommodityDetailView by its task id.
 */
public class ProductInfoPresenter extends BaseActivityPresenter<CommodityDetailView> {

    private final WebRequester requester;

    public ProductInfoPresenter(SuningActivity activity) {
        setActivity(activity);
        requester = new WebRequesterImpl(new ActivityNetHelper() {
            @Override
            public void onJsonResult(SuningJsonTask task, SuningNetResult result) {
                onResult(task, result);
            }
        }, activity);
    }

    public void queryProductNum(String productCode, String shopCode) {
        // Asks requestPage for the product and shop codes.
        requester.requestPage(productCode, shopCode);
    }

    public void queryStandards(String productCode, String shopCode, String factorySend, String requestTag,
                               ArrayList<PSCGoodStandard.DataBean.ItemClusterVOBean.ItemClusterDisplayBean> standardData) {
        // requestTag and the chosen spec list go to requestClusterItems unchanged.
        requester.requestClusterItems(productCode, shopCode, factorySend, requestTag, standardData);
    }

    public void refresh() {
        // Re-requests only the cart count.
        requester.requestCart();
    }

    public void queryWebInfo(WebTaskParams params) {
        requester.requestWebTask(params);
    }

    void onResult(SuningJsonTask task, SuningNetResult result) {
        // Nothing reaches the view while it is detached, or when the task or result is null.
        if (view == null || task == null || result == null) {
            return;
        }
        Object data = result.getData();
        switch (task.getId()) {
            case 1:
                if (result.isSuccess() && data instanceof PSCGoodsInfo) {
                    view.showGoodsInfo((PSCGoodsInfo) data);
                } else {
                    // A failed goods load shows a toast.
                    view.showToast(errorMessage(result));
                }
                break;
            case 1010:
                if (result.isSuccess() && data instanceof PSCShopCartNumResp) {
                    view.showCartNum((PSCShopCartNumResp) data);
                } else {
                    // A failed cart count goes to showNetError.
                    view.showNetError(errorMessage(result));
                }
                break;
            case 1011:
                if (result.isSuccess() && data instanceof PSCGoodServer) {
                    view.showServer((PSCGoodServer) data);
                } else {
                    // A failed freight request goes to showMessage.
                    view.showMessage(errorMessage(result));
                }
                break;
            case 1013:
                if (result.isSuccess() && data instanceof PSCWebInfo) {
                    view.showWebInfo((PSCWebInfo) data);
                } else {
                    // A failed detail page link goes to showCartError.
                    view.showCartError(errorMessage(result));
                }
                break;
            default:
                // Other task ids are ignored.
                break;
        }
    }

    /**
     * Prefers the ErrorBean's message when the data is one. Otherwise it uses the result's own
     * error message, for example when the data is null after a network failure.
     */
    static String errorMessage(SuningNetResult result) {
        Object data = result.getData();
        return data instanceof ErrorBean ? ((ErrorBean) data).getErrorMsg() : result.getErrorMessage();
    }
}
