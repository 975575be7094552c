/*
 * Forwards the spec, quantity and cart calls to DetailRequesterImpl and routes every answer back
 * through one ActivityNetHelper callback, keyed on the task's id. The view comes from the base
 * presenter, so answers that arrive while no view is attached are dropped.
 */
package com.mivaro.mobile.psc.commodity.detail.mvp;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.PSCGoodStandard;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.PSCGoodsNum;
import com.mivaro.mobile.psc.SuningActivity;
import com.mivaro.mobile.psc.commodity.detail.model.PSCGoodServer;
import com.mivaro.mobile.psc.commodity.detail.presenter.DetailRequester;
import com.mivaro.mobile.psc.commodity.detail.presenter.DetailRequesterImpl;
import com.mivaro.mobile.psc.commodity.detail.view.GoodsDetailView;
import com.mivaro.mobile.psc.common.base.BaseActivityPresenter;
import com.mivaro.mobile.psc.common.net.ActivityNetHelper;

import java.util.List;

/**
 * The spec and sample sheets' presenter: it sends the spec list (task 3000), quantity (3001) and
 * add-to-cart (1012) requests through DetailRequester and hands each answer to GoodsDetailView.
 * A refused quantity reaches updateGoodsNum with the answer that says why; a refused cart add
 * reaches showServer with the server's code and message.
 */
public class GoodsDetailPresenter extends BaseActivityPresenter<GoodsDetailView> {

    /**
     * Built once in the constructor, with this presenter's callback.
     */
    private final DetailRequester requester;

    public GoodsDetailPresenter(SuningActivity activity) {
        setActivity(activity);
        requester = new DetailRequesterImpl(activity, new ActivityNetHelper() {
            @Override
            public void onJsonResult(SuningJsonTask task, SuningNetResult result) {
                // Each answer, whatever its task, goes through onResult.
                onResult(task, result);
            }
        });
    }

    public void queryProductDetailBrief(String productCode, String shopCode, String prototypeFlag) {
        // Passes straight to requestConfig.
        requester.requestConfig(productCode, shopCode, prototypeFlag);
    }

    public void queryProductDetail(String partNumber, String number, String shopCode, String prototypeFlag) {
        requester.requestProductInfo(partNumber, number, shopCode, prototypeFlag);
    }

    public void queryItemStandard(List<PSCGoodStandard.DataBean.ItemClusterVOBean.ItemClusterDisplayBean> items,
                                  String shopCode, String prototypeFlag, String searchText) {
        // Passes the search text along with the chosen items.
        requester.requestClusterList(items, shopCode, prototypeFlag, searchText);
    }

    public void queryItemStandardSimple(List<PSCGoodStandard.DataBean.ItemClusterVOBean.ItemClusterDisplayBean> items,
                                        String shopCode, String prototypeFlag) {
        // Calls the requester's overload that has no search text.
        requester.requestClusterList(items, shopCode, prototypeFlag);
    }

    void onResult(SuningJsonTask task, SuningNetResult result) {
        // Answers are dropped while no view is attached, or when the task or result is null.
        if (view == null || task == null || result == null) {
            return;
        }
        Object data = result.getData();
        switch (task.getId()) {
            case 3000:
                // The spec list is shown only on success with a PSCGoodStandard. Anything else
                // hides the content.
                if (result.isSuccess() && data instanceof PSCGoodStandard) {
                    view.showStandard((PSCGoodStandard) data);
                } else {
                    view.hideContent();
                }
                break;
            case 3001:
                if (result.isSuccess() && data instanceof PSCGoodsNum) {
                    view.showGoodsNum((PSCGoodsNum) data);
                } else {
                    // A refused answer is passed on only when it is a PSCGoodsNum; otherwise the
                    // view gets null.
                    view.updateGoodsNum(data instanceof PSCGoodsNum ? (PSCGoodsNum) data : null);
                }
                break;
            case 1012:
                if (result.isSuccess()) {
                    view.showContent();
                } else {
                    // The view gets null when the data is not a PSCGoodServer, for example after a
                    // network error.
                    view.showServer(data instanceof PSCGoodServer ? (PSCGoodServer) data : null);
                }
                break;
            default:
                // Any other task id is ignored.
                break;
        }
    }
}
