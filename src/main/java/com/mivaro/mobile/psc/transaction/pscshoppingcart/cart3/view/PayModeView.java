/*
 * Defines the callbacks the payment presenter uses to report outcomes to the screen: an error
 * dialog, the failed-products list, online payment from a commit, order payment from pay-init
 * data, and a pay-init failure with its code and message.
 */
package com.mivaro.mobile.psc.transaction.pscshoppingcart.cart3.view;

import com.mivaro.mobile.psc.common.view.BaseView;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.bean.OrderIds;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.bean.PSCCart2FailedProds;

import java.util.List;

public interface PayModeView extends BaseView {
    /**
     * 展示报错信息
     */
    void showError(String failedMsg);

    /**
     * 展示缺货的信息
     */
    void showFailedProducts(List<PSCCart2FailedProds> failedList);

    /**
     * 进行线上支付
     *
     * @param bizNo
     */
    void startOnlinePay(String bizNo, List<OrderIds> orderids);

    /**
     * 支付初始化成功跳转订单支付
     * @param payInfo
     */
    void startOrderPay(String payInfo);

    /**
     * 订单支付初始化接口请求失败
     */
    void showFailure(String code, String msg);
}
