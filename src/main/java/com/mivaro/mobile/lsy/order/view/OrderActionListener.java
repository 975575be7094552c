/*
 * Declares the callbacks that an order detail screen implements, so a presenter can hand it
 * loading state, request results and payment data. Results arrive in three shapes: whole response
 * beans, code-and-message string pairs, and plain text. There are also typed beans for pay info,
 * cloud repayment, mining order detail, resend results, payment models and sign results. The
 * lettered variants repeat these shapes under distinct names, so each call site can get its own
 * handling in the implementing view.
 */
package com.mivaro.mobile.lsy.order.view;

import com.mivaro.mobile.lsy.base.bean.BaseRespBean;
import com.mivaro.mobile.lsy.base.mvp.view.BaseView;
import com.mivaro.mobile.lsy.order.bean.ConfirmCloudRepayInfoRespBean;
import com.mivaro.mobile.lsy.order.bean.GetHsrOrderItemPayInfoRespBean;
import com.mivaro.mobile.lsy.order.bean.MiningSalesOrderDeatils;
import com.mivaro.mobile.lsy.order.bean.OrderAddTOCarIndo;
import com.mivaro.mobile.lsy.order.bean.PSCCart2PayModelDTO;
import com.mivaro.mobile.lsy.order.bean.PSCCart2PayModels;
import com.mivaro.mobile.lsy.order.bean.UnifiedSignResultVO;

import java.util.List;

public interface OrderActionListener extends BaseView {
    void showLoading();

    void hideLoading();

    void showBaseResult(BaseRespBean baseRespBean);

    /**
     * Pair callbacks take the code first and the message second; the D and E pay pairs keep the
     * same order.
     */
    void showResultPair(String code, String message);

    void goToPay();

    void goBack();

    void showOrderItemPayInfo(GetHsrOrderItemPayInfoRespBean.DataBean baseRespBean, boolean isLeBatch);

    void showCloudRepayInfo(ConfirmCloudRepayInfoRespBean.ConfirmCloudRepayInfoBean confirmCloudRepayInfoBean);

    void showMiningOrderDetail(MiningSalesOrderDeatils.OrderDetailBean orderDetailBean);

    void showResendOrderResult(OrderAddTOCarIndo.ReSendOrderResultVO reSendOrderResultVO);

    void showCart2PayModel(PSCCart2PayModelDTO model);

    void showPayModels(List<PSCCart2PayModels> payModels);

    /**
     * The position is passed alongside the sign results, unchanged from the caller.
     */
    void showSignResults(List<UnifiedSignResultVO> signResultVOs, int position);

    void showText(String text);

    void showPayPair(String code, String message);


    void showBaseResultB(BaseRespBean baseRespBean);

    void showBaseResultC(BaseRespBean baseRespBean);

    void showTextC(String text);

    void showPayPairC(String code, String message);


    void showBaseResultD(BaseRespBean baseRespBean);

    void showTextD(String text);

    void showPayPairD(String code, String message);



    void showBaseResultE(BaseRespBean baseRespBean);

    void showPayPairE(String code, String message);

    /** The order detail could not be had. */
    void onLoadFailed();

    /** The order detail answer held no order. */
    void onNoData();
}
