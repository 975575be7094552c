package com.mivaro.mobile.lsy.order.view;

import com.mivaro.mobile.lsy.base.bean.BaseRespBean;
import com.mivaro.mobile.lsy.base.mvp.view.BaseView;
import com.mivaro.mobile.lsy.order.bean.MiningSalesOrderDeatils;
import com.mivaro.mobile.lsy.order.bean.OrderAddTOCarIndo;
import com.mivaro.mobile.lsy.order.bean.OrderItemChangeRespBean;
import com.mivaro.mobile.lsy.order.bean.PSCCart2PayModelDTO;
import com.mivaro.mobile.lsy.order.bean.PSCCart2PayModels;
import com.mivaro.mobile.lsy.order.bean.UnifiedSignResultVO;

import java.util.List;

/**
 * The order detail's answers: the order, its pay ways and pay info, what its buttons (cancel,
 * withdraw the application, delete, buy again, review) came to, and its modification records.
 */
public interface OrderItemActionListener extends BaseView {
    void onOrderDetailSuccess(MiningSalesOrderDeatils.OrderDetailBean orderDetailBean);

    /** The answer was refused. */
    void onOrderDetailFail();

    /** No answer came. */
    void onOrderDetailError();

    /** The answer held no order. */
    void onOrderDetailEmpty();

    void onPayInfoSuccess(String payInfo);

    void onPayInfoFail(String errorCode, String errorMessage);

    void onPayWaysLoaded(List<PSCCart2PayModels> payModels);

    void onPayWaysFail(String errorCode, String errorMessage);

    void onPayModelLoaded(PSCCart2PayModelDTO payModel);

    void onPayModelFail(String errorCode, String errorMessage);

    void onCancelOrderSuccess();

    void onCancelOrderFail(String errorCode, String errorMessage);

    void onCancelApplySuccess();

    void onCancelApplyFail(String errorCode, String errorMessage);

    void onDeleteOrderSuccess(BaseRespBean data);

    void onDeleteOrderFail(BaseRespBean errorBean);

    void onModifyRecordsSuccess(OrderItemChangeRespBean response);

    void onModifyRecordsFail(String errorCode, String errorMessage);

    /** A reviewed order's pay info, for the cashier. */
    void onReviewOrderSuccess(String payInfo);

    void onReviewOrderMessage(String message);

    void onReviewOrderFail(String errorCode, String errorMessage);

    void onPaySuccess();

    void onAddToCartSuccess(OrderAddTOCarIndo.ReSendOrderResultVO resultVO);

    void onAddToCartFail(String errorCode, String errorMessage);

    void onUnifiedSignLoaded(List<UnifiedSignResultVO> results, int from);

    void onRemoveUnsupportedPayModes();
}
