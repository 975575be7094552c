/*
 * Declares what an order detail screen handles: the order's details and payment model, loading and
 * empty states, and titled dialogs or plain messages for actions, submissions, refunds and errors.
 */
package com.mivaro.mobile.psc.workbench.miningsales.view;

import com.mivaro.mobile.psc.common.view.BaseView;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.bean.PSCCart2PayModelDTO;
import com.mivaro.mobile.psc.workbench.miningsales.bean.MiningSalesOrderDeatils;

public interface OrderDetailView extends BaseView{
    void showOrderDetail(MiningSalesOrderDeatils.OrderDetailBean orderDetailBean);
    void showCartPayModel(PSCCart2PayModelDTO result);
    void showConfirmDialog(String title, String msg);
    void hideLoading5();
    void showEmptyView();
    void hideEmptyView();
    void showMessage(String message);
    void showPayModelResult(PSCCart2PayModelDTO cartPayResponse);
    /**
     * Several callbacks take a title and a message, and the implementing screen decides how each
     * pair is presented.
     */
    void showActionResult(String titile,String info);
    void showLoadError(String msg);
    void showDialogMessage(String titile,String info);
    void showSubmitResult(String title,String msg);
    void showSubmitError(String msg);
    void showRefundResult(String title,String msg);
    void showLoading();
    void showPayInfo(String goodTypeId,String orderType);
}
