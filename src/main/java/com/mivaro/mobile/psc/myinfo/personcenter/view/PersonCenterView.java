/*
 * Display callbacks for a person-center screen: member data, an invoice switch bean, a base
 * response bean, name and phone, a modification outcome, and dismissing a loading state.
 */
package com.mivaro.mobile.psc.myinfo.personcenter.view;

import com.mivaro.mobile.psc.common.view.BaseView;
import com.mivaro.mobile.lsy.sales.invoice.order.bean.GetInvoiceSwitchBean;
import com.mivaro.mobile.user.personcenter.model.MemberInfoModel;
import com.mivaro.mobile.psc.myinfo.shippingaddress.bean.BaseRespBean;

public interface PersonCenterView extends BaseView {

    void showMemberInfo(MemberInfoModel.DataBean userInfo);

    void showInvoiceSwitch(GetInvoiceSwitchBean getInvoiceSwitchBean);

    void showBaseResult(BaseRespBean baseRespBean);

    void showNameAndPhone(String name, String phone);

    void showModifyResult(boolean result);

    void dismissLoading();
}
