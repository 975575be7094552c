/*
 * Contract for an order lookup screen: it gets the queried order bean, and a loading call that
 * takes a boolean.
 */
package com.mivaro.mobile.psc.workbench.miningsales.view;

import com.mivaro.mobile.psc.common.view.BaseView;
import com.mivaro.mobile.psc.workbench.miningsales.bean.QureyOrderInfoBean;

/**
 * 查单视图
 */

public interface OrderQueryView extends BaseView {

    void showOrderInfo(QureyOrderInfoBean orderInfoBean);

    void showLoading(boolean success);
}
