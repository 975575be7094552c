package com.mivaro.mobile.yunxin.groupchat.groupvoucher.couponlistmvp;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.mivaro.mobile.yunxin.groupchat.R;

/**
 * A row of the group coupon list: the coupon's value, its kind, and its name and rule.
 */
public class CouponListPageHolder extends RecyclerView.ViewHolder {
    public TextView price;
    public TextView couponType;
    public TextView couponNameAndRule;

    public CouponListPageHolder(View itemView) {
        super(itemView);
        price = (TextView) itemView.findViewById(R.id.coupon_price);
        couponType = (TextView) itemView.findViewById(R.id.coupon_type);
        couponNameAndRule = (TextView) itemView.findViewById(R.id.coupon_name_and_rule);
    }
}
