package com.mivaro.mobile.lsy.order.callback;

import com.mivaro.mobile.lsy.order.bean.MiningSalesListBean;

/**
 * order_action click callback
 */
public interface OrderActionListener {
    /**
     * @param action 行为
     * @param tel 电话
     * @param orderItemNo 订单行号
     * @param status status
     * @param orderDesc description
     */
    void notifyAction(String action, String tel, String orderItemNo, String status, String orderDesc);
    /**
     * Same as notifyAction, but also passes the order the action belongs to.
     */
    void notifyActionWithOrder(String action, String tel, String orderItemNo, String status, String orderDesc, MiningSalesListBean.DataBean.OrderListBean orderList);

}
