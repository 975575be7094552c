/*
 * Keeps a detail screen's widgets as public fields, with no methods or constructor logic, so each
 * field is null until assigned. It shares most fields with HnbcMiningSalesDetailViewHolder. It
 * adds mTvCreditGrade, mLlTime, fgLabelName and tvCloudTip, and lacks llModify, vAuditIdea and
 * vPlaceOrdertime.
 */
package com.mivaro.mobile.lsy.order.bean;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.lsy.order.custom.OrderBottomTagView;
import com.mivaro.mobile.lsy.order.custom.OrderDetailItemView;
import com.mivaro.mobile.lsy.order.custom.OrderDetailOrderInfoFourItem;
import com.mivaro.mobile.lsy.order.custom.OrderDetailPriceInfoItem;
import com.mivaro.mobile.lsy.order.custom.PSCCustomGridView;
import com.mivaro.mobile.lsy.order.custom.SnapUpCountDownTimerView;
import com.mivaro.mobile.lsy.order.custom.flowgroup.FlowGroup;

public class MiningSalesDetailViewHolder {
    public RelativeLayout rlStatuTop;
    public TextView vOrderStatu;
    public TextView tv_book_fare_key_value;
    public TextView tv_stage_statu;
    public TextView tv_stage2_statu;
    public LinearLayout ll_stage_layout;
    public TextView tvLockTimeStart;
    /**
     * Typed SnapUpCountDownTimerView between two TextViews, matching the same field in
     * HnbcMiningSalesDetailViewHolder.
     */
    public SnapUpCountDownTimerView tvLockTimeMiddle;
    public TextView tvLockTimeEnd;
    public TextView tv_book_key;
    public TextView tv_book_value;
    public TextView tv_book_key2;
    public TextView tv_book_value2;
    public TextView tv_stage_one;
    public TextView tv_stage_two;
    public TextView tv_book_fare_key;
    public TextView ebuy_order_content_tv;
    public LinearLayout ebuy_order_name_ll;
    public ImageView order_detail_name_iv;
    public TextView order_detail_name_tv;
    public SnapUpCountDownTimerView rushBuyCountDownTimerView;
    public LinearLayout llContactClient;
    public RelativeLayout mCallLayout;
    public LinearLayout codeInfoLayout;
    public PSCCustomGridView salesCode;
    public TextView mining_sales_order_time;
    public TextView tvOrderTimeMsg;
    public TextView vAddress;
    public ListView vListView;// 列表
    public TextView vContact;
    public TextView tvAddressWay;// 配送方式
    public OrderDetailPriceInfoItem vActPayed;// 实付金额
    public OrderDetailPriceInfoItem vProductFreight;// 运费
    public OrderDetailPriceInfoItem vProductBlueA;
    public OrderDetailPriceInfoItem vProductRebate;
    public OrderDetailPriceInfoItem vProductTotalPrice;// 总金额
    public Button vCopy;
    public LinearLayout mListViewlinear;
    public OrderBottomTagView mOrderPopupTag;
    public RelativeLayout rlReduction;
    public ImageView ivReduction;
    public TextView tvReduction;
    public OrderDetailOrderInfoFourItem tv_detail_store;
    /**
     * tvModifyOrder is kept here without the llModify container that the Hnbc holder has beside
     * it.
     */
    public TextView tvModifyOrder;
    public TextView iv_order_detail_channel;
    public TextView tvSureCountdown;
    /**
     * Despite the tv prefix, tvCheckSuggestion, tvCheckTime and tvOrderCreatot are
     * OrderDetailOrderInfoFourItem rows, not TextViews.
     */
    public OrderDetailOrderInfoFourItem tvCheckSuggestion;
    public TextView vNewestlogisic;
    public OrderDetailOrderInfoFourItem tvCheckTime;
    public OrderDetailOrderInfoFourItem vOrderId;// 订单编号
    public OrderDetailOrderInfoFourItem tvOrderCreatot;// 下单人
    public OrderDetailOrderInfoFourItem vTakeOrdertime;// 提货时间
    /**
     * The only order-info row typed OrderDetailItemView instead of OrderDetailOrderInfoFourItem,
     * so code binding it must use that type.
     */
    public OrderDetailItemView vPayWay;// 支付方式
    public TextView mTvCreditGrade;
    public LinearLayout mLlTime;
    public FlowGroup fgLabelName;
    public TextView vWriteCode;//填写提货码
    public TextView tvCloudTip;//文案提醒
}
