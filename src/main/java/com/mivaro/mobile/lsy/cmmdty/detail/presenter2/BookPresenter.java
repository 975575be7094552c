/*
 * Forwards booking submissions and stock-count queries to a request helper built in the
 * constructor, then turns the JSON results that reach onJsonResult into calls on the detail view.
 * Results for both requests share that one callback and are told apart only by task id: id 1 ends
 * in hideLoading2 or an error, and id 2 ends in a stock-count update. The view field comes from
 * BasePresenter.
 */
package com.mivaro.mobile.lsy.cmmdty.detail.presenter2;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.base.bean.BaseRespBean;
import com.mivaro.mobile.lsy.base.network.ErrorMessages;
import com.mivaro.mobile.lsy.base.presenter.BasePresenter;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.BookRequestParams;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.PSCGoodsNum;
import com.mivaro.mobile.lsy.cmmdty.detail.contract.DetailContract;

public class BookPresenter extends BasePresenter<DetailContract.DetailView> {

    /**
     * Assigned only in the constructor; both request methods silently do nothing while it is null.
     */
    private DetailContract.DetailPresenter interactor;

    /**
     * Hands the helper both the activity and this presenter; results delivered to this presenter
     * arrive in onJsonResult below.
     */
    public BookPresenter(SuningLsyBaseActivity activity){
        // The request side has the same simple name as this class, so it is written with its full
        // package name.
        interactor = new com.mivaro.mobile.lsy.cmmdty.detail.c.BookPresenter(activity, this);

    }

    public void submitBook(BookRequestParams bookInfo) {
        if (interactor != null) {
            interactor.requestBook(bookInfo);
        }
    }

    public void queryGoodsNum(String skuId, String storeCode, String cityCode) {
        if (interactor != null) {
            interactor.requestSkuInfo(skuId, storeCode, cityCode);
        }
    }

    @Override
    public void onJsonResult(SuningJsonTask task, SuningNetResult result) {
        // Base handling runs before the null guard, so it sees every callback, including ones this
        // class then ignores.
        super.onJsonResult(task, result);
        if (task == null || result == null) return;
        switch (task.getId()) {
            case 1:
                // On success no payload is read; only the loading indicator is dismissed.
                if (result.isSuccess()) {
                    view.hideLoading2();
                } else {
                    // The payload is used only if it is a BaseRespBean; otherwise no toast is
                    // shown and the view gets the fixed fallback message.
                    BaseRespBean errorMsg = null;
                    if (result.getData() != null && result.getData() instanceof BaseRespBean) {
                        errorMsg = ((BaseRespBean) result.getData());
                    }
                    if (errorMsg != null) {
                        ErrorMessages.showErrorToast(errorMsg.getCode(), errorMsg.getMsg());
                    }
                    view.showError(errorMsg != null ? errorMsg.getMsg() : "服务器开小差，请您稍后再试");
                }
                break;
            case 2:
                // A PSCGoodsNum payload goes to showGoodsNum on success, or to updateGoodsNum plus
                // an error toast on failure; a null or other-typed payload sends
                // updateGoodsNum(null) with no toast.
                if (result.getData() != null && result.getData() instanceof PSCGoodsNum) {
                    PSCGoodsNum vo = (PSCGoodsNum) result.getData();
                    if (result.isSuccess()) {
                        view.showGoodsNum(vo);
                    } else {
                        view.updateGoodsNum(vo);
                        ErrorMessages.showErrorToast(vo.getCode(), vo.getMsg());
                    }
                } else {
                    view.updateGoodsNum(null);
                }
                break;
        }
    }
}
