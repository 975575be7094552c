package com.mivaro.mobile.lsy.order.view;

import com.mivaro.mobile.lsy.base.mvp.view.BaseView;
import com.mivaro.mobile.lsy.order.bean.OrderAuditTrailData;

/**
 * View contract for showing an order audit trail and an audit result.
 */
public interface AuditTrailView extends BaseView {
    void showAuditTrail(OrderAuditTrailData auditTrail);
    void showAuditResult(String result, String message);

    /** The audit steps could not be had. */
    void showLoadError();

    /** There are no audit steps. */
    void showEmpty();
}
