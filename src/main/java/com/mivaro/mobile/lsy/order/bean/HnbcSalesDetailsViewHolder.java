/*
 * Public-field holder for a detail screen's widgets, with no methods; every field is null until
 * assigned.
 */
package com.mivaro.mobile.lsy.order.bean;

import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.lsy.order.custom.OrderDetailOrderInfoItem;
import com.mivaro.mobile.lsy.order.custom.OrderDetailPriceInfoItem;

public class HnbcSalesDetailsViewHolder {
    public TextView vOrderStatuKey;
    public TextView vOrderStatuValue;
    public TextView ebuy_order_content_tv;
    public TextView vContact;
    /**
     * tvCallOrderPhone is a plain TextView, distinct from the tvOrderPhone row below.
     */
    public TextView tvCallOrderPhone;
    public TextView vAddress;
    public ListView vListView;// 列表
    public OrderDetailPriceInfoItem vActPayed;// 实付款
    public OrderDetailPriceInfoItem vProductFreight;// 运费
    public OrderDetailPriceInfoItem vProductTotalPrice;// 总金额
    /**
     * The order-info rows use OrderDetailOrderInfoItem, not the OrderDetailOrderInfoFourItem type
     * found in the two other detail holders.
     */
    public OrderDetailOrderInfoItem vOrderId;// 订单编号
    public OrderDetailOrderInfoItem tvOrderCreatot;// 下单人
    public OrderDetailOrderInfoItem vTakeOrdertime;// 提货时间
    public OrderDetailOrderInfoItem vPayWay;// 支付方式
    public LinearLayout mListViewlinear;
    public OrderDetailOrderInfoItem tvOrderPhone;
    public RelativeLayout vOrdererRemark;
}
