/*
 * Contract for the order detail screen, extending BaseView: it receives the detail bean, messages,
 * errors, empty-state toggles, a loading pair, operation results and payment data.
 */
package com.mivaro.mobile.psc.workbench.miningsales.view;

import com.mivaro.mobile.psc.common.view.BaseView;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.bean.PSCCart2PayModelDTO;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.bean.PSCCart2PayModels;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.bean.UnifiedSignResultVO;
import com.mivaro.mobile.psc.workbench.miningsales.bean.MiningSalesOrderDeatils;
import com.mivaro.mobile.psc.workbench.miningsales.bean.OrderAddTOCarIndo;

import java.util.List;

/**
 * 订单详情视图
 */

public interface MiningSalesOrderView extends BaseView {
    /**
     * Receives the nested OrderDetailBean, not the whole MiningSalesOrderDeatils.
     */
    void showOrderDetail(MiningSalesOrderDeatils.OrderDetailBean orderDetailBean);

    void showNotice(String noticeMessage);

    void showMessage(String message);

    void showLoadError(String errorMsg);

    /**
     * Together with hideEmptyView, lets a caller switch the empty state on and off.
     */
    void showEmptyView();

    void hideEmptyView();

    void showStatus(String message, String confirmMessage);

    void showLoading11();

    void hideLoading();

    /**
     * These five result methods each take two strings, mostly a message and memgerid, matching the
     * same methods in MiningSalesListView.
     */
    void showSubmitResult(String message, String memgerid);

    void showCartResult(String message, String memgerid);

    void showDeleteResult(String message, String memgerid1);

    void showAddResult(String s, String memgerid);

    void showUpdateResult(String orderid, String memgerid);

    void showResendResult(OrderAddTOCarIndo.ReSendOrderResultVO reSendOrderResultVO);

    void showPayModels(List<PSCCart2PayModels> pscCart2PayModelsList);

    void showSignResults(List<UnifiedSignResultVO> sign, int strpay);

    void showPayInfo(PSCCart2PayModelDTO pscCart2PayModel);

}
