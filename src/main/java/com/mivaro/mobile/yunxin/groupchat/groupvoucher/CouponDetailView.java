/*
 * A labelled two-column row view. The label text is read once from the couponDetailName XML
 * attribute when the view is built, and the value text is set later through setText. Every
 * constructor funnels into the three-argument one, which inflates view_coupon_detail into this
 * FrameLayout and keeps references to its two TextViews.
 */
package com.mivaro.mobile.yunxin.groupchat.groupvoucher;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.mobile.yunxin.groupchat.R;

/**
 * 优惠券信息展示的自定义控件
 */

public class CouponDetailView extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    private TextView mColumnName;
    private TextView mColumnValue;

    public CouponDetailView(@NonNull Context context) {
        this(context, null);
    }

    public CouponDetailView(@NonNull Context context, @Nullable AttributeSet attr) {
        this(context, attr, 0);
    }

    /**
     * When the view is created from code without attributes, the label stays an empty string. The
     * TypedArray is recycled right after the single read.
     */
    public CouponDetailView(@NonNull Context context, @Nullable AttributeSet attr, int defStyleAttr) {
        super(context, attr, defStyleAttr);
        String title = "";
        if (attr != null) {
            TypedArray ta = context.obtainStyledAttributes(attr, R.styleable.CouponDetailView);
            title = ta.getString(R.styleable.CouponDetailView_couponDetailName);
            ta.recycle();
        }
        // Inflating with this view as the root attaches the layout's children here, so
        // findViewById below can find columnName and columnValue. setText depends on the
        // mColumnValue reference captured here.
        LayoutInflater.from(getContext()).inflate(R.layout.view_coupon_detail, this);
        mColumnName = (TextView) findViewById(R.id.columnName);
        mColumnName.setText(title);
        mColumnValue = (TextView) findViewById(R.id.columnValue);
    }

    /**
     * 设置文字
     *
     * @param text
     */
    public void setText(CharSequence text) {
        // If PatchProxy reports the call as handled, the value column is left untouched.
        if (PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 42408, new Class[]{CharSequence.class}, Void.TYPE).isSupported) {
            return;
        }
        mColumnValue.setText(text);
    }
}
