/*
 * Drives the prototype variant of the goods sheet. Each public call first tells the view a request
 * started. The standard and quantity requests then go through a CommodityActionPresenter built
 * with this presenter, while the add-to-cart task is built and run here. Answers arrive in
 * onCallBack, which ends the view's request state and picks the view method by the task's id. It
 * passes typed data on success, and on failure the typed data when present or else null.
 */
package com.mivaro.mobile.lsy.cmmdty.detail.presenter;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.base.bean.BaseRespBean;
import com.mivaro.mobile.lsy.base.mvp.presenter.BasePresenter;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.PSCGoodStandard;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.PSCGoodsNum;
import com.mivaro.mobile.lsy.cmmdty.detail.c.CommodityActionPresenter;
import com.mivaro.mobile.lsy.cmmdty.detail.c.CommodityActionView;
import com.mivaro.mobile.lsy.cmmdty.detail.task.GoodsAddToCartTask;
import com.mivaro.mobile.lsy.cmmdty.detail.view.IGoodsDetailView;

import java.util.List;

import static com.mivaro.mobile.lsy.cmmdty.detail.constants.CommodityDetailConstants.GET_GOODS_STANDARD_NUM_TASK;
import static com.mivaro.mobile.lsy.cmmdty.detail.constants.CommodityDetailConstants.GET_GOODS_STANDARD_TASK;
import static com.mivaro.mobile.lsy.cmmdty.detail.constants.CommodityDetailConstants.GOODS_ADD_TO_CART;

/**
 * The sample-unit sheet's presenter: sends the standard, quantity and cart requests (with the
 * sheet's prototype flag) and hands each answer to the sheet by its task id.
 */
public class GoodsDetailProtoPresenter extends BasePresenter<IGoodsDetailView> {
    /**
     * Built in the constructor with the activity and this presenter; the standard and quantity
     * requests go through it.
     */
    private final CommodityActionView actions;

    public GoodsDetailProtoPresenter(SuningLsyBaseActivity activity) {
        actions = new CommodityActionPresenter(activity, this);
    }

    public void queryStandard(String cmmdtyCode, String distributorCode, String prototypeFlag) {
        started();
        actions.fetchStandard(cmmdtyCode, distributorCode, prototypeFlag);
    }

    public void changeNum(String cmmdtyCode, String number, String distributorCode, String prototypeFlag) {
        started();
        actions.changeNum(cmmdtyCode, number, distributorCode, prototypeFlag);
    }

    public void addToCart(List<PSCGoodStandard.DataBean.ItemClusterVOBean.ItemClusterDisplayBean> standards,
                          String distributorCode, String prototypeFlag, String combinationFlag) {
        started();
        GoodsAddToCartTask task = new GoodsAddToCartTask();
        task.setParam(standards, distributorCode, prototypeFlag, combinationFlag);
        // onCallBack matches on this id to route the cart answer to onAddCartSuccess or
        // onAddCartFailed.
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
        // A missing view, task or result drops the answer before onRequestFinish, so the view's
        // request state is then not ended.
        if (view == null || task == null || result == null) {
            return;
        }
        view.onRequestFinish();
        Object data = result.getData();
        switch (task.getId()) {
            case GET_GOODS_STANDARD_TASK:
                if (result.isSuccess() && data instanceof PSCGoodStandard) {
                    view.onStandardLoaded((PSCGoodStandard) data);
                } else {
                    view.onStandardFailed();
                }
                break;
            case GET_GOODS_STANDARD_NUM_TASK:
                if (result.isSuccess() && data instanceof PSCGoodsNum) {
                    view.onNumLoaded((PSCGoodsNum) data);
                } else {
                    // A refused quantity can still carry its PSCGoodsNum. Any other failure data,
                    // such as an error bean or nothing at all, reaches the view as null.
                    view.onNumFailed(data instanceof PSCGoodsNum ? (PSCGoodsNum) data : null);
                }
                break;
            case GOODS_ADD_TO_CART:
                if (result.isSuccess()) {
                    view.onAddCartSuccess();
                } else {
                    // The response bean, when the answer holds one, lets the view show the cart's
                    // own reason; otherwise it gets null.
                    view.onAddCartFailed(data instanceof BaseRespBean ? (BaseRespBean) data : null);
                }
                break;
            // Other task ids are ignored, though onRequestFinish has already been called for them
            // above.
            default:
                break;
        }
    }
}
