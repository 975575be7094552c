package com.mivaro.mobile.paysdk.pay.common.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

/**
 * A channel's promotion tag in the pay lists: its name on the tag's background; a coupon tag
 * (type 2) adds its coupon kind after the name.
 */
public class CouponTagView extends TextView {
    public static final int TYPE_SALE = 1;
    public static final int TYPE_COUPON = 2;

    public CouponTagView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setSingleLine(true);
        setPadding(8, 2, 8, 2);
    }

    public void bindData(int backgroundRes, String name, int type, String couponType) {
        setBackgroundResource(backgroundRes);
        if (type == TYPE_COUPON && !TextUtils.isEmpty(couponType)) {
            setText(name + " " + couponType);
        } else {
            setText(name);
        }
    }
}
