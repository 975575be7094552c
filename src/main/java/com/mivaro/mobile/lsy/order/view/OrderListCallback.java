/*
 * Declares the callbacks that an order list screen implements. They cover loading state, and
 * results given as response beans, code-and-message pairs or plain text. Typed data covers resend
 * results, payment models, sign results and a mining sales list item. Several lettered methods
 * share one shape under distinct names, so each request's result reaches its own handler. Empty
 * lists, failed lists and the cashier's pay info each have a callback of their own.
 */
package com.mivaro.mobile.lsy.order.view;

import com.mivaro.mobile.lsy.base.bean.BaseRespBean;
import com.mivaro.mobile.lsy.base.mvp.view.BaseView;
import com.mivaro.mobile.lsy.order.bean.MiningSalesListBean;
import com.mivaro.mobile.lsy.order.bean.OrderAddTOCarIndo;
import com.mivaro.mobile.lsy.order.bean.PSCCart2PayModelDTO;
import com.mivaro.mobile.lsy.order.bean.PSCCart2PayModels;
import com.mivaro.mobile.lsy.order.bean.UnifiedSignResultVO;

import java.util.List;

public interface OrderListCallback extends BaseView {

    void showLoadingS();

    void hideLoadingR();

    void showBaseResult(BaseRespBean baseRespBean);

    void showResultPair(String code, String message);

    void goBackT();


    void showResendOrderResult(OrderAddTOCarIndo.ReSendOrderResultVO reSendOrderResultVO);

    void showCart2PayModel(PSCCart2PayModelDTO model);

    void showPayModels(List<PSCCart2PayModels> payModels);

    /**
     * The position is passed alongside the sign results, unchanged from the caller.
     */
    void showSignResults(List<UnifiedSignResultVO> signResultVOs, int position);


    void showBaseResultB(BaseRespBean baseRespBean);

    void showPayPair(String code, String message);



    void showBaseResultC(BaseRespBean baseRespBean);

    void showPayPairC(String code, String message);



    void showMiningSalesItem(MiningSalesListBean.DataBean baseRespBean);


    void showTextE(String text);

    void showPayPairE(String code, String message);



    void showTextF(String text);

    void showPayPairF(String code, String message);


    void showPayPairD(String code, String message);

    void showTextG(String text);

    /** The list answer held no orders. */
    void showEmptyList();

    /** The list could not be had. */
    void showListError();

    /** The pay info that the cashier is opened with. */
    void showInitPayInfo(String payInfo);
}
