/*
 * Renders the delivery block of cart two from a PSCShopCart2Data in one setData call: the
 * delivery-way text with its bracketed part coloured, the arrow that marks the way as changeable,
 * and optional time and pickup rows. setData first hides and clears those rows, then turns on only
 * the ones that the delivery way, product count and pickup mode allow. setTime fills the shared
 * time row and picks its title by whether a time is known.
 */
package com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.ui;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.common.utils.GeneralUtils;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.bean.PSCShopCart2Data;

/**
 * Block of cart two showing the delivery way, the expected delivery or pickup time and the
 * pickup address.
 */
public class PSCCart2DeliveryView extends LinearLayout {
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

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.lsy_transaction_psc_view_cart2_delivery, this);
        distributionView = (TextView) view.findViewById(R.id.distribution);
        deliveryTimeTitleView = (TextView) view.findViewById(R.id.delivery_time_title);
        deliveryTimeView = (TextView) view.findViewById(R.id.delivery_time);
        timeArrowView = (TextView) view.findViewById(R.id.cart2_time_arrow);
        selfPickupView = (TextView) view.findViewById(R.id.self_pickup);
        selfPickupTitleView = (TextView) view.findViewById(R.id.self_pickup_title);
    }

    /**
     * The part of the delivery way in brackets is coloured. Delivery way "2" can't be changed (no
     * arrow); the time rows show for way "1" with a single product: the pickup time and address
     * in pickup mode "2", none in mode "3", else the expected arrival.
     */
    public void setData(PSCShopCart2Data data) {
        // The view can be filled again with new data, so rows and texts from an earlier call are
        // reset before any early return; otherwise a stale time or address would stay visible.
        selfPickupTitleView.setVisibility(View.GONE);
        selfPickupView.setVisibility(View.GONE);
        deliveryTimeTitleView.setVisibility(View.GONE);
        deliveryTimeView.setVisibility(View.GONE);
        deliveryTimeView.setText("");
        deliveryTimeTitleView.setText("");
        selfPickupView.setText("");
        String wayShow = data.getDeliveryWayShow();
        // The colour runs from the first "(" through the first ")", brackets included: for
        // "Express (free)" the span is 8 to 14, colouring "(free)". If either bracket is missing
        // or ")" comes first, the text is shown plain.
        if (wayShow != null && wayShow.contains("(") && wayShow.indexOf(")") > wayShow.indexOf("(")) {
            SpannableStringBuilder builder = new SpannableStringBuilder(wayShow);
            builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.pub_color_FF8A00)),
                    wayShow.indexOf("("), wayShow.indexOf(")") + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            distributionView.setText(builder);
        } else {
            distributionView.setText(wayShow);
        }
        if ("2".equals(data.getDeliveryWay())) {
            timeArrowView.setVisibility(View.INVISIBLE);
            return;
        }
        timeArrowView.setVisibility(View.VISIBLE);
        // Any way other than "1", a null product list, or a list of zero or several products
        // leaves the time rows hidden while the arrow still shows.
        if (!"1".equals(data.getDeliveryWay()) || data.getCart2Products() == null || data.getCart2Products().size() != 1) {
            return;
        }
        if ("2".equals(data.getPickupMode())) {
            deliveryTimeTitleView.setVisibility(View.VISIBLE);
            deliveryTimeView.setVisibility(View.VISIBLE);
            selfPickupTitleView.setVisibility(View.VISIBLE);
            selfPickupView.setVisibility(View.VISIBLE);
            // With no self-pickup info, the four rows are shown but stay empty, since their texts
            // were cleared above.
            if (data.getSelfPickupInfo() != null) {
                selfPickupView.setText(data.getSelfPickupInfo().getPickupAddr());
                setTime(data.getSelfPickupInfo().getExpectPickupTime(), R.string.lsy_transaction_estimated_self_pickup_no_time,
                        R.string.estimated_self_pickup_time);
            }
        } else if (!"3".equals(data.getPickupMode())) {
            deliveryTimeTitleView.setVisibility(View.VISIBLE);
            deliveryTimeView.setVisibility(View.VISIBLE);
            setTime(data.getHopeArriveTime(), R.string.lsy_transaction_estimated_delivery_no_time, R.string.estimated_delivery_time);
        }
    }

    private void setTime(String time, int unknownTitle, int knownTitle) {
        deliveryTimeView.setText(time);
        // The pickup and delivery cases both write these same two views. An empty or null time
        // leaves the time row blank and picks the no-time title.
        deliveryTimeTitleView.setText(GeneralUtils.isNullOrZeroLenght(time) ? unknownTitle : knownTitle);
    }
}
