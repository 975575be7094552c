/*
 * Same two methods as OrderAuditDetailView: one shows the audit trail, the other an audit result
 * given as a code and a message.
 */
package com.mivaro.mobile.psc.workbench.miningsales.view;

import com.mivaro.mobile.psc.common.view.BaseView;
import com.mivaro.mobile.psc.workbench.miningsales.bean.OrderAuditTrailData;

/**
 * 订单审核流程
 */

public interface OrderAuditView extends BaseView {
    void showAuditTrail(OrderAuditTrailData trailData);

    void showAuditResult(String resultCode, String msg);
}
