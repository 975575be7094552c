package com.mivaro.mobile.lsy.order.view;

import com.mivaro.mobile.lsy.base.mvp.view.BaseView;
import com.mivaro.mobile.lsy.order.bean.OrderAuditTrailData;

/**
 * Has the same two methods as AuditTrailView but is a separate type.
 */
public interface AuditTrailView2 extends BaseView {
    void showAuditTrail(OrderAuditTrailData auditTrail);
    void showAuditResult(String result, String message);

    /** The records could not be had. */
    void onRequestFailed();

    /** There are no records. */
    void onNoData();
}
