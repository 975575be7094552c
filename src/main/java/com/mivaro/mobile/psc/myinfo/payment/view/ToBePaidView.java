/*
 * View callbacks for a to-be-paid payment list: callers hand it the loaded payments with a display
 * type, report load or payment failures, and ask it to pay an order by id.
 */
package com.mivaro.mobile.psc.myinfo.payment.view;

import com.mivaro.mobile.psc.common.view.BaseView;
import com.mivaro.mobile.psc.myinfo.payment.bean.PaymentBean;

import java.util.List;

public interface ToBePaidView extends BaseView {
    /**
     * 数据加载
     */
    void onDataLoaded(List<PaymentBean> listAll, int showType);

    /**
     * 加载失败
     */
    void onLoadFailed(int event);

    /**
     * 提示支付失败
     */
    void showPayFailure();

    void payOrder(String orderId);
}
