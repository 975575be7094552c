/*
 * Declares the same pair of display callbacks as the audit trail list screen: audit history data,
 * and an audit status with message.
 */
package com.mivaro.mobile.psc.workbench.miningsales.view;

import com.mivaro.mobile.psc.common.view.BaseView;
import com.mivaro.mobile.psc.workbench.miningsales.bean.OrderAuditTrailData;

public interface AuditTrailView extends BaseView {
    void showAuditTrail(OrderAuditTrailData orderAuditTrailData);

    void showAuditResult(String status, String message);
}
