/*
 * Fills a delivery summary from cart data: the delivery way text with its first bracketed part
 * colored, an arrow, and in one case either a self-pickup address and time or an expected arrival
 * time. bindData first calls resetDeliveryViews to hide and clear the optional rows. It then
 * chooses what to show from getDeliveryWay, the product count and getPickupMode. setDeliveryTime
 * writes a time and picks one of two titles by whether that time is empty. Each method first calls
 * PatchProxy with changeRedirect and skips its body when the result is supported.
 */
package com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart2.ui;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.mobile.lsy.base.util.CollectionUtils;
import com.mivaro.mobile.lsy.transaction.R;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart2.bean.PSCShopCart2Data;

public class PSCCart2DeliveryView extends LinearLayout {

    public static ChangeQuickRedirect changeRedirect;
    private Context context;
    private RelativeLayout deliveryInfoLayout;
    private TextView distributionView;
    private TextView deliveryTimeTitleView;
    private TextView deliveryTimeView;
    private TextView selfPickupTitleView;
    private TextView selfPickupView;
    private TextView timeArrowView;

    public PSCCart2DeliveryView(Context context) {
        super(context);
        initView(context);
    }

    public PSCCart2DeliveryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PSCCart2DeliveryView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        if (!PatchProxy.proxy(new Object[]{context}, this, changeRedirect, false, 24939, new Class[]{Context.class}, Void.TYPE).isSupported) {
            this.context = context;
            View view = LayoutInflater.from(context).inflate(R.layout.lsy_transaction_psc_view_cart2_delivery, this);
            deliveryInfoLayout = view.findViewById(R.id.delivery_info);
            distributionView = view.findViewById(R.id.distribution);
            deliveryTimeTitleView = view.findViewById(R.id.delivery_time_title);
            deliveryTimeView = view.findViewById(R.id.delivery_time);
            timeArrowView = view.findViewById(R.id.cart2_time_arrow);
            selfPickupView = view.findViewById(R.id.self_pickup);
            selfPickupTitleView = view.findViewById(R.id.self_pickup_title);
        }
    }

    /**
     * dataBean must be non-null, since it is read without a check. Calling this again is fine
     * because the reset step clears what an earlier call showed.
     */
    public void bindData(PSCShopCart2Data dataBean) {
        if (!PatchProxy.proxy(new Object[]{dataBean}, this, changeRedirect, false, 24940, new Class[]{PSCShopCart2Data.class}, Void.TYPE).isSupported) {
            //初始化默认设置
            resetDeliveryViews();
            //配送方式
            String newDeliveryWayShow = dataBean.getNewDeliveryWayShow();
            // Coloring applies only when both brackets are present; otherwise, including empty or
            // null text, the raw string is set. Example: "Express (2 hours)" gives start 8 and end
            // 17, so characters 8 to 16, "(2 hours)", take the pub_color_FF8A00 color.
            if (CollectionUtils.isNotEmpty(newDeliveryWayShow) && newDeliveryWayShow.contains("(") && newDeliveryWayShow.contains(")")){
                int start = newDeliveryWayShow.indexOf("(");
                int end = newDeliveryWayShow.indexOf(")") + 1;
                SpannableStringBuilder ssb_q =new SpannableStringBuilder(newDeliveryWayShow.toString());
                ForegroundColorSpan fcsRed = new ForegroundColorSpan(getResources().getColor(R.color.pub_color_FF8A00));
                ssb_q.setSpan(fcsRed, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                distributionView.setText(ssb_q);
            }else {
                distributionView.setText(dataBean.getNewDeliveryWayShow());
            }
            // Delivery way "2" only hides the arrow with INVISIBLE, which keeps its space in the
            // layout; the time and pickup rows stay as the reset left them.
            if("2".equals(dataBean.getDeliveryWay())){
                timeArrowView.setVisibility(View.INVISIBLE);
            }else {
                timeArrowView.setVisibility(View.VISIBLE);
                // Time details are shown only for delivery way "1" with exactly one product; any
                // other way or product count leaves those rows hidden and empty.
                if("1".equals(dataBean.getDeliveryWay())
                        && CollectionUtils.isNotEmpty(dataBean.getCart2Products()) && dataBean.getCart2Products().size() == 1){ //单一商品
                    //期望送达时间
                    if("2".equals(dataBean.getPickupMode())){
                        //自提赋值
                        deliveryTimeTitleView.setVisibility(View.VISIBLE);
                        // Pickup mode "2" shows both time rows and both pickup rows even when
                        // getSelfPickupInfo is null; in that case they show the empty text left by
                        // the reset.
                        deliveryTimeView.setVisibility(View.VISIBLE);
                        selfPickupTitleView.setVisibility(View.VISIBLE);
                        selfPickupView.setVisibility(View.VISIBLE);
                        if(dataBean.getSelfPickupInfo() != null){
                            selfPickupView.setText(dataBean.getSelfPickupInfo().getPickupAddr());
                            // The self-pickup pair of titles is used here, so an empty expected
                            // pickup time shows the no-time title above a blank value.
                            setDeliveryTime(dataBean.getSelfPickupInfo().getExpectPickupTime(),
                                    context.getString(R.string.lsy_transaction_estimated_self_pickup_no_time),
                                    context.getString(R.string.lsy_transaction_estimated_self_pickup_time));
                        }
                    }else if("3".equals(dataBean.getPickupMode())){
                        // Pickup mode "3" keeps both time rows gone; the pickup rows are still
                        // hidden from the reset.
                        deliveryTimeTitleView.setVisibility(View.GONE);
                        deliveryTimeView.setVisibility(View.GONE);
                    }else {
                        // Any other pickup mode, including null, shows the hoped arrival time with
                        // the delivery pair of titles.
                        deliveryTimeTitleView.setVisibility(View.VISIBLE);
                        deliveryTimeView.setVisibility(View.VISIBLE);
                        setDeliveryTime(dataBean.getHopeArriveTime(),
                                context.getString(R.string.lsy_transaction_estimated_delivery_no_time),
                                context.getString(R.string.lsy_transaction_estimated_delivery_time));
                    }
                }
            }
        }
    }

    /**
     * Hides every optional row and clears the time, time title and pickup address text, so a rebind does not inherit an earlier
     * state.
     */
    private void resetDeliveryViews(){
        if (!PatchProxy.proxy(new Object[0], this, changeRedirect, false, 24941, new Class[0], Void.TYPE).isSupported) {
            selfPickupTitleView.setVisibility(View.GONE);
            selfPickupView.setVisibility(View.GONE);
            deliveryTimeTitleView.setVisibility(View.GONE);
            deliveryTimeView.setVisibility(View.GONE);
            deliveryTimeView.setText("");
            deliveryTimeTitleView.setText("");
            selfPickupView.setText("");
        }
    }

    /**
     * Sets the value and picks the title: unknow when CollectionUtils.isEmpty(time) holds, know
     * otherwise. It leaves visibility alone, so callers must make the rows visible themselves.
     */
    private void setDeliveryTime(String time,String unknow,String know){
        if (!PatchProxy.proxy(new Object[]{time, unknow, know}, this, changeRedirect, false, 24942, new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported) {
            deliveryTimeView.setText(time);
            if(CollectionUtils.isEmpty(time)){
                deliveryTimeTitleView.setText(unknow);
            }else {
                deliveryTimeTitleView.setText(know);
            }
        }
    }
}
