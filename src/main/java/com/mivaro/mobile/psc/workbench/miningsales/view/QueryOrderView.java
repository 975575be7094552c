/*
 * Declares the screen callbacks for showing queried order information and switching a loading
 * indicator on or off.
 */
package com.mivaro.mobile.psc.workbench.miningsales.view;

import com.mivaro.mobile.psc.common.view.BaseView;
import com.mivaro.mobile.psc.workbench.miningsales.bean.QureyOrderInfoBean;

public interface QueryOrderView extends BaseView {
    void showOrderInfo(QureyOrderInfoBean baseInfo);

    void setLoading(boolean isLoading);
}
