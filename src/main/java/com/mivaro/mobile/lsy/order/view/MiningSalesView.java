package com.mivaro.mobile.lsy.order.view;

import com.mivaro.mobile.lsy.base.bean.BaseRespBean;
import com.mivaro.mobile.lsy.base.mvp.view.BaseView;
import com.mivaro.mobile.lsy.order.bean.MiningSalesListBean;
import com.mivaro.mobile.lsy.order.bean.OrderAddTOCarIndo;
import com.mivaro.mobile.lsy.order.bean.PSCCart2PayModelDTO;
import com.mivaro.mobile.lsy.order.bean.PSCCart2PayModels;
import com.mivaro.mobile.lsy.order.bean.UnifiedSignResultVO;

import java.util.List;

/**
 * The order lists' answers: the orders, and what their buttons (pay, cancel, delete, buy again,
 * withdraw the application) came to.
 */
public interface MiningSalesView extends BaseView {
    void onOrderListLoaded(MiningSalesListBean.DataBean data);

    void onLoadEmpty();

    void onLoadFail();

    void onCancelOrderSuccess();

    void onCancelOrderFail(String errorCode, String errorMsg);

    /** The pay info that the cashier is opened with. */
    void onInitPaySuccess(String payInfo);

    void onInitPayFail(String errorCode, String errorMsg);

    void onPayInfoSuccess(String payInfo);

    void onPayInfoFail(String errorCode, String errorMsg);

    /** An online payment: the order info that the cashier is opened with. */
    void onPayParamsSuccess(String orderInfo);

    /** A scan-code payment. */
    void onPayParamsFail(String orderInfo);

    /** A payment of points and online money: it goes on in the cart. */
    void onReviewOrderSuccess();

    void onReviewOrderFail(String errorCode, String errorMsg);

    void onPayModelLoaded(PSCCart2PayModelDTO payModel);

    void onPayModelFail(String errorCode, String errorMsg);

    void onPayWaysLoaded(List<PSCCart2PayModels> payWays);

    void onPayWaysFail(String errorCode, String errorMsg);

    void onAddToCartSuccess(OrderAddTOCarIndo.ReSendOrderResultVO resultVO);

    void onAddToCartFail(String errorCode, String errorMsg);

    void onUnifiedSignLoaded(List<UnifiedSignResultVO> results, int type);

    void onUnifiedSignFail();

    void onCancelApplySuccess();

    void onCancelApplyFail(String errorCode, String errorMsg);

    void onRequestSuccess(BaseRespBean data);

    void onRequestFail(BaseRespBean data);
}
