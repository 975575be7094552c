/*
 * Drives the standard sheet's requests and answers. Each request method first calls onRequestStart
 * on the view. The goods detail, standard and quantity requests go to the commodity action helper
 * and notices go to the arrival-notice helper, while the cart task runs directly. onCallBack ends
 * the view's request state and dispatches by task id. Success passes typed data; failures become
 * an ErrorBean via toError, a typed bean or null, or a plain empty-standard call.
 */
package com.mivaro.mobile.lsy.cmmdty.detail.presenter;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.base.bean.BaseRespBean;
import com.mivaro.mobile.lsy.base.mvp.presenter.BasePresenter;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.ErrorBean;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.PSCGoodStandard;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.PSCGoodsInfo;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.PSCGoodsNum;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.SendArrivalNoticeParams;
import com.mivaro.mobile.lsy.cmmdty.detail.c.ArrivalNoticePresenter;
import com.mivaro.mobile.lsy.cmmdty.detail.c.ArrivalNoticeView;
import com.mivaro.mobile.lsy.cmmdty.detail.c.CommodityActionPresenter;
import com.mivaro.mobile.lsy.cmmdty.detail.c.CommodityActionView;
import com.mivaro.mobile.lsy.cmmdty.detail.mvp.view.GoodsDetailStandardView;
import com.mivaro.mobile.lsy.cmmdty.detail.task.GoodsAddToCartTask;

import java.util.List;

import static com.mivaro.mobile.lsy.cmmdty.detail.constants.CommodityDetailConstants.GET_GOODS_DETAIL_TASK;
import static com.mivaro.mobile.lsy.cmmdty.detail.constants.CommodityDetailConstants.GET_GOODS_STANDARD_NUM_TASK;
import static com.mivaro.mobile.lsy.cmmdty.detail.constants.CommodityDetailConstants.GET_GOODS_STANDARD_TASK;
import static com.mivaro.mobile.lsy.cmmdty.detail.constants.CommodityDetailConstants.GOODS_ADD_TO_CART;
import static com.mivaro.mobile.lsy.cmmdty.detail.constants.CommodityDetailConstants.POST_GOODS_ARRIVAL_NOTICE;

/**
 * The standard sheet's presenter: sends the goods, standard, quantity, cart and arrival-notice
 * requests through the detail's request presenters (this host runs them) and hands each answer to
 * the sheet by its task id.
 */
public class GoodsDetailStandardPresenter extends BasePresenter<GoodsDetailStandardView> {
    private final CommodityActionView actions;
    private final ArrivalNoticeView arrivalNotice;

    public GoodsDetailStandardPresenter(SuningLsyBaseActivity activity) {
        actions = new CommodityActionPresenter(activity, this);
        // The two helpers take their arguments in opposite orders: the activity comes first for
        // the action presenter, and this presenter comes first for the arrival-notice one.
        arrivalNotice = new ArrivalNoticePresenter(this, activity);
    }

    public void loadGoodsInfo(String cmmdtyCode, String distributorCode) {
        started();
        actions.fetchDetail(cmmdtyCode, distributorCode);
    }

    public void loadStandards(String cmmdtyCode, String distributorCode, String prototypeFlag) {
        started();
        actions.fetchStandard(cmmdtyCode, distributorCode, prototypeFlag);
    }

    public void updateGoodsNum(String cmmdtyCode, String number, String distributorCode, String prototypeFlag) {
        started();
        actions.changeNum(cmmdtyCode, number, distributorCode, prototypeFlag);
    }

    public void sendArrivalNotice(SendArrivalNoticeParams params) {
        started();
        arrivalNotice.sendArrivalNotice(params);
    }

    public void addToCart(List<PSCGoodStandard.DataBean.ItemClusterVOBean.ItemClusterDisplayBean> standards,
                          String distributorCode, String prototypeFlag, String searchText, String combinationFlag) {
        started();
        GoodsAddToCartTask task = new GoodsAddToCartTask();
        // Unlike the prototype sheet's cart task, this one also carries the search text, placed
        // between the prototype flag and the combination flag.
        task.setParam(standards, distributorCode, prototypeFlag, searchText, combinationFlag);
        task.setId(GOODS_ADD_TO_CART);
        execute(task);
    }

    private void started() {
        if (view != null) {
            view.onRequestStart();
        }
    }

    @Override
    public void onCallBack(SuningJsonTask task, SuningNetResult result) {
        // A missing view, task or result returns before onRequestEnd, so the view is not told the
        // request ended in that case.
        if (view == null || task == null || result == null) {
            return;
        }
        view.onRequestEnd();
        Object data = result.getData();
        switch (task.getId()) {
            case GET_GOODS_DETAIL_TASK:
                if (result.isSuccess() && data instanceof PSCGoodsInfo) {
                    view.onGoodsInfoLoaded((PSCGoodsInfo) data);
                } else {
                    // A failure, or success data of another type, is turned into an ErrorBean by
                    // toError, built from whatever the answer carried.
                    view.onGoodsInfoError(toError(result));
                }
                break;
            case GET_GOODS_STANDARD_TASK:
                if (result.isSuccess() && data instanceof PSCGoodStandard) {
                    view.showGoodStandard((PSCGoodStandard) data);
                } else {
                    // Any failure, or success data of another type, is reported as an empty
                    // standard with no error detail.
                    view.onStandardEmpty();
                }
                break;
            case GET_GOODS_STANDARD_NUM_TASK:
                // A refused quantity still carries its answer, with the find-source code.
                if (result.isSuccess() && data instanceof PSCGoodsNum) {
                    view.onGoodsNumLoaded((PSCGoodsNum) data);
                } else {
                    view.onFindSourceResult(data instanceof PSCGoodsNum ? (PSCGoodsNum) data : null);
                }
                break;
            case GOODS_ADD_TO_CART:
                if (result.isSuccess()) {
                    view.onAddCartSuccess();
                } else {
                    // The view receives the cart's response bean when the answer holds one, else
                    // null.
                    view.onAddCartFail(data instanceof BaseRespBean ? (BaseRespBean) data : null);
                }
                break;
            case POST_GOODS_ARRIVAL_NOTICE:
                // The notice is sent through the arrival-notice helper, yet its answer is matched
                // here by POST_GOODS_ARRIVAL_NOTICE like the others.
                if (result.isSuccess()) {
                    view.showArrivalNoticeTip();
                } else {
                    // The failed notice reaches the view as an ErrorBean built by toError, the
                    // same way as a failed goods-detail answer.
                    view.onArrivalNoticeFail(toError(result));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Builds the error for a failed answer from three sources in order. Data that is already an
     * ErrorBean passes through. A BaseRespBean becomes a new ErrorBean with its message and code.
     * Anything else, null data included, falls back to the result's own error message. For
     * example, a BaseRespBean with message m and code c yields an ErrorBean carrying m and error
     * code c.
     */
    private static ErrorBean toError(SuningNetResult result) {
        Object data = result.getData();
        if (data instanceof ErrorBean) {
            return (ErrorBean) data;
        }
        if (data instanceof BaseRespBean) {
            // setErrorCode is chained and its return value is what comes back, so the code is set
            // on the same bean the caller receives.
            return new ErrorBean(((BaseRespBean) data).getMsg()).setErrorCode(((BaseRespBean) data).getCode());
        }
        return ErrorBean.obtain(result.getErrorMessage());
    }
}
