/*
 * Callback contract a presenter uses to push personal-center results into a view: member info,
 * payments, order counts and the invoice switch. It also covers showing and updating plain text or
 * text pairs, and toggling loading and progress, on top of the count setter inherited from
 * MyInfoView.
 */
package com.mivaro.mobile.psc.myinfo.homepage.callback;

import com.mivaro.mobile.lsy.sales.invoice.order.bean.GetInvoiceSwitchBean;
import com.mivaro.mobile.psc.myinfo.payment.bean.PaymentBean;
import com.mivaro.mobile.user.personcenter.model.MemberInfoModel;
import com.mivaro.mobile.psc.workbench.miningsales.bean.OrderNumInfo;

import java.util.List;

public interface MyInfoDataView extends MyInfoView {
    void showMemberInfo(MemberInfoModel.DataBean memberInfoModel);
    void showPayments(List<PaymentBean> list);
    void showOrderNum(OrderNumInfo info);
    void showInvoiceSwitch(GetInvoiceSwitchBean resultDto);

    void showTextPair(String first, String second);
    void updateTextPair(String first, String second);
    void showText(String text);
    void updateText(String text);

    void setLoading(boolean isLoading);
    void showProgress();
    void hideProgress();
}
