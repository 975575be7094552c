/*
 * Contract for the order list screen, extending BaseView: a caller pushes rows, errors, the empty
 * state, operation results and payment data through these methods, and the screen decides how to
 * show each one.
 */
package com.mivaro.mobile.psc.workbench.miningsales.view;

import com.mivaro.mobile.psc.common.view.BaseView;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.bean.PSCCart2PayModelDTO;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.bean.PSCCart2PayModels;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.bean.UnifiedSignResultVO;
import com.mivaro.mobile.psc.workbench.miningsales.bean.MiningSalesListBean;
import com.mivaro.mobile.psc.workbench.miningsales.bean.OrderAddTOCarIndo;

import java.util.List;

/**
 * 订单列表视图
 */

public interface MiningSalesListView extends BaseView {
    void showNotice(String error);

    /**
     * Takes one row bean per call rather than a whole list.
     */
    void showListItem(MiningSalesListBean.DataBean item);

    void showLoadError(String errorMsg);

    void showEmptyView();

    void showStatus(String message, String confirmMessage);

    void showPaySuccess();

    void hideLoading();

    /**
     * This and the next four result methods each pass two strings, the second named after
     * memgerid.
     */
    void showSubmitResult(String message, String memgerid);

    void showCartResult(String message, String memgerid);

    void showDeleteResult(String message, String memgerid1);

    void showAddResult(String s, String memgerid);

    void showUpdateResult(String orderid, String memgerid);

    void showResendResult(OrderAddTOCarIndo.ReSendOrderResultVO reSendOrderResultVO);

    void showWarning(String error);

    void showTip(String message);

    void showConfirmResult(String message, String id);

    void showPayModels(List<PSCCart2PayModels> payModels);

    /**
     * Pairs the sign results with an int position.
     */
    void showSignResults(List<UnifiedSignResultVO> sign, int position);

    void showPayInfo(PSCCart2PayModelDTO pscCart2PayModel);
}
