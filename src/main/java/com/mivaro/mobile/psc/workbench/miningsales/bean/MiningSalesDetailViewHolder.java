/*
 * Holds references to the widgets of an order detail screen in public fields and has no methods or
 * constructor logic. Nothing here finds or assigns the views. Whoever creates an instance must set
 * each field it later reads, and any field left unset stays null.
 */
package com.mivaro.mobile.psc.workbench.miningsales.bean;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.lsy.order.custom.SnapUpCountDownTimerView;
import com.mivaro.mobile.psc.workbench.miningsales.custom.OrderBottomTagView;
import com.mivaro.mobile.psc.workbench.miningsales.custom.OrderDetailOrderInfoFourItem;
import com.mivaro.mobile.psc.workbench.miningsales.custom.OrderDetailPriceInfoItem;
import com.mivaro.mobile.psc.workbench.miningsales.custom.PSCCustomGridView;

public class MiningSalesDetailViewHolder {
    public LinearLayout codeInfoLayout;
    public OrderBottomTagView mOrderPopupTag;
    public PSCCustomGridView salesCode;
    public LinearLayout mListViewlinear;
    public ListView vListView;

    public TextView ebuy_order_content_tv;
    public LinearLayout ebuy_order_name_ll;
    public TextView mining_sales_order_time;
    public TextView tvOrderTimeMsg;
    public ImageView ivReduction;
    public TextView tvReduction;
    public TextView vOrderStatu;
    public RelativeLayout rlReduction;
    public RelativeLayout rlStatuTop;

    public TextView iv_order_detail_channel;
    public ImageView order_detail_name_iv;
    public TextView order_detail_name_tv;
    public TextView vNewestlogisic;
    public TextView tvAddressWay;
    public TextView vContact;
    public TextView vAddress;
    public TextView tvSureCountdown;

    public TextView tv_stage_one;
    public TextView tv_stage_statu;
    public TextView tv_stage_two;
    public TextView tv_stage2_statu;
    public TextView tv_book_key;
    public TextView tv_book_value;
    public TextView tv_book_key2;
    public TextView tv_book_value2;
    public TextView tv_book_fare_key;
    public TextView tv_book_fare_key_value;

    public LinearLayout ll_stage_layout;
    public SnapUpCountDownTimerView rushBuyCountDownTimerView;
    public LinearLayout llContactClient;

    public Button vCopy;
    /**
     * vTakeOrdertime, vOrderId, vPayWay, tvOrderCreatot, tv_detail_store, tvCheckTime and
     * tvCheckSuggestion are OrderDetailOrderInfoFourItem rows, not TextViews, so a tv prefix does
     * not tell the type.
     */
    public OrderDetailOrderInfoFourItem vTakeOrdertime;
    /**
     * vProductTotalPrice through vActPayed all share the OrderDetailPriceInfoItem type.
     */
    public OrderDetailPriceInfoItem vProductTotalPrice;
    public OrderDetailPriceInfoItem vProductRebate;
    public OrderDetailPriceInfoItem vProductFreight;
    public OrderDetailPriceInfoItem vProductBlueA;
    public OrderDetailPriceInfoItem vActPayed;
    public OrderDetailOrderInfoFourItem vOrderId;
    public OrderDetailOrderInfoFourItem vPayWay;
    public OrderDetailOrderInfoFourItem tvOrderCreatot;
    public OrderDetailOrderInfoFourItem tv_detail_store;
    public OrderDetailOrderInfoFourItem tvCheckTime;
    public OrderDetailOrderInfoFourItem tvCheckSuggestion;
    public TextView vWriteCode;

    public TextView tvModifyOrder;
    public TextView tvLockTimeStart;
    /**
     * rushBuyCountDownTimerView and this field are the only SnapUpCountDownTimerView fields;
     * despite its tv prefix, tvLockTimeMiddle is not a TextView, unlike tvLockTimeStart and
     * tvLockTimeEnd around it.
     */
    public SnapUpCountDownTimerView tvLockTimeMiddle;
    public TextView tvLockTimeEnd;
}
