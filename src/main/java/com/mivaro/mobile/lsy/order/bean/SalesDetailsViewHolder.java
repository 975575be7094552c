/*
 * Groups references to the widgets of one sales-order detail screen as public fields with no
 * methods. Code that fills the screen can look each view up once and then set content on it. Every
 * field is null until something assigns it.
 */
package com.mivaro.mobile.lsy.order.bean;

import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.lsy.order.custom.OrderDetailOrderInfoItem;
import com.mivaro.mobile.lsy.order.custom.OrderDetailPriceInfoItem;

public class SalesDetailsViewHolder {
    public TextView vOrderStatuKey;
    public TextView vOrderStatuValue;
    public TextView vAddress;
    public TextView vContact;
    public TextView tvCallOrderPhone;
    public TextView tvCopySalesOrderId;
    public RelativeLayout vOrdererRemark;
    public TextView ebuy_order_content_tv;
    public OrderDetailOrderInfoItem vOrderId;
    public OrderDetailOrderInfoItem tvOrderCreatot;
    public OrderDetailOrderInfoItem tvOrderPhone;
    public OrderDetailOrderInfoItem vPayWay;
    public OrderDetailOrderInfoItem vTakeOrdertime;
    public OrderDetailPriceInfoItem vProductTotalPrice;
    public OrderDetailPriceInfoItem vProductFreight;
    public OrderDetailPriceInfoItem vActPayed;
}
