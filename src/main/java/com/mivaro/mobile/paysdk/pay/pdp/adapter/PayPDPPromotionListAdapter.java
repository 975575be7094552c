/*
 * Feeds a ListView with promotion rows, each showing a promotion's type and name in a row layout
 * that is inflated once and then reused. Rows are appended by addItem or addAll, each of which
 * refreshes the list at once; the adapter has no way to remove them. When a real-name activity
 * record is set, the row at position 0 opens WapViewActivity with that record's coupon address
 * under the "url" extra.
 */
package com.mivaro.mobile.paysdk.pay.pdp.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.openapi.gfapi.PayModesPDPPromotion;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.openapi.gfapi.RealAuthActivityInfo;
import com.mivaro.mobile.paysdk.pay.wapview.WapViewActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The layered sheet's promotions: each row shows its type and name. With the real-name coupon set
 * (setCertInfo), the first row is that coupon's and a tap on it opens the coupon page.
 */
public class PayPDPPromotionListAdapter extends BaseAdapter {
    private final Activity activity;
    private final LayoutInflater inflater;
    private final ArrayList<PayModesPDPPromotion> promotions = new ArrayList<>();
    /**
     * Null until setCertInfo is called, and it decides whether row 0 is clickable; setCertInfo
     * does not refresh the list, so rows already drawn keep their old click state until the next
     * redraw.
     */
    private RealAuthActivityInfo certInfo;

    public PayPDPPromotionListAdapter(Activity activity) {
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
    }

    public void setCertInfo(RealAuthActivityInfo certInfo) {
        this.certInfo = certInfo;
    }

    public void addItem(PayModesPDPPromotion promotion) {
        promotions.add(promotion);
        notifyDataSetChanged();
    }

    public void addAll(List<PayModesPDPPromotion> list) {
        promotions.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return promotions.size();
    }

    @Override
    public PayModesPDPPromotion getItem(int position) {
        return promotions.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row keeps its old text and click state, so every step below must set both
        // again.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.sheet_pay_pdp_promotion_item, parent, false);
        }
        PayModesPDPPromotion promotion = promotions.get(position);
        ((TextView) convertView.findViewById(R.id.sheet_pay_pdp_promotion_item_type)).setText(promotion.getPromotionType());
        ((TextView) convertView.findViewById(R.id.sheet_pay_pdp_promotion_item_name)).setText(promotion.getPromotionName());
        // The click handler reads certInfo when the row is tapped, not when the row is drawn, so a
        // later setCertInfo changes where an existing row 0 leads.
        if (position == 0 && certInfo != null) {
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, WapViewActivity.class);
                    intent.putExtra("url", certInfo.getRealAuthCouponUrl());
                    activity.startActivity(intent);
                }
            });
        } else {
            // Recycled views can carry the listener of an earlier row 0, so other rows clear it;
            // setOnClickListener makes a view clickable even when given null, which is why
            // clickable is turned off afterwards.
            convertView.setOnClickListener(null);
            convertView.setClickable(false);
        }
        return convertView;
    }
}
