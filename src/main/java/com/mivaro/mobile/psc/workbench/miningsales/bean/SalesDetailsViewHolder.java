/*
 * Groups the views of a sales order detail screen as public fields: a list and its container,
 * status key and value, address, contact and remark areas, price rows and order-info rows. It has
 * no logic. Each field is null until something assigns it.
 */
package com.mivaro.mobile.psc.workbench.miningsales.bean;

import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.psc.workbench.miningsales.custom.OrderDetailOrderInfoItem;
import com.mivaro.mobile.psc.workbench.miningsales.custom.OrderDetailPriceInfoItem;

public class SalesDetailsViewHolder {

    public ListView vListView;
    public TextView vOrderStatuValue,vOrderStatuKey,vAddress,ebuy_order_content_tv,vContact;
    /**
     * The price rows use the custom OrderDetailPriceInfoItem view and the order-info rows use
     * OrderDetailOrderInfoItem.
     */
    public OrderDetailPriceInfoItem vProductTotalPrice,vProductFreight,vActPayed;
    public OrderDetailOrderInfoItem tvOrderCreatot,tvOrderPhone,vOrderId,vTakeOrdertime,
            vPayWay;
    public RelativeLayout vOrdererRemark;
    public LinearLayout mListViewlinear;
}
