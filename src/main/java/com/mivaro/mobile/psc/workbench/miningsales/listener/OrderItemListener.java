package com.mivaro.mobile.psc.workbench.miningsales.listener;

import com.mivaro.mobile.psc.workbench.miningsales.bean.MiningSalesListBean;

/**
 * 功能描述: miningOrderItem点击事件
 */

public interface OrderItemListener {
    /**
     * 查看详情
     */
    void onViewDetail(int position, MiningSalesListBean.DataBean.OrderListBean bean);

    /**
     * 取消订单
     */
    void onCancelOrder(int position, MiningSalesListBean.DataBean.OrderListBean bean);

    /**
     * 立即支付
     */
    void onPayOrder(int position, MiningSalesListBean.DataBean.OrderListBean bean);

    /**
     * 确认收货
     */
    void onConfirmReceipt(int position, MiningSalesListBean.DataBean.OrderListBean bean);

    /**
     * 删除订单
     */
    void onDeleteOrder(int position, MiningSalesListBean.DataBean.OrderListBean bean);

    /**
     * 提醒发货
     */
    void onRemindShipment(int position, MiningSalesListBean.DataBean.OrderListBean bean);

    /**
     * 退货申请
     */
    void onReturnOrder(int position, MiningSalesListBean.DataBean.OrderListBean bean);

    /**
     * 评价晒单
     */
    void onRateOrder(int position, MiningSalesListBean.DataBean.OrderListBean bean);

    /**
     * 再次购买
     */
    void onBuyAgain(int position, MiningSalesListBean.DataBean.OrderListBean bean);

    /**
     * 联系卖家
     */
    void onContactSeller(int position, MiningSalesListBean.DataBean.OrderListBean bean);

}
