/*
 * A row with a left and a right label, both styled from XML attributes, with the right one also
 * settable in code. The three-argument constructor inflates the layout first, then reads each
 * label's colour, pixel size and text, falling back to gray and 24 px.
 */
package com.mivaro.mobile.lsy.order.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.mobile.lsy.order.R;

/**
 * 订单详情页
 *
 * @title OrderDetailItemView
 */
public class OrderDetailItemView extends RelativeLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    public boolean reductionActive = false;
    private TextView rightView;
    private TextView leftView;
    private ImageView reductionIcon;

    /**
     * Both shorter constructors pass down to the three-argument one with null attrs and defStyle
     * 0, so every path reads the attributes.
     */
    public OrderDetailItemView(Context context) {
        this(context, null);
    }

    public OrderDetailItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OrderDetailItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Runs before the attributes are read, because every setter below needs rightView and
        // leftView already found.
        initViews();
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.lsy_order_OrderDetailItemView, defStyle, 0);
        int rightTextColor = ta.getColor(R.styleable.lsy_order_OrderDetailItemView_lsy_order_right_text_color, getResources().getColor(R.color.pub_color_999999));// 默认灰色
        rightView.setTextColor(rightTextColor);
        int leftTextColor = ta.getColor(R.styleable.lsy_order_OrderDetailItemView_lsy_order_left_text_color, getResources().getColor(R.color.pub_color_999999));// 默认灰色
        leftView.setTextColor(leftTextColor);

        // getDimensionPixelSize returns pixels, so the size is applied in px units; the fallback
        // is 24 px, not 24 sp.
        int rightTextSize = ta.getDimensionPixelSize(R.styleable.lsy_order_OrderDetailItemView_lsy_order_right_text_size, 24);// 默认24
        rightView.setTextSize(TypedValue.COMPLEX_UNIT_PX, rightTextSize);
        int leftTextSize = ta.getDimensionPixelSize(R.styleable.lsy_order_OrderDetailItemView_lsy_order_left_text_size, 24);// 默认24
        leftView.setTextSize(TypedValue.COMPLEX_UNIT_PX, leftTextSize);

        // A missing text attribute gives null, and setText(null) leaves the label empty.
        String rightText = ta.getString(R.styleable.lsy_order_OrderDetailItemView_lsy_order_right_text_value);
        rightView.setText(rightText);
        String leftText = ta.getString(R.styleable.lsy_order_OrderDetailItemView_lsy_order_left_text_value);
        leftView.setText(leftText);
        // Recycled only after every value has been read; the TypedArray must not be used after
        // this.
        ta.recycle();
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16161, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        View.inflate(getContext(), R.layout.lsy_order_view_order_detail_item, this);
        rightView = (TextView) findViewById(R.id.right_view);
        leftView = (TextView) findViewById(R.id.left_view);
        reductionIcon = (ImageView) findViewById(R.id.iv_reduction);
    }

    /**
     * Replaces the text taken from the XML attribute; leftView has no setter here.
     */
    public void setRightText(String text) {
        if (!PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 16165, new Class[]{String.class}, Void.TYPE).isSupported) {
            rightView.setText(text);
        }
    }

}
